/*
 * Lists nearby Bluetooth devices reported by scans as clickable rows and keeps each row's live
 * reading current. Scan results go to addDevice: a new address whose name passes
 * DeviceBean.checDeviceName gets a row, and an address already listed only has its timestamp
 * refreshed. The device list and the address-to-row map are changed together. cleanDeadDevice
 * drops devices whose timestamp is too old, and setMsgBean writes converted live values into the
 * row that matches the message's MAC address. Clicking a row asks BluetoothClient to connect to
 * that device.
 */
package com.mitezo.ienv.home;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.MsgLiveData;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.ByteUtil;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.LayoutUtil;
import com.mitezo.ienv.common.language.LangUtil_Home;
import com.mitezo.ienv.widget.BaseWidget;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceScanPanel extends BaseWidget {

    /**
     * Container that holds one DeviceItem view per listed device.
     */
    private LinearLayout list_device;
    private Button btn_scan;
    private TextView txt_tips;


    public DeviceScanPanel(Context context) {
        super(context);
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.device_scan_layout, null);
        list_device = view.findViewById(R.id.list_device);
        btn_scan = (Button) view.findViewById(R.id.btn_scan);
        txt_tips = (TextView) view.findViewById(R.id.txt_tips);

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reScan();
            }
        });

        return view;
    }

    /**
     * 存放所有蓝牙设备的列表
     */
    private List<BluetoothDevice> bluetoothDeviceArrayList = new CopyOnWriteArrayList<>();


    /**
     * 添加一个UI条目
     *
     * @param mBluetoothDevice
     */
    public void addDevice(BluetoothDevice mBluetoothDevice) {
        // Devices are matched by MAC address. A device with no name, or a name the check rejects,
        // is never stored, so it is tested again each time a scan reports it.
        boolean found = false;

        //如果遍历有MAC地址相同的则更新时间戳，没有则创建UI条目
        for (BluetoothDevice bd : bluetoothDeviceArrayList) {
            if (bd.getAddress().equals(mBluetoothDevice.getAddress())) {
                found = true;
                updateLiveTime(mBluetoothDevice);
                break;
            }
        }
        if (!found) {
            if (mBluetoothDevice.getName() != null && DeviceBean.checDeviceName(mBluetoothDevice.getName())) {
                bluetoothDeviceArrayList.add(mBluetoothDevice);
                addDataView(mBluetoothDevice);
            }
        }

    }

    /**
     * Maps each MAC address to its DeviceItem. It is a raw map, so lookups cast the entry. Entries
     * are added and removed together with bluetoothDeviceArrayList.
     */
    private ConcurrentHashMap itemViewMap = new ConcurrentHashMap();

    /**
     * Empties the list, the map and the row views together, so no stale row remains reachable.
     */
    private void cleanData() {
        bluetoothDeviceArrayList.clear();
        itemViewMap.clear();
        list_device.removeAllViews();
    }

    /**
     * 添加条目
     *
     * @param mBluetoothDevice
     */
    private void addDataView(BluetoothDevice mBluetoothDevice) {

        // The row height is 60 dp converted to pixels, while the margins of 20 are passed as raw
        // pixels.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(mContext, 60));
        layout.setMargins(20, 20, 20, 20);

        DeviceItem mDeviceItem = new DeviceItem(mContext);
        mDeviceItem.setDevice(mBluetoothDevice);
        list_device.addView(mDeviceItem.getRoot(), layout);

        itemViewMap.put(mBluetoothDevice.getAddress(), mDeviceItem);

        // Stamping the time when the row is created keeps a new row from being pruned by the next
        // cleanup.
        mDeviceItem.lastAliveTime = System.currentTimeMillis();
        int devType = DeviceBean.getDevTypeByName(mBluetoothDevice.getName());
        mDeviceItem.setTextValue(DeviceBean.getDevNameByType_display(devType), mBluetoothDevice.getAddress(), "");

        // Only the four known device types get a left icon. For any other type the null is skipped
        // by setIcon, so the layout's default image stays.
        Drawable img_left = null;
        if (devType == DeviceBean.DEV_TYPE_UT333) {
            img_left = mContext.getDrawable(R.drawable.ic_hot_down);
        } else if (devType == DeviceBean.DEV_TYPE_UT353) {
            img_left = mContext.getDrawable(R.drawable.ic_sound_down);
        } else if (devType == DeviceBean.DEV_TYPE_UT363) {
            img_left = mContext.getDrawable(R.drawable.ic_wind_down);
        } else if (devType == DeviceBean.DEV_TYPE_UT383) {
            img_left = mContext.getDrawable(R.drawable.ic_light_down);
        }
        mDeviceItem.getRoot().setBackground(mContext.getDrawable(R.drawable.shap_gray));
        mDeviceItem.setTextColor(mContext.getColor(R.color.black));
        Drawable img_right = mContext.getDrawable(R.drawable.ic_wifi_down);
        mDeviceItem.setIcon(img_left, img_right);
    }

    /**
     * 清除超过指定秒数没有更新时间戳的设备，time 不大于0时使用默认值
     */
    public void cleanDeadDevice(int time) {
        // The loop walks a snapshot of the copy-on-write list, so removeDevice can delete entries
        // during the iteration without disturbing it.
        for (BluetoothDevice bd : bluetoothDeviceArrayList) {
            cleanDeadDevice(bd,time);
        }
    }

    private void cleanDeadDevice(BluetoothDevice mBluetoothDevice, int time) {
        if (mBluetoothDevice == null) {
            return;
        }

        DeviceItem item = getDeviceItem(mBluetoothDevice.getAddress());
        if (item == null) {
            return;
        }
        // The timeout is in seconds: 5 by default, 15 when BluetoothClient reports the old SDK,
        // and any positive time argument overrides both. Example: with time 0 on the old SDK the
        // limit is 15, so a device unseen for more than 15000 ms is removed.
        int MAX_ALIVETIME_EDELTA = 5;
        if (BluetoothClient.getInstance().useOldSdk) {
            MAX_ALIVETIME_EDELTA = 15;
        }

        if(time > 0){
            MAX_ALIVETIME_EDELTA = time;
        }

        // The comparison is strict, so a device last seen exactly at the limit stays listed.
        if ((System.currentTimeMillis() - item.lastAliveTime) > MAX_ALIVETIME_EDELTA * 1000L) {
            removeDevice(mBluetoothDevice, item);
        }
    }

    /**
     * Clicking an item connects to its device. lastAliveTime is written by scan updates and read
     * by cleanup.
     */
    public class DeviceItem extends BaseWidget {
        ImageView img_left;
        ImageView img_right;
        TextView txt_name, txt_mac, txt_value;
        BluetoothDevice device;
        public long lastAliveTime;

        public DeviceItem(Context context) {
            super(context);

        }

        @Override
        protected View initView() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.device_list_item, null);
            img_left = view.findViewById(R.id.img_left);
            img_right = view.findViewById(R.id.img_right);
            txt_value = view.findViewById(R.id.txt_value);
            txt_name = view.findViewById(R.id.txt_name);
            txt_mac = view.findViewById(R.id.txt_mac);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that was never given a device ignores clicks.
                    if (device == null) {
                        return;
                    }
                    BluetoothClient.getInstance().connectDevice(device);
                }
            });
            return view;
        }

        public void setTextColor(int color) {
            txt_value.setTextColor(color);
            txt_name.setTextColor(color);
            txt_mac.setTextColor(color);
        }

        public void setIcon(Drawable img_left, Drawable img_right) {
            // A null drawable leaves that image's current background unchanged.
            if (img_left != null) {
                this.img_left.setBackground(img_left);
            }

            if (img_right != null) {
                this.img_right.setBackground(img_right);
            }

        }

        public void setTextValue(String name, String mac, String value) {
            txt_name.setText(name);
            txt_mac.setText(mac);
            txt_value.setText(value);
        }

        public void setDevice(BluetoothDevice device) {
            this.device = device;
        }

        public void setCurValue(String txt_value) {
            this.txt_value.setText(txt_value);
        }

        @Override
        protected boolean updateTheme() {
            return false;
        }
    }


    /**
     * 更新时间戳
     *
     * @param mBluetoothDevice
     */
    private void updateLiveTime(BluetoothDevice mBluetoothDevice) {
        if (mBluetoothDevice == null) {
            return;
        }

        // An address without a row in the map is ignored.
        DeviceItem item = getDeviceItem(mBluetoothDevice.getAddress());
        if (item == null) {
            return;
        }

        item.lastAliveTime = System.currentTimeMillis();
    }

    /**
     * 移除一个设备
     *
     * @param mBluetoothDevice
     * @param item
     */
    private void removeDevice(BluetoothDevice mBluetoothDevice, DeviceItem item) {

        // The list and map entries are removed at once, but the view is removed by a Runnable
        // posted to the root view's message queue, so the screen changes later on the UI thread.
        bluetoothDeviceArrayList.remove(mBluetoothDevice);
        itemViewMap.remove(mBluetoothDevice.getAddress());
        getRoot().post(new Runnable() {
            @Override
            public void run() {
                LayoutUtil.removeView(item.getRoot());
            }
        });
    }


    /**
     * Returns null when the key is absent or the lookup throws. ConcurrentHashMap.get throws on a
     * null key, and that exception is caught here.
     */
    private DeviceItem getDeviceItem(String key) {
        DeviceItem item = null;

        try {
            item = (DeviceItem) itemViewMap.get(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }


    public void setMsgBean(BaseMsg data) {
        if (data == null) {
            return;
        }

        int devType = data.mDeviceType;
        // Only live-data messages are handled; any other message is ignored.
        if (data instanceof MsgLiveData) {//实时数据

            MsgLiveData msg = (MsgLiveData) data;
            // Masking with 0xff reads the first function byte as an unsigned value from 0 to 255.
            int function_code = msg.bytes_Funtion[0] & 0xff;

            String value = "";
            // The display bytes become text that is parsed as a double below. Text that does not
            // parse throws, the exception is caught, and value stays empty.
            String txt_value = "" + ByteUtil.byteArrayToString(msg.bytes_Display);
            int unit = msg.getUnit();
            String unitName = BaseMsg.Unit.getValueByKey(unit);
            msg.getStatus();

            // Each device type accepts only its own function codes and converts from a fixed
            // source key (key_wind_ms, key_sound_dBA, key_humidity_RH or key_C, key_light_LUX)
            // into the unit the message reports. An unmatched code leaves value as "", which then
            // clears the row's reading. A converted 21.5 is shown as "21.50" followed by unitName.
            if (devType == DeviceBean.DEV_TYPE_UT363) {
                if (function_code == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_swin) {
                    try {
                        value = BaseMsg.Unit.unitChange(Double.valueOf(txt_value), BaseMsg.Unit.key_wind_ms, unit) + "";
                        value = String.format("%.2f", Double.valueOf(value)) + unitName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (devType == DeviceBean.DEV_TYPE_UT353) {
                if (function_code == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_sound) {
                    try {
                        value = BaseMsg.Unit.unitChange(Double.valueOf(txt_value), BaseMsg.Unit.key_sound_dBA, unit) + "";

                        value = String.format("%.2f", Double.valueOf(value)) + unitName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (devType == DeviceBean.DEV_TYPE_UT333) {
                try {
                    if (function_code == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_humidity) {
                        value = BaseMsg.Unit.unitChange(Double.valueOf(txt_value), BaseMsg.Unit.key_humidity_RH, unit) + "";
                        value = String.format("%.2f", Double.valueOf(value)) + unitName;
                    } else if (function_code == BaseMsg.ORDER_TYPE_FROM.Funtion_temp_env) {
                        value = BaseMsg.Unit.unitChange(Double.valueOf(txt_value), BaseMsg.Unit.key_C, unit) + "";
                        value = String.format("%.2f", Double.valueOf(value)) + unitName;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (devType == DeviceBean.DEV_TYPE_UT383) {
                if (function_code == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_light) {
                    try {
                        value = BaseMsg.Unit.unitChange(Double.valueOf(txt_value), BaseMsg.Unit.key_light_LUX, unit) + "";

                        value = String.format("%.2f", Double.valueOf(value)) + unitName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // The row is looked up by the message's MAC address, so a message from an unlisted
                // device changes nothing.
                DeviceItem item = (DeviceItem) itemViewMap.get(data.mDeviceMac);
                if (item != null) {
                    item.setCurValue(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean updateTheme(){
        // Both labels are taken from LangUtil_Home for the language id currently set in the app
        // configuration.
        btn_scan.setText(LangUtil_Home.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Home.WKEY_dev_scan));

        txt_tips.setText(LangUtil_Home.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Home.WKEY_dev_tips));

        return false;
    }

    public void reScan() {
        // A manual rescan first drops devices unseen for more than 5 seconds, whatever SDK is in
        // use, and then starts a new scan.
        cleanDeadDevice(5);

        BluetoothClient.getInstance().scan();
    }
    /**
     * Starts a scan without pruning stale rows.
     */
    public void scan() {
        BluetoothClient.getInstance().scan();
    }
}
