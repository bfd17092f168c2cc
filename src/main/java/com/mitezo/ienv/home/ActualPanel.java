/*
 * Shows the live reading of one connected meter on the home screen and lets the user send hold and
 * statistics commands over Bluetooth. The stored device type picks a layout in updateTheme, which
 * also clears the shown values and reloads the alarm limits. setDeviceType triggers updateTheme,
 * and so does any setValue frame whose type differs from the stored one. setValue turns each
 * live-data frame into converted text, a battery icon, alarm sounds and button highlights. The
 * three button listeners read the same deviceType to choose the one-byte command each one sends.
 */
package com.mitezo.ienv.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.DeviceBean;
import com.mitezo.ienv.bean.MsgLiveData;
import com.mitezo.ienv.bean.MsgSet;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.ByteUtil;
import com.mitezo.ienv.common.SoundPoolUtil;
import com.mitezo.ienv.common.language.LangUtil_Actual;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.StatusBar;

//主界面-实时记录区域
public class ActualPanel extends BaseWidget {

    /**
     * Alarm limits for the primary reading (y) and the secondary reading (z). They are copied from
     * MeasureUtil in updateTheme, and setValue compares them against the number parsed from the
     * display text before any unit conversion.
     */
    private double max_y,min_y;
    private double max_z,min_z;

    /**
     * When true, a reading outside the matching limits plays an alarm sound. These flags are
     * refreshed from MeasureUtil on each theme update, together with the limits.
     */
    private boolean isWarmMode_y,isWarmMode_z;

    private LinearLayout lay_status;
    /**
     * lay_value_1 holds the primary reading and lay_value_2 the secondary one; the show-mode
     * methods decide which of them are visible.
     */
    private RelativeLayout lay_value_1,lay_value_2;

    private TextView txt_desc;
    private TextView txt_value,txt_value_2;
    private TextView txt_unit,txt_unit_2;

    private Button btn_1,btn_2,btn_3;

    private EditText etx_comment;

    /**
     * Stays -1 until setDeviceType or a frame sets it. While it is -1, no show mode matches, so
     * the layout keeps its current visibility, and btn_2 sends a message with no payload set.
     */
    private int deviceType = -1;

    //状态栏
    private StatusBar mStatusBar;

    /**
     * The show-mode methods put this name in the status bar. A null name appears there as the text
     * null, because of the string concatenation they use.
     */
    private String deviceName;

