/*
 * Manages one Bluetooth connection through a lazily created singleton. onCreate must run first: it
 * stores the context, the adapter and a Handler, and registers a receiver for discovery
 * broadcasts. scan starts either a Low Energy scan or classic discovery, chosen once in the
 * constructor, and posts a stop after three seconds; found devices go to the registered
 * MyBluetoothCallback. connectDevice opens a GATT connection whose callback discovers services,
 * keeps the characteristic to write to and subscribes to the one to read, both matched by UUID
 * fragments from BaseMsg, then forwards notifications, reads and write results to the same
 * callback.
 */
package com.mitezo.ienv.common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.mitezo.ienv.bean.BaseMsg;

import java.util.List;

public class BluetoothClient {
    private static String TAG = BluetoothClient.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult in checkOpen, so the outcome of the enable
     * prompt reaches the calling activity's onActivityResult under this value.
     */
    private final static int REQUEST_ENABLE_BT = 1111;
    /**
     * Milliseconds between scan() starting a scan and the posted stopLeScan running.
     */
    private static final int SCAN_PERIOD = 3000;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private Handler mHandler;
    /**
     * Set by startLeScan and cleared by stopLeScan; both scan() and startLeScan return early while
     * it is true, so scans never overlap.
     */
    private boolean mScanning = false;

    /**
     * Current connection: set by connectDevice, set again in onServicesDiscovered, and nulled when
     * its own callback reports a failure or a disconnect.
     */
    private BluetoothGatt mBluetoothGatt;

    private Context mContext;

    /**
     * Single listener; every event checks it for null, so events arriving with no listener set are
     * dropped.
     */
    private MyBluetoothCallback mMyBluetoothCallback;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static BluetoothClient instance;

    /**
     * Device from the last connectDevice call; disConnectDevice clears it and getCurrMac reads it.
     */
    private BluetoothDevice mBluetoothDevice;

    public boolean ismScanning() {
        return mScanning;
    }

    /**
     * Both are set in onServicesDiscovered when a characteristic UUID contains
     * BaseMsg.TAG_UUID_write and cleared on disconnect; sentData does nothing while the
     * characteristic is null.
     */
    private BluetoothGattService writeService;
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Last hex string given to writeData, compared in onCharacteristicWrite with the written
     * value.
     */
    private String mSendValue;
    /**
     * Read by both startLeScan and stopLeScan, so it should only change while no scan runs, or the
     * stop call will not match the start call.
     */
    public boolean useOldSdk = false; //是否使用旧的 startLeScan 扫描，否则使用 startDiscovery

    /**
     * Picks the scan mechanism once: below API 21, or when the brand or manufacturer matches the
     * checked strings, LE scanning is used; otherwise classic discovery. The manufacturer test
     * ignores case, the brand test does not.
     */
    private BluetoothClient() {
        String brand = DeviceUtil.getDeviceBrand();
        Log.d("getDeviceBrand", ">>>>>>>>>>>>>>>>>>>>>>"+brand+"_"+android.os.Build.MANUFACTURER);
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){ //5.0
            useOldSdk = true;
        }
        else if ("HONOR".equals(brand) //荣耀
                || "HUAWEI".equalsIgnoreCase(android.os.Build.MANUFACTURER)) { //华为
            useOldSdk = true;
        }
        else{//其他5.0以上系统使用 startDiscovery
            useOldSdk = false;
        }
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from creating two instances.
     */
    public static BluetoothClient getInstance(){
        if(instance==null)
            synchronized (BluetoothClient.class){
                if(instance==null)
                    instance = new BluetoothClient();
            }
        return instance;
    }

    /**
     * Replaces any earlier listener; passing null silences all callbacks.
     */
    public void setmMyBluetoothCallback(MyBluetoothCallback mMyBluetoothCallback) {
        this.mMyBluetoothCallback = mMyBluetoothCallback;
    }


