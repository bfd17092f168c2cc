/*
 * Drives the home screen. It builds a header, content and bottom layout and swaps one of three
 * panels into the content area: device scanning, live readings or recording, chosen by the
 * Bluetooth connection state and the bottom tabs. A background thread wakes every 500 ms. While
 * connected it sends a query byte to the device; otherwise it starts a scan on the scan panel. The
 * Bluetooth callback sets the shared connection flag and posts all panel work to the root view, so
 * UI changes run on the main thread. Incoming data goes to the live and record panels when it
 * comes from the connected device, and to the scan panel otherwise. onResume sends the configured
 * units to the device.
 */
package com.mitezo.ienv;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.FileObj;
import com.mitezo.ienv.bean.MsgLiveData;
import com.mitezo.ienv.bean.MsgSet;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.LayoutUtil;
import com.mitezo.ienv.common.SoundPoolUtil;
import com.mitezo.ienv.folder.FileListActy;
import com.mitezo.ienv.folder.RecordBrowserActy;
import com.mitezo.ienv.home.ActualPanel;
import com.mitezo.ienv.home.BottomBar_home;
import com.mitezo.ienv.home.DeviceScanPanel;
import com.mitezo.ienv.home.RecordPanel;
import com.mitezo.ienv.setting.InputDialog;
import com.mitezo.ienv.setting.SettingActy;
import com.mitezo.ienv.widget.ComClickListener;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTabItem;
import com.mitezo.ienv.widget.ComTitleBar;