    public ActualPanel(Context context) {
        super(context);
        // Applies the layout for the initial type -1 and loads its limits. It touches the views
        // found in initView, so those must already exist when this line runs.
        updateTheme();
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.actual_panel,null);
        lay_status = view.findViewById(R.id.lay_status);
        lay_value_1 = view.findViewById(R.id.lay_value_1);
        lay_value_2 = view.findViewById(R.id.lay_value_2);
        txt_desc = view.findViewById(R.id.txt_desc);
        txt_value = view.findViewById(R.id.txt_value);
        txt_value_2 = view.findViewById(R.id.txt_value_2);
        txt_unit = view.findViewById(R.id.txt_unit);
        txt_unit_2 = view.findViewById(R.id.txt_unit_2);
        btn_1 = view.findViewById(R.id.btn_1);
        btn_2 = view.findViewById(R.id.btn_2);
        btn_3 = view.findViewById(R.id.btn_3);
        etx_comment = view.findViewById(R.id.etx_comment);
        // The status bar is built in code and placed inside lay_status. The show modes and
        // setValue later change its icons and name.
        mStatusBar = new StatusBar(mContext);
        lay_status.addView(mStatusBar.getRoot());

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgSet msgSet = new MsgSet();
                // btn_1 sends the max command whatever the device type.
                byte[] code = {BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MAX};
                msgSet.setPayload(code);
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command depends on the type: average for UT363 and minimum for the other
                // three, which matches the labels the show modes give btn_2. For an unknown type
                // no payload is set, but the message is still sent.
                MsgSet msgSet = new MsgSet();
                if (deviceType == DeviceBean.DEV_TYPE_UT363) {
                    byte[] code = {BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_AVG};        // 风速  avg
                    msgSet.setPayload(code);
                } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
                    byte[] code = {BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MIN};        // 声音  min
                    msgSet.setPayload(code);
                } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
                    byte[] code = {BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MIN};        // 湿度  min
                    msgSet.setPayload(code);
                } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
                    byte[] code = {BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_MIN};        // 光度  min
                    msgSet.setPayload(code);
                }
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }
        });

        btn_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgSet msgSet = new MsgSet();
                // btn_3 sends the hold command for every type.
                byte[] code = {BaseMsg.ORDER_TYPE_TO.CONTEND_CTR_HOLD};
                msgSet.setPayload(code);
                BluetoothClient.getInstance().sentData(msgSet.getSentByte());
            }
        });

        return view;
    }

    @Override
    public boolean updateTheme() {
        // Old values and units are cleared first, so a reading in the previous device's unit is
        // not left beside the new layout.
        cleanCacheData();
        if (deviceType == DeviceBean.DEV_TYPE_UT363) {
            showMode_wind();
        } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {
            showMode_sound();
        } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {
            showMode_Humidity();
        } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {
            showMode_Light();
        }

        // A new MeasureUtil is built for the current type on every call, so the limits and alarm
        // switches follow deviceType after each change.
        MeasureUtil mMeasureUtil = new MeasureUtil();
        mMeasureUtil.init(deviceType);
        this.max_y = mMeasureUtil.maxY;
        this.min_y = mMeasureUtil.minY;
        this.max_z = mMeasureUtil.maxZ;
        this.min_z = mMeasureUtil.minZ;
        this.isWarmMode_y = mMeasureUtil.isWarmMode_y;
        this.isWarmMode_z = mMeasureUtil.isWarmMode_z;

        return false;
    }

    public StatusBar getmStatusBar() {
        return mStatusBar;
    }

    public String getComment(){
        // Returns whatever the user typed in the comment box, as plain text.
        return etx_comment.getText().toString();
    }

    /**
     * 设置设备类型，跟随软件 展示状态
     * @param devType
     */
    public void setDeviceType(int devType,String deviceName) {
        // The name is stored before updateTheme runs because the show-mode methods copy it into
        // the status bar.
        this.deviceType = devType;
        this.deviceName = deviceName;
        //更新主题
        updateTheme();
    }

    /**
     * 设置 当前测量值
     * @param msg
     */
    public void setValue(BaseMsg msg) {
        // A null message is ignored and leaves the display unchanged.
        if (msg == null) {
            return;
        }
        // On a type change the theme is rebuilt first. That way the visible rows and the limits
        // used below belong to the new device before this frame is drawn.
        if (msg.mDeviceType != deviceType){//设备类型发生变化。
            deviceType = msg.mDeviceType;
            updateTheme();
        }

        // Only live-data frames update the display; any other message stops here, after the
        // possible theme change.
        if (msg instanceof MsgLiveData) {
            MsgLiveData dataBean = (MsgLiveData) msg;
            // Masking with 0xff reads the function byte as 0 to 255, so codes above 127 still
            // compare equal to the function constants.
            int func = dataBean.bytes_Funtion[0] & 0xff;
            String dispNum = "" + ByteUtil.byteArrayToString(dataBean.bytes_Display);
            //单位
            int unit = dataBean.getUnit();
            // unit is the unit the device reports. It serves both as the label shown and as the
            // target unit of each unitChange call below.
            String unitStr = BaseMsg.Unit.getValueByKey(unit);
            int[] status = dataBean.getStatus();
            //1 YES ； 0 no
            //电量
            if (status[1] == 1) {
                // A status[1] value of 1 shows the ic_battery_0 drawable and any other value shows
                // ic_battery_4. This runs for every device type, before the type branches and
                // outside their try blocks.
                mStatusBar.setIcon_battery(mContext.getDrawable(R.drawable.ic_battery_0));
            } else {
                mStatusBar.setIcon_battery(mContext.getDrawable(R.drawable.ic_battery_4));
            }

            // A UT363 frame carries either wind speed for the primary row or ambient temperature
            // for the secondary row, and func tells them apart. The button echo for this type
            // reads status 4, 6 and 7, while the other types read 4, 5 and 7.
            if (deviceType == DeviceBean.DEV_TYPE_UT363) {
                try {
                    if (func == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_swin) {//风速
                        // The display text is parsed as metres per second, converted to the
                        // reported unit and shown with two decimals. Text that cannot be parsed
                        // throws, and the catch below then skips the rest of this frame, including
                        // the button echo.
                        double showV = BaseMsg.Unit.unitChange(Double.valueOf(dispNum), BaseMsg.Unit.key_wind_ms, unit);
                        txt_value.setText("" + String.format("%.2f", showV));
                        txt_unit.setText(unitStr);
                        // The wind level is worked out from the converted value, so its bands
                        // apply in whatever unit is being shown.
                        txt_desc.setText(getSwinLevel(showV));

                        // A value above max_y plays the max alarm and one below min_y plays the
                        // min alarm. A value equal to either limit plays nothing, and the
                        // comparison uses the unconverted number.
                        if (isWarmMode_y) {
                            if (Double.valueOf(dispNum) > max_y) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                            } else if (Double.valueOf(dispNum) < min_y) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                            }
                        }
                    } else if (func == BaseMsg.ORDER_TYPE_FROM.Funtion_temp_env) {
                        // Temperature is parsed as Celsius and converted to the reported unit for
                        // the secondary row.
                        double showV = BaseMsg.Unit.unitChange(Double.valueOf(dispNum), BaseMsg.Unit.key_C, unit);
                        txt_value_2.setText("" + String.format("%.2f", showV));
                        txt_unit_2.setText(unitStr);

                        if (isWarmMode_z) {
                            if (Double.valueOf(dispNum) > max_z) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                            } else if (Double.valueOf(dispNum) < min_z) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                            }
                        }
                    }
                    //按钮状态回显
                    setBtnChecked(status[4], status[6], status[7]);
                } catch (Exception e) {
                    // A failure anywhere in this branch, such as bad display text or a short
                    // status array, is only printed. The values from the previous frame stay on
                    // screen.
                    e.printStackTrace();
                }
            } else if (deviceType == DeviceBean.DEV_TYPE_UT353) {//声音
                try {
                    if (func == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_sound) {
                        // Sound fills only the primary row; the text is read as dBA before
                        // conversion.
                        double showV = BaseMsg.Unit.unitChange(Double.valueOf(dispNum), BaseMsg.Unit.key_sound_dBA, unit);
                        txt_value.setText("" + String.format("%.2f", showV));
                        txt_unit.setText(unitStr);

                        if (isWarmMode_y) {
                            if (Double.valueOf(dispNum) > max_y) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                            } else if (Double.valueOf(dispNum) < min_y) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                            }
                        }
                    }
                    //按钮状态回显
                    setBtnChecked(status[4], status[5], status[7]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (deviceType == DeviceBean.DEV_TYPE_UT333) {//湿度
                try {
                    // Humidity is read as relative humidity for the primary row. A temperature
                    // frame fills the secondary row the same way as for UT363.
                    if (func == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_humidity) {
                        double showV = BaseMsg.Unit.unitChange(Double.valueOf(dispNum), BaseMsg.Unit.key_humidity_RH, unit);
                        txt_value.setText("" + String.format("%.2f", showV));
                        txt_unit.setText(unitStr);

                        if (isWarmMode_y) {
                            if (Double.valueOf(dispNum) > max_y) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                            } else if (Double.valueOf(dispNum) < min_y) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                            }
                        }
                    } else if (func == BaseMsg.ORDER_TYPE_FROM.Funtion_temp_env) {
                        //单位转化
                        double showV = BaseMsg.Unit.unitChange(Double.valueOf(dispNum), BaseMsg.Unit.key_C, unit);
                        txt_value_2.setText("" + String.format("%.2f", showV));
                        txt_unit_2.setText(unitStr);

                        if (isWarmMode_z) {
                            if (Double.valueOf(dispNum) > max_z) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                            } else if (Double.valueOf(dispNum) < min_z) {
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                            }
                        }
                    }
                    //按钮状态回显
                    setBtnChecked(status[4], status[5], status[7]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (deviceType == DeviceBean.DEV_TYPE_UT383) {//光度
                try {
                    if (func == BaseMsg.ORDER_TYPE_FROM.Funtion_rate_light) {
                        // Light is read in lux and shown on the primary row only.
                        double showV = BaseMsg.Unit.unitChange(Double.valueOf(dispNum), BaseMsg.Unit.key_light_LUX, unit);
                        txt_value.setText("" + String.format("%.2f", showV));
                        txt_unit.setText(unitStr);
                        if (isWarmMode_y){
                            if (Double.valueOf(dispNum) > max_y){
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MAX, 1);
                            }else if (Double.valueOf(dispNum) < min_y){
                                SoundPoolUtil.getInstance().play(SoundPoolUtil.SID_WARM_MIN, 1);
                            }
                        }
                    }
                    //按钮状态回显
                    setBtnChecked(status[4], status[5], status[7]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //清空所有的缓存值
    private void cleanCacheData() {
        // Only the texts are cleared. Visibility, button colours and the status bar are left for
        // the show mode and the next frame to set.
        txt_value.setText("");
        txt_value_2.setText("");
        txt_unit.setText("");
        txt_unit_2.setText("");
        txt_desc.setText("");
    }

    /**
     * 以下为各种模式
     */
    private void showMode_wind() {
        // Each mode first hides everything and then shows only its own rows. Wind is the only mode
        // that shows both rows and the wind level text.
        hideSomeAll();

        lay_value_1.setVisibility(View.VISIBLE);
        lay_value_2.setVisibility(View.VISIBLE);

        txt_desc.setVisibility(View.VISIBLE);

        btn_1.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Max));
        // In this mode btn_2 reads Avg, because its listener sends the average command for UT363.
        btn_2.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Avg));
        btn_3.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Hold));

        // The battery icon is reset to ic_battery_0 here and changes only when the next live frame
        // arrives.
        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_wind_down),
            mContext.getDrawable(R.drawable.ic_battery_0));

        mStatusBar.setTxt_name(deviceName+"");
    }

    private void showMode_sound() {
        hideSomeAll();

        lay_value_1.setVisibility(View.VISIBLE);
        // Sound has no secondary reading, so only the primary row is shown.
        lay_value_2.setVisibility(View.GONE);

        txt_desc.setVisibility(View.GONE);

        btn_1.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Max));
        btn_2.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Min));
        btn_3.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Hold));

        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_sound_down),
            mContext.getDrawable(R.drawable.ic_battery_0));

        mStatusBar.setTxt_name(deviceName+"");
    }

    private void showMode_Humidity() {
        hideSomeAll();

        lay_value_1.setVisibility(View.VISIBLE);
        // Humidity shows both rows, the second one for temperature, but no description text.
        lay_value_2.setVisibility(View.VISIBLE);

        txt_desc.setVisibility(View.GONE);

        btn_1.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Max));
        btn_2.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Min));
        btn_3.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Hold));

        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_hot_down),
            mContext.getDrawable(R.drawable.ic_battery_0));

        mStatusBar.setTxt_name(deviceName+"");
    }

    private void showMode_Light() {
        hideSomeAll();

        lay_value_1.setVisibility(View.VISIBLE);
        // Light, like sound, shows a single row.
        lay_value_2.setVisibility(View.GONE);

        txt_desc.setVisibility(View.GONE);

        btn_1.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Max));
        btn_2.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Min));
        btn_3.setText(LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_btn_Hold));

        mStatusBar.setIcon(mContext.getDrawable(R.drawable.ic_light_down),
            mContext.getDrawable(R.drawable.ic_battery_0));

        mStatusBar.setTxt_name(deviceName+"");
    }

    //全部隐藏
    private void hideSomeAll(){
        // The buttons are not touched here, so they stay visible in every mode.
        lay_value_1.setVisibility(View.GONE);
        lay_value_2.setVisibility(View.GONE);
        txt_desc.setVisibility(View.GONE);
    }

    //回显按钮状态 is 1 checked
    private void setBtnChecked(int btstate_1, int btstate_2, int btstate_3) {
        // A flag of 1 draws its button white on red, and any other value draws it black on gray.
        // The three flags map in order to btn_1, btn_2 and btn_3.
        if (btstate_1 == 1) {
            btn_1.setTextColor(mContext.getColor(R.color.white));
            btn_1.setBackground(mContext.getDrawable(R.drawable.shap_red));
        } else {
            btn_1.setTextColor(mContext.getColor(R.color.black));
            btn_1.setBackground(mContext.getDrawable(R.drawable.shap_gray));
        }

        if (btstate_2 == 1) {
            btn_2.setTextColor(mContext.getColor(R.color.white));
            btn_2.setBackground(mContext.getDrawable(R.drawable.shap_red));
        } else {
            btn_2.setTextColor(mContext.getColor(R.color.black));
            btn_2.setBackground(mContext.getDrawable(R.drawable.shap_gray));
        }

        if (btstate_3 == 1) {
            btn_3.setTextColor(mContext.getColor(R.color.white));
            btn_3.setBackground(mContext.getDrawable(R.drawable.shap_red));
        } else {
            btn_3.setTextColor(mContext.getColor(R.color.black));
            btn_3.setBackground(mContext.getDrawable(R.drawable.shap_gray));
        }
    }

    //风速等级描述
    private String getSwinLevel(double dValue) {
        // The localized level word gets a leading space and goes after the number, giving text
        // such as the digit 3 followed by a space and the word.
        String level = " " + LangUtil_Actual.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Actual.WKEY_swinLevel);

        int swinLevel;

        String levelName;

        // The bands are 2 wide from 1 upward: below 1 is level 0, each later level covers the next
        // 2 units, and 23 or more is level 12, with negative values landing in level 0. For
        // example, 6.4 fails the test below 5 and passes the test below 7, so it gets level 3.
        if (dValue < 1) {
            swinLevel = 0;
            levelName = swinLevel + level;
        } else if (dValue < 3) {
            swinLevel = 1;
            levelName = swinLevel + level;
        } else if (dValue < 5) {
            swinLevel = 2;
            levelName = swinLevel + level;
        } else if (dValue < 7) {
            swinLevel = 3;
            levelName = swinLevel + level;
        } else if (dValue < 9) {
            swinLevel = 4;
            levelName = swinLevel + level;
        } else if (dValue < 11) {
            swinLevel = 5;
            levelName = swinLevel + level;
        } else if (dValue < 13) {
            swinLevel = 6;
            levelName = swinLevel + level;
        } else if (dValue < 15) {
            swinLevel = 7;
            levelName = swinLevel + level;
        } else if (dValue < 17) {
            swinLevel = 8;
            levelName = swinLevel + level;
        } else if (dValue < 19) {
            swinLevel = 9;
            levelName = swinLevel + level;
        } else if (dValue < 21) {
            swinLevel = 10;
            levelName = swinLevel + level;
        } else if (dValue < 23) {
            swinLevel = 11;
            levelName = swinLevel + level;
        } else {
            swinLevel = 12;
            levelName = swinLevel + level;
        }

        return levelName;
    }
}