    /**
     *  判断蓝牙是否开启
     */
    public boolean checkOpen(Activity activity) {
        // Without location permission it returns false and shows no prompt; mContext must already
        // be set by onCreate.
        if (!PermissionUtil.IsCanLocationPermission(mContext)) {
            return false;
        }
        // An absent or disabled adapter triggers the system enable prompt and returns false at
        // once, so the caller learns the outcome only through onActivityResult.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            return false;
        } else {
            return true;
        }
    }


    /**
     * The stop is posted before starting, so each scan() past the guard ends after SCAN_PERIOD
     * even if startLeScan returns early; mHandler comes from onCreate.
     */
    public void scan() {
        if(mScanning) return; //防止重复扫描

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLeScan(); //扫描3秒停止。
            }
        }, SCAN_PERIOD);

        startLeScan();
    }

    /**
     * 链接蓝牙设备
     *
     * @param device
     */
    public void connectDevice(BluetoothDevice device) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return; //版本不支持
        }

        // Only one connection is tracked: the old one is disconnected here, and its gatt is closed
        // later when its own callback fires, because that gatt no longer equals mBluetoothGatt.
        if (mBluetoothDevice != null) {
            //先断开上个连接
            disConnectDevice();
        }

        // Assigned before the null check, so connectDevice(null) simply leaves the client
        // disconnected.
        mBluetoothDevice = device;

        if (mBluetoothDevice == null) return;

        // autoConnect is true, so the system keeps trying to connect whenever the device becomes
        // reachable. The gatt is kept at once so that a new connect or a disconnect can drop it.
        mBluetoothGatt = mBluetoothDevice.connectGatt(mContext, true, mBluetoothGattCallback);
    }


    /**
     * Supplies the address argument of onDataRead for notifications and reads; null once
     * disconnected.
     */
    public String getCurrMac(){
        if (mBluetoothDevice != null) {
            return mBluetoothDevice.getAddress();
        }
        return null;
    }


    /**
     * 断开蓝牙设备
     */
    public void disConnectDevice() {
        // The body runs up to twice and calls disconnect on the same gatt, since mBluetoothGatt is
        // not cleared here; disconnect is asynchronous and the close happens in
        // onConnectionStateChange. Exceptions are printed and the loop goes on.
        for (int i = 0; i < 2; i++) {
            try {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    return; //版本不支持
                }

                if (mBluetoothGatt == null)
                    return;

                mBluetoothGatt.disconnect();

                // Clearing the device makes getCurrMac return null and stops the next
                // connectDevice from disconnecting again.
                mBluetoothDevice = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 发送数据
     *
     * @param data
     */
    public void sentData(byte[] data) {
        // Data sent before service discovery has found the write characteristic is dropped without
        // notice; the outcome of a queued write arrives later in onCharacteristicWrite.
        if(writeCharacteristic == null)
            return;
        writeCharacteristic.setValue(data);
        mBluetoothGatt.writeCharacteristic(writeCharacteristic);
    }
    /**
     * 发送数据
     *
     * @param sentValue
     */
    private void writeData(String sentValue) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return; //版本不支持
        }

        // Kept so onCharacteristicWrite can compare it with the value the stack reports as
        // written.
        mSendValue = sentValue;
        byte[] dataSent = hexStringToBytes(sentValue);
        // Frames the payload with 0xAA in front and 0xFF at the end; for example "0102" decodes to
        // 01 02 and is sent as AA 01 02 FF, four bytes.
        byte[] data = new byte[dataSent.length + 2];
        data[0] = (byte) 0xAA;
        data[data.length - 1] = (byte) 0xFF;
        for (int i = 1; i < data.length - 1; i++) {
            data[i] = dataSent[i - 1];
        }
        Log.e("dataSend", bytesToHexString(data));
        Log.e("dataSend", "" + writeService);
        writeCharacteristic.setValue(data);
        boolean success = mBluetoothGatt.writeCharacteristic(writeCharacteristic);
        Log.e("dataSend", "" + success);
    }

    /**
     * 根据SDK版本号选择不同的方式
     */
    private void startLeScan() {
        Log.d("TAG", "onStart");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return; //版本不支持
        }
        // Repeats the guard in scan() for any direct caller.
        if (mScanning)
            return;
        // Returning before mScanning is set leaves the flag false, so a later scan() can try again
        // once permission is granted.
        if (!PermissionUtil.IsCanLocationPermission(mContext)) {
            return;
        }
        // The flag is set before the start call and the start result is not checked, so it stays
        // true until stopLeScan runs.
        mScanning = true;
        // LE results arrive in mLeScanCallback, filtered by name; discovery results arrive as
        // ACTION_FOUND broadcasts in mReceiver, without a filter.
        if (useOldSdk) {
            Log.d("startLeScan", ">>>>>>>>>startLeScan>>>>>>useOldSdk");
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            Log.d("startLeScan", ">>>>>>>>>startLeScan>>>>>>useNewSdk");
            mBluetoothAdapter.startDiscovery();
        }
    }

    /**
     * 根据SDK版本号选择不同的方式
     */
    private void stopLeScan() {
        Log.d(TAG, "onStop");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return; //版本不支持
        }
        // Cleared first, so a new scan() is accepted as soon as this has run.
        mScanning = false;
        if (useOldSdk) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Must run before scan, checkOpen, connectDevice or onDestroy, which all read the fields set
     * here; below API 18 it returns null, so chained calls need a null check. Each call registers
     * mReceiver again, so pair each call with one onDestroy.
     */
    public BluetoothClient onCreate(Context mContext) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return null; //版本不支持
        }
        init(mContext);

        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        mContext.registerReceiver(mReceiver, filter);

        return this;
    }

    /**
     * Unregisters the receiver from onCreate and needs a matching onCreate call, or the context is
     * missing and the receiver was never registered.
     */
    public void onDestroy() {
        mContext.unregisterReceiver(mReceiver);
    }


    /**
     * new Handler() binds to the calling thread's Looper, so onCreate must run on a thread that
     * has one, and the delayed stop in scan runs on that thread. getAdapter can return null on
     * hardware without Bluetooth, a case checkOpen tests.
     */
    private void init(Context mContext) {
        this.mContext = mContext;

        bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        mHandler = new Handler();
    }

    /**
     * Enable or disable notifications/indications for a given characteristic.
     * CCCD配置
     *
     * @param enabled  If true, enable notification.  False otherwise.
     * @param gatt     蓝牙gatt.
     * @param chart    需要订阅的Characteristic.
     */
    private void enableNotification(boolean enabled, BluetoothGatt gatt, BluetoothGattCharacteristic chart) {
        if (gatt == null || chart == null)
            return;
        Log.d(TAG, "enableNotification ---> enableNotification");
        // Enabling locally only routes notifications to onCharacteristicChanged; the peripheral
        // starts sending only after its CCCD descriptor is written, hence the loop.
        if (gatt.setCharacteristicNotification(chart, enabled)) { //设置本地属性
            //对CCCD描述符(0x2902)写入通知使能值
            List<BluetoothGattDescriptor> descriptorList = chart.getDescriptors();
            if (descriptorList != null && descriptorList.size() > 0) {
                for (BluetoothGattDescriptor descriptor : descriptorList) {
                    // Matches the standard 16-bit CCCD UUID by the prefix of its full 128-bit
                    // string form.
                    if (!descriptor.getUuid().toString().startsWith("00002902")) continue;
                    Log.e("GattDescriptor", " ：" + descriptor.getUuid());
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // writeDescriptor only queues the request; its result is not checked here.
                    gatt.writeDescriptor(descriptor); //设置服务端属性
                }
            }
        }
    }

    /**
     * Callback indicating when GATT client has connected/disconnected to/from a remote GATT server.
     */
    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        //连接状得改变时被调用
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(TAG, "onConnectionStateChange::" + newState);
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return; //版本不支持 4.3
            }

            // Any failed status is treated as a disconnect, whatever newState says, and the gatt
            // is closed. A gatt that a newer connection replaced is only closed.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                String error = "Cannot connect device with error status: " + status;
                gatt.close();
                Log.e(TAG, error);
                if (gatt != mBluetoothGatt) return;
                disConnectDevice(); //断开连接，
                // Clearing both fields makes sentData return at once until a new connection
                // rediscovers services.
                mBluetoothGatt = null;
                writeCharacteristic = null;
                if (mMyBluetoothCallback != null) {
                    mMyBluetoothCallback.onDisConnected();
                }

                return;
            }

            if (newState == BluetoothGatt.STATE_CONNECTED) {
                Log.d(TAG, "STATE_CONNECTED");
                // onConnected fires before services are discovered, so data sent right after it is
                // dropped until writeCharacteristic is set.
                gatt.discoverServices();

                if (mMyBluetoothCallback != null) {
                    mMyBluetoothCallback.onConnected();
                }

            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                Log.d(TAG, "STATE_DISCONNECTED");
                // Mirrors the failure branch: close first, then reset shared state and notify only
                // when this is still the current gatt.
                gatt.close();
                if (gatt != mBluetoothGatt) return;
                disConnectDevice();
                mBluetoothGatt = null;
                writeCharacteristic = null;

                if (mMyBluetoothCallback != null) {
                    mMyBluetoothCallback.onDisConnected();
                }
            }
        }

        /**
         * discoverServices（）后执行这里，,可以让gatt将所有的service，从蓝牙那边得到
         * mBluetoothGatt.getServices() 获取BLE数据
         * */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onServicesDiscovered::" + status);
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return; //版本不支持 4.3
            }

            // Send only works after this assignment.
            mBluetoothGatt = gatt;
            // The status is not checked, so after a failed discovery the list may be empty and
            // neither characteristic is assigned.
            List<BluetoothGattService> gattServices = mBluetoothGatt.getServices();
            // 针对每一个BluetoothGattService对象，进行循环
            for (BluetoothGattService gattService : gattServices) {
                Log.e("onServicesDisc中中中", " ：" + gattService.getUuid().toString());
                // 循环每一个特性
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService
                        .getCharacteristics();
                // Every characteristic of every service is visited; if several match the write
                // fragment, the last one visited is kept.
                for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    Log.e("gattCharacteristic 中中中", " ：" + gattCharacteristic.getUuid());
                    // UUID.toString gives lowercase hex, so the BaseMsg fragments only match when
                    // they are lowercase too.
                    if (gattCharacteristic.getUuid().toString().contains(BaseMsg.TAG_UUID_write)) {
                        writeService = gattService;
                        writeCharacteristic = gattCharacteristic;
                        Log.e("daole", writeCharacteristic.getUuid().toString());
                    }
                    // A characteristic matching both fragments is both kept for writing and
                    // subscribed.
                    if (gattCharacteristic.getUuid().toString().contains(BaseMsg.TAG_UUID_read)) { //订阅通知特性
                        enableNotification(true,gatt,gattCharacteristic);

                    }
                }

            }

        }

        /**
         * 特性值通知到达时被调用。
         * */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notification path: name is null and fromScan is false, which tells these apart from
            // scan records in onDataRead; the address is that of the current device.
            final byte[] dataRead = characteristic.getValue(); //原始数据

            final String hexData = bytesToHexString(dataRead); //readBack

            if (mMyBluetoothCallback != null)
                mMyBluetoothCallback.onDataRead(null, getCurrMac(), dataRead, false);
        }

        //读特征时被调用
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            final byte[] dataRead = characteristic.getValue(); //原始数据

            final String hexData = bytesToHexString(dataRead); //readBack

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return; //版本不支持 4.3
            }
            // Only successful reads reach the listener; failed reads are dropped.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (mMyBluetoothCallback != null) {
                    mMyBluetoothCallback.onDataRead(null, getCurrMac() , characteristic.getValue(), false);
                }
            }
        }

        //写特征时被调用
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return; //版本不支持 4.3
            }
            String hexData = bytesToHexString(characteristic.getValue());
            String info = "";

            if (status == BluetoothGatt.GATT_SUCCESS) {
                info = "写入发送成功";
            } else {
                // Both failures are only logged.
                if (status == BluetoothGatt.GATT_FAILURE) {
                    info = "写入失败";
                    Log.e("onCharacteristicWrite中", info);
                } else if (status == BluetoothGatt.GATT_WRITE_NOT_PERMITTED) {
                    info = "没权限";
                    Log.e("onCharacteristicWrite中", info);
                }
            }

            if (hexData.equals(mSendValue)) {
                //wirteSuccess
            }

            // The listener gets every write result, success or failure, with the written bytes;
            // the status is not passed on.
            if (mMyBluetoothCallback != null) {
                mMyBluetoothCallback.onDataWrite(characteristic.getValue());
            }
        }

    };


    /**
     * Handles classic discovery broadcasts; unlike mLeScanCallback it reports every found device
     * without a name filter and never calls onDataRead.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (mMyBluetoothCallback != null) {
                    Log.d(TAG, "call onReceive()>>>>>>>>>"+device.getName()+"__"+ device.getAddress());
                    mMyBluetoothCallback.onLeScanResult(device);
                }
            } else if (BluetoothDevice.ACTION_UUID.equals(action)) {
            }
        }
    };

    /**
     * LE蓝牙扫描回调
     */
    @Deprecated
    private final BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                // Only devices whose name contains "UT" are reported, and each twice: once through
                // onLeScanResult and once as a raw scan record through onDataRead with fromScan
                // true. The same device can arrive more than once during one scan.
                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                    // A failure in the listener is printed here instead of propagating out of the
                    // scan callback.
                    try {
                        if (device.getName() != null && device.getName().contains("UT")) {
                            if (mMyBluetoothCallback != null) {
                                Log.d(TAG, "call mLeScanCallback()");
                                mMyBluetoothCallback.onLeScanResult(device);
                            }
                            if (mMyBluetoothCallback != null) {
                                mMyBluetoothCallback.onDataRead(device.getName(), device.getAddress(), scanRecord, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            };

    /**
     * 16进制字符串转换byte"AABB"->all bytes.
     *
     * @param hexString the hex string
     * @return the byte[]
     */
    private static byte[] hexStringToBytes(String hexString) {
        // Null or empty input gives null, and integer halving drops an odd last character. Example
        // "aB0f": upper-cased to "AB0F", then A=10 and B=11 give 10<<4|11=171 (0xAB), and 0 and F
        // give 0x0F.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 字符转换“A”->“10”.
     *
     * @param c the c
     * @return the byte
     */
    private static byte charToByte(char c) {
        // Any character outside the sixteen upper-case digits gives -1, which the caller's OR
        // spreads over the whole byte.
        return (byte) "0123456789ABCDEF".indexOf(c); //字符串含有字符，返回0，1，2那种位置
    }

    /**
     * BytesHexString.
     *
     * @param b the b
     * @return the string
     */
    private static String bytesToHexString(byte[] b) {

        // Output is lowercase with two digits per byte; & 0xFF turns negative bytes positive, so
        // (byte)-86 becomes 170 and prints "aa". Null or empty input gives null.
        try {
            StringBuilder stringBuilder = new StringBuilder("");
            if (b == null || b.length <= 0) {
                return null;
            }
            for (int i = 0; i < b.length; i++) {
                int v = b[i] & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public BluetoothDevice getmBluetoothDevice() {
        return mBluetoothDevice;
    }


    /**
     * GATT events reach these methods on a Bluetooth binder thread, while discovery broadcasts
     * reach them on the main thread.
     */
    public interface MyBluetoothCallback {

        void onConnected();

        void onDisConnected();

        void onLeScanResult(BluetoothDevice device);

        /**
         * name is non-null and fromScan true only for LE scan records; notifications and reads
         * pass null and false.
         */
        void onDataRead(String name,String address,byte[] dataRead, boolean fromScan);

        void onDataWrite(byte[] dataSend);
    }

}