public class MainActivity extends BaseActivity {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private BottomBar_home mBottomBar;
    //=======mPanel=======
    private DeviceScanPanel mDeviceScanPanel;
    private ActualPanel mActualPanel;
    private RecordPanel mRecordPanel;
    /**
     * Loop condition for the polling thread. It is volatile because onDestroy clears it on the
     * main thread while the thread reads it.
     */
    volatile boolean isAppRuning = true;
    /**
     * Written by the Bluetooth callback and read by the polling thread and the tab listeners. The
     * tabs change nothing until it is true.
     */
    volatile boolean isConnected = false;
    /**
     * -1 means no connected device. It is set from the device name on connect and reset on
     * disconnect. It is passed to panels, settings and the record browser, and it selects the
     * commands in sendOrder.
     */
    private int mDeviceType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mComLayout_UMD = new ComLayout_UMD(this);
        mComTitleBar = new ComTitleBar(this);
        mBottomBar = new BottomBar_home(this);


        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComLayout_UMD.getBottom().addView(mBottomBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.setContentView(mComLayout_UMD.getRoot());


        //=====init titleBar=====
        mComTitleBar.getBtn_back().setBackground(getDrawable(R.drawable.ic_menu));
        mComTitleBar.getBtn_right().setBackground(getDrawable(R.drawable.ic_folder));
        mComTitleBar.setTitle(getString(R.string.app_name));
        mComTitleBar.getRoot().setBackgroundColor(getColor(R.color.blue_gazelle));

        //=====init Panel=====
        initDeviceScanPanel(true);


        //=====titleBar listioner====
        mComTitleBar.getBtn_back().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onFastClick(View v) {

            }

            @Override
            protected void onSingleClick(View v) {
                // Settings receives the current device type under "deviceType"; this is -1 while
                // disconnected.
                Intent intent = new Intent(the, SettingActy.class);
                intent.putExtra("deviceType", mDeviceType);
                startActivity(intent);
            }
        });

        mComTitleBar.getBtn_right().setOnClickListener(new ComClickListener(1800) {
            @Override
            protected void onSingleClick(View v) {
                Intent intent = new Intent(the, FileListActy.class);
                startActivity(intent);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });

        //=======bottombar listioner=======
        mBottomBar.setCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                // While disconnected, choosing a tab does nothing, so the scan panel stays in
                // place.
                if (isConnected)
                    initActualPanel(true);
            }

            @Override
            public void unChecked() {
            }
        }, new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                if (isConnected)
                    initRecordPanel(true);
            }

            @Override
            public void unChecked() {
            }
        });


        //=====bluetooth init=====
        startBluetooth();


        //=====SoundPool Init==========
        SoundPoolUtil.getInstance().init(the);

    }

    /**
     * Registers the callback and then starts the polling thread. initDeviceScanPanel registers the
     * same callback again when it first builds the scan panel.
     */
    private void startBluetooth(){
        BluetoothClient.getInstance().onCreate(this);
        BluetoothClient.getInstance().setmMyBluetoothCallback(callback);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("Thread", "run()");
                while (isAppRuning) {
                    try {
                        // Each pass sleeps 500 ms first. The connected branch uses continue and
                        // skips the 1 ms sleep, so the query goes out about twice a second.
                        Thread.sleep(500);

                        if (isConnected) {
                            byte[] sData = {BaseMsg.ORDER_TYPE_TO.TYPE_GET};//发送查询指令：0x5E //Send query order：0x5E
                            BluetoothClient.getInstance().sentData(sData);
                            continue;
                        } else {
                            if (mDeviceScanPanel != null) {
                                // A scan is started only when none is running, and
                                // cleanDeadDevice(0) follows each scan start. These panel calls
                                // run on this background thread.
                                if (!BluetoothClient.getInstance().ismScanning()) {
                                    mDeviceScanPanel.scan();
                                    mDeviceScanPanel.cleanDeadDevice(0);
                                }
                            }
                        }

                        Thread.sleep(1);
                    } catch (Exception e) {
                        // Any exception, including an interrupted sleep, is only logged, and the
                        // loop keeps going while isAppRuning holds.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mActualPanel != null) {
            // Settings may have changed while the activity was away, so each existing panel
            // refreshes its theme, and the record panel also gets the device type again.
            mActualPanel.updateTheme();
        }

        if (mRecordPanel != null) {
            mRecordPanel.setDeviceType(mDeviceType, DeviceBean.getDevNameByType_display(mDeviceType));
            mRecordPanel.updateTheme();
        }


        if (mBottomBar != null) {
            mBottomBar.updateTheme();
        }
        if (mDeviceScanPanel != null) {
            mDeviceScanPanel.updateTheme();
        }


        // Unit settings are sent again on every resume, so choices made in the settings screen
        // reach the device.
        sendOrder();


    }

    /**
     * Sends one MsgSet for each configured unit id of the connected type: two ids for each of the
     * first three types and one for the last. A type of -1, or any other value, sends nothing.
     * Each id is cast to byte, so only its low 8 bits are sent.
     */
    private void sendOrder() {
        if (DeviceBean.DEV_TYPE_UT363 == mDeviceType) {
            MsgSet msg = new MsgSet();
            msg.setPayload(new byte[]{(byte) MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId});

            BluetoothClient.getInstance().sentData(msg.getSentByte());
            msg = new MsgSet();
            msg.setPayload(new byte[]{(byte) MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitId});
            BluetoothClient.getInstance().sentData(msg.getSentByte());
        } else if (DeviceBean.DEV_TYPE_UT333 == mDeviceType) {
            MsgSet msg = new MsgSet();
            msg.setPayload(new byte[]{(byte) MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId});
            BluetoothClient.getInstance().sentData(msg.getSentByte());
            msg = new MsgSet();
            msg.setPayload(new byte[]{(byte) MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId});
            BluetoothClient.getInstance().sentData(msg.getSentByte());
        } else if (DeviceBean.DEV_TYPE_UT353 == mDeviceType) {
            MsgSet msg = new MsgSet();
            msg.setPayload(new byte[]{(byte) MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId});
            BluetoothClient.getInstance().sentData(msg.getSentByte());
            msg = new MsgSet();
            msg.setPayload(new byte[]{(byte) MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId_2});
            BluetoothClient.getInstance().sentData(msg.getSentByte());
        } else if (DeviceBean.DEV_TYPE_UT383 == mDeviceType) {
            MsgSet msg = new MsgSet();
            msg.setPayload(new byte[]{(byte) MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId});
            BluetoothClient.getInstance().sentData(msg.getSentByte());
        }
    }


    @Override
    public void onDestroy() {

        BluetoothClient.getInstance().onDestroy();

        // Clearing the flag lets the polling thread leave its loop after its current pass.
        isAppRuning = false;


        super.onDestroy();

    }

    /**
     * Detaches every panel that exists but keeps the objects in their fields for reuse. The record
     * panel's recording is paused before its view is removed.
     */
    private void hideAllPanel() {
        if (mDeviceScanPanel != null)
            LayoutUtil.removeView(mDeviceScanPanel.getRoot());
        if (mActualPanel != null)
            LayoutUtil.removeView(mActualPanel.getRoot());
        if (mRecordPanel != null) {
            mRecordPanel.pauseRecord();
            LayoutUtil.removeView(mRecordPanel.getRoot());
        }
    }

    /**
     * Builds the panel once, then detaches its root from any parent before adding it, because
     * Android rejects adding a view that already has a parent. With isAdd false it is only
     * detached.
     */
    private void initDeviceScanPanel(boolean isAdd) {
        if (mDeviceScanPanel == null) {
            mDeviceScanPanel = new DeviceScanPanel(this);
            BluetoothClient.getInstance().setmMyBluetoothCallback(callback);
        }
        LayoutUtil.removeView(mDeviceScanPanel.getRoot());
        if (isAdd) {
            mComLayout_UMD.getContent().removeAllViews();
            mComLayout_UMD.getContent().addView(mDeviceScanPanel.getRoot());
        }

    }

    private void initActualPanel(boolean isAdd) {
        if (mActualPanel == null) {
            mActualPanel = new ActualPanel(this);
        }
        LayoutUtil.removeView(mActualPanel.getRoot());
        if (isAdd) {
            mComLayout_UMD.getContent().removeAllViews();
            mComLayout_UMD.getContent().addView(mActualPanel.getRoot());
            // Type and name are set on every showing, because the connected device may have
            // changed since the panel was built.
            mActualPanel.setDeviceType(mDeviceType, DeviceBean.getDevNameByType_display(mDeviceType));
            mActualPanel.updateTheme();
        }

    }

    private void initRecordPanel(boolean isAdd) {
        if (mRecordPanel == null) {
            mRecordPanel = new RecordPanel(this);
            mRecordPanel.showViewMode(0);
            mRecordPanel.setmPanelListioner(new RecordPanel.PanelListioner() {
                @Override
                public void onRecordStatus(int state, String time) {
                    if (mActualPanel != null) {
                        mActualPanel.getmStatusBar().setTxt_status(time);
                    }
                }

                @Override
                public void onPhotoOpen(Bitmap bitmap) {

                }

                @Override
                public void onPhotoAdd() {

                }

                @Override
                public void onPhotoDelete() {

                }

                @Override
                public void onSaved(String dir, String fileName) {
                    FileObj mFileObj = new FileObj();
                    mFileObj.fullPath = dir;
                    mFileObj.name = fileName;

                    Intent it = new Intent(the, RecordBrowserActy.class);
                    it.putExtra("FileObj", mFileObj);
                    it.putExtra("DeviceType", mDeviceType);

                    startActivity(it);
                }

                @Override
                public void onExport(String filePath_raw, String filePDF, String fileXLS) {

                }
            });

        }
        LayoutUtil.removeView(mRecordPanel.getRoot());
        if (isAdd) {
            mComLayout_UMD.getContent().removeAllViews();
            mComLayout_UMD.getContent().addView(mRecordPanel.getRoot());
            mRecordPanel.setDeviceType(mDeviceType, DeviceBean.getDevNameByType_display(mDeviceType));
            mRecordPanel.updateTheme();
            if (mActualPanel != null) {
                // Carries the comment entered on the live panel over to the record panel.
                mRecordPanel.setComment(mActualPanel.getComment());
            }
        }

    }

    /**
     * BluetoothClient calls these methods. Each UI change is posted to the root view so that it
     * runs on the main thread.
     */
    BluetoothClient.MyBluetoothCallback callback = new BluetoothClient.MyBluetoothCallback() {
        @Override
        public void onDataWrite(byte[] sData) {

        }

        @Override
        public void onDataRead(String deviceName, String mac, byte[] data01, boolean isCutPacket) {
            Log.d("onDataRead", "onDataRead::" + data01.length);
            if (data01 == null || data01.length < 4) {
                return;
            }

            byte[] data09 = new byte[data01.length];
            // Cut packets lose their first 9 bytes. Bytes from index 9 are copied to index 0 into
            // a buffer of the same length, so the last 9 bytes stay zero. For example, a 20-byte
            // packet becomes 11 data bytes followed by 9 zeros, and a 10-byte packet ends with a
            // zero at index 3, which the cmd check then drops.
            if (isCutPacket) {
                int count = 0;
                for (int i = 9; i < data01.length; i++) {
                    data09[count] = data01[i];
                    count++;
                }
                data01 = data09;
            }


            // The command byte sits at index 3 and is read unsigned (0 to 255). A value of 0 is
            // ignored.
            int cmd = data01[3] & 0xFF;//1byte-->unsigned int
            if (cmd == 0) {
                return;
            }

            if (BaseMsg.ORDER_TYPE_FROM.TYPE_LiveData == cmd || BaseMsg.ORDER_TYPE_FROM.TYPE_BroaData == cmd) {
                final BaseMsg msgBean = new MsgLiveData();
                msgBean.setData(data01);
                mComLayout_UMD.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        // Data from the connected MAC feeds the live and record panels with the
                        // active device type. Data from any other MAC reaches the scan panel only
                        // when it carries a device name, and the type is derived from that name.
                        if (mac != null && mac.equals(BluetoothClient.getInstance().getCurrMac())) {
                            msgBean.mDeviceType = mDeviceType;
                            msgBean.mDeviceMac = mac;
                            if (mActualPanel != null) {
                                mActualPanel.setValue(msgBean);
                            }
                            if (mRecordPanel != null) {
                                mRecordPanel.addValue(msgBean);
                            }
                        } else {
                            if (mDeviceScanPanel != null) {
                                if (!TextUtils.isEmpty(deviceName)) {
                                    msgBean.mDeviceType = DeviceBean.getDevTypeByName(deviceName);
                                    msgBean.mDeviceMac = mac;
                                    mDeviceScanPanel.setMsgBean(msgBean);
                                }
                            }
                        }

                    }
                });
            }


        }

        @Override
        public void onConnected() {
            // The flag is set at once on the callback thread, so the polling thread can start
            // querying before the posted panel switch runs.
            isConnected = true;
            mComLayout_UMD.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    // The device type is derived from the connected device's name; the live panel
                    // and sendOrder depend on it.
                    mDeviceType = DeviceBean.getDevTypeByName(BluetoothClient.getInstance().getmBluetoothDevice().getName());
                    hideAllPanel();
                    initActualPanel(true);

                }
            });
        }

        @Override
        public void onDisConnected() {
            // The state is reset right away, and the posted work brings back the scan panel and
            // restarts scanning.
            isConnected = false;
            mDeviceType = -1;
            mComLayout_UMD.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    hideAllPanel();
                    initDeviceScanPanel(true);
                    if (mDeviceScanPanel != null)
                        mDeviceScanPanel.reScan();

                }
            });
        }

        @Override
        public void onLeScanResult(BluetoothDevice device) {
            // Found devices are handed to the scan panel on the main thread; they are dropped if
            // the panel does not exist yet.
            mComLayout_UMD.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    if (mDeviceScanPanel != null)
                        mDeviceScanPanel.addDevice(device);

                }
            });
        }
    };
    InputDialog dialog_test;

}
