package com.mitezo.ienv;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.MsgLiveData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Stands in for one Bluetooth LE environment meter (UT363BT, UT353BT, UT333BT, UT383BT or their
 * G940x-Log names) under Robolectric. While the adapter is discovering it broadcasts ACTION_FOUND
 * about once a second; on connectGatt it offers the ff01 (write) and ff02 (notify)
 * characteristics and connects; it answers each 0x5E poll with live-data frames of its type built
 * from the readings set here (base units: m/s, C, %RH, dB, LUX), tagged with the unit last set by
 * a unit MsgSet; Max/Min/Avg/Hold MsgSets toggle their status bits. Out of range it stops
 * broadcasting and drops the link.
 */
public class StandInMeter {
    private static final UUID SERVICE = uuid("ff12"), WRITE = uuid("ff01"), NOTIFY = uuid("ff02");
    /** Per type 1..4: the live-data function and the range of its own unit ids. */
    private static final int[] FUNC = {0, 0x37, 0x3B, 0x34, 0x3A};
    private static final int[][] UNITS = {{}, {0x34, 0x38}, {0x3D, 0x3E}, {0x32, 0x33}, {0x3B, 0x3C}};

    public final BluetoothDevice device;
    public final int type;
    private final BluetoothAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean inRange = true;
    private volatile double reading, temperature;
    private volatile int unit, tempUnit = BaseMsg.Unit.key_C, status;
    private volatile BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    public StandInMeter(String name, String mac) {
        Context context = RuntimeEnvironment.getApplication();
        adapter = context.getSystemService(BluetoothManager.class).getAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
        type = DeviceBean.getDevTypeByName(name);
        unit = UNITS[type][0];
        handler.post(this::advertise);
    }

    /** The main reading (wind, sound, humidity or light) in its base unit. */
    public void setReading(double value) {
        reading = value;
    }

    /** Wind and humidity meters: the main reading and the temperature in C. */
    public void setReading(double value, double temperatureC) {
        reading = value;
        temperature = temperatureC;
    }

    public void setLowBattery(boolean low) {
        status = low ? status | 0x40 : status & ~0x40;
    }

    /** Out of range the meter is no longer found and a live link is lost. */
    public void setInRange(boolean in) {
        inRange = in;
        BluetoothGatt g = gatt;
        if (!in && g != null) {
            gatt = null;
            handler.post(() -> app.onConnectionStateChange(g, 8, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    private void advertise() {
        if (inRange && adapter.isDiscovering()) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        handler.postDelayed(this::advertise, 1000);
    }

    private void onConnectGatt(BluetoothGatt g) {
        ShadowBluetoothGatt shadow = shadowOf(g);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gt, int st, int state) {
                app.onConnectionStateChange(gt, st, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gt, int st) {
                app.onServicesDiscovered(gt, st);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gt, BluetoothGattCharacteristic c, int st) {
                byte[] value = c.getValue().clone();
                app.onCharacteristicWrite(gt, c, st);
                receive(value);
            }
        });
        if (inRange) {
            gatt = g;
            handler.post(g::connect);
        }
    }

    private void receive(byte[] v) {
        if (gatt == null) {
            return;
        }
        if (v.length == 1 && (v[0] & 0xff) == 0x5E) {
            if (type == 1 || type == 3) {
                send(0x30, temperature, tempUnit);
            }
            send(FUNC[type], reading, unit);
            return;
        }
        int sum = 0;
        for (int i = 0; i < v.length - 2; i++) {
            sum += v[i] & 0xff;
        }
        if (v.length != 7 || (v[0] & 0xff) != 0xAA || (v[1] & 0xff) != 0xBB || v[3] != 0x30
                || sum != ((v[5] & 0xff) << 8 | (v[6] & 0xff))) {
            return;
        }
        int p = v[4] & 0xff;
        if (p >= 0x3F && p <= 0x42) {
            status ^= 0x08 >> (p - 0x3F);    // Max 0x08, Min 0x04, Avg 0x02, Hold 0x01
        } else if (p == 0x30 || p == 0x31) {
            tempUnit = p;
        } else if (p >= UNITS[type][0] && p <= UNITS[type][1]) {
            unit = p;
        }
    }

    private synchronized void send(int func, double value, int unitId) {
        MsgLiveData msg = new MsgLiveData();
        byte[] payload = msg.bytes_payload;
        payload[0] = (byte) func;
        String shown = String.format(Locale.US, "%6.2f", value);
        for (int d = 1; d >= 0 && shown.length() > 6; d--) {
            shown = String.format(Locale.US, "%6." + d + "f", value);
        }
        byte[] digits = shown.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(digits, 0, payload, 1, Math.min(6, digits.length));
        payload[10] = (byte) unitId;
        payload[11] = 0x30;
        payload[12] = (byte) status;
        notify.setValue(msg.getSentByte());
        BluetoothGatt g = gatt;
        if (g != null) {
            app.onCharacteristicChanged(g, notify);
        }
    }

    private static UUID uuid(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }
}
