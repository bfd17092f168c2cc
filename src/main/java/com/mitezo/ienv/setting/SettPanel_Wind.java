/*
 * Drives the wind-meter settings panel, which has two measurement groups: speed, and a second
 * group stored in the hot* fields. Each group has a unit row, a max row, a min row and an alarm
 * switch. Every handler reads and writes the shared config bean held by MyApp, saves it with
 * saveConfigBean and refreshes the matching rows; only a unit change also sends a MsgSet through
 * BluetoothClient. The constructor binds listeners before updateTheme loads stored values, and
 * updateTheme makes all eight rows visible before showAlarmView_1 and showAlarmView_2 hide the max
 * and min rows whose alarm is off.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.MsgSet;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Setting;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseSettPanel and uses its inherited item_* rows and mFragmentManager; this class
 * decides which of those rows show and what each one does.
 */
public class SettPanel_Wind extends BaseSettPanel {


    /**
     * Order matters here: bindClick attaches the switch listeners first, so when updateTheme later
     * sets each switch from the config, any state change it causes reaches those listeners and the
     * same value is saved again.
     */
    public SettPanel_Wind(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        bindClick();
        updateTheme();
    }


    /**
     * Runs the base binding first, then gives each row a handler. Alarm switches persist their
     * flag, unit rows open a UnitFrag picker that converts the stored limits, and max and min rows
     * open a KeyValueFrag editor seeded with the stored value.
     */
    protected void bindClick() {
        super.bindClick();
        // The new state is written to the config and saved, then read back from the config to
        // decide whether the speed max and min rows stay shown.
        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The field that holds the speed alarm flag is isWarmMode_speed, and updateTheme
                // reads it back when the panel is rebuilt.
                MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed);
            }
        });
        // Opens the speed unit picker; the selection callback below converts both stored speed
        // limits from the old unit to the picked one before saving.
        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        ToastUtil.showShortMsg(getmContext(),"onSelectedItem:"+selectBean.name);
                        item_Measure_unit_1.setTxt_value(selectBean.name);
                        //框里的实际值
                        int currentid = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId;
                        String currentname = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName;
                        double currentvalue_max = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max;
                        double currentvalue_min = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min;
                        //按照单位转化出的实际值
                        double item_value_max = BaseMsg.Unit.unitChange(currentvalue_max,currentid, selectBean.id);
                        double item_value_min = BaseMsg.Unit.unitChange(currentvalue_min,currentid, selectBean.id);
                        //保存数据到model
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max = item_value_max;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min = item_value_min;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId = selectBean.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName = selectBean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        //显示带单位文字
                        item_Measure_max_1.setTxt_value(String.format("%.2f", item_value_max) + selectBean.name);
                        item_Measure_min_1.setTxt_value(String.format("%.2f", item_value_min) + selectBean.name);
                        //发送
                        MsgSet msgSet = new MsgSet();
                        msgSet.setPayload(new byte[]{(byte) selectBean.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());

                    }
                });
                // Seeds the picker with the stored unit id and name and passes them to setList
                // together with the list from UnitPicker.getWindUnits.
                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId;
                bean.name =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName;
                builder.setList(UnitPicker.getWindUnits(),bean);
                UnitFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_unit_1");
            }
        });

        // Same steps as the speed switch, applied to isWarmMode_hot and the second group's max and
        // min rows.
        item_Alarm_switch_2.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_hot = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                showAlarmView_2(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_hot);
            }
        });
        // Unit picker for the second group: the steps match the speed picker but use the hot*
        // fields and the list from UnitPicker.getHotUnits.
        item_Measure_unit_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Measure_unit_2.setTxt_value(selectBean.name);
                        //框里的实际值
                        int currentid = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitId;
                        String currentname = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName;
                        double currentvalue_max = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_max;
                        double currentvalue_min = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_min;
                        //按照单位转化出的实际值
                        double item_value_max = BaseMsg.Unit.unitChange(currentvalue_max,currentid, selectBean.id);
                        double item_value_min = BaseMsg.Unit.unitChange(currentvalue_min,currentid, selectBean.id);
                        //保存数据到model
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_max = item_value_max;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_min = item_value_min;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitId = selectBean.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName = selectBean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        //显示带单位文字
                        item_Measure_max_2.setTxt_value(String.format("%.2f", item_value_max) + selectBean.name);
                        item_Measure_min_2.setTxt_value(String.format("%.2f", item_value_min) + selectBean.name);

                        //发送
                        MsgSet msgSet = new MsgSet();
                        msgSet.setPayload(new byte[]{(byte) selectBean.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }
                });

                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitId;
                bean.name =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName;
                builder.setList(UnitPicker.getHotUnits(),bean);

                UnitFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_unit_2");
            }
        });

        // Opens a one-entry KeyValueFrag holding the stored speed maximum and its unit. The
        // callback stores selectBean.value as entered, with no unit conversion, and saves the
        // config.
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        // Builds the text by plain concatenation; for example, 3.5 and m/s give
                        // 3.5 m/s. updateTheme writes the two-decimal form the next time it runs.
                        item_Measure_max_1.setTxt_value(selectBean.value+" "+selectBean.name);
                        //update model
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());

                    }
                });

                // The seed bean carries the unit id, the name and the current value, and it is
                // wrapped in a one-element list because setDatas takes a list.
                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId;
                bean.name =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName;
                bean.value =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max;

                List<UnitPicker.SelectBean> selectBeans = new ArrayList<>();
                selectBeans.add(bean);
                builder.setDatas(selectBeans);
                // The dialog title uses the same localized word as this row's title, looked up
                // with the configured language id.
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,LangUtil_Setting.WK_Measure_max_1_wind));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_max_1");
            }
        });


        // Mirrors the speed-maximum editor, but reads and writes speedValue_min.
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Measure_min_1.setTxt_value(selectBean.value+" "+selectBean.name);
                        //update model
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());

                    }
                });

                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitId;
                bean.name =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName;
                bean.value =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min;

                List<UnitPicker.SelectBean> selectBeans = new ArrayList<>();
                selectBeans.add(bean);
                builder.setDatas(selectBeans);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,LangUtil_Setting.WK_Measure_min_1_wind));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_max_1");
            }
        });

        // Mirrors the speed-maximum editor for hotValue_max, seeded with the second group's unit
        // id and name.
        item_Measure_max_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Measure_max_2.setTxt_value(selectBean.value+" "+selectBean.name);
                        //update model
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_max = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());

                    }
                });

                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitId;
                bean.name =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName;
                bean.value =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_max;
                List<UnitPicker.SelectBean> selectBeans = new ArrayList<>();
                selectBeans.add(bean);
                builder.setDatas(selectBeans);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,LangUtil_Setting.WK_Measure_max_2_wind));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_max_2");
            }
        });


        // Mirrors the same editor once more for hotValue_min.
        item_Measure_min_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Measure_min_2.setTxt_value(selectBean.value+" "+selectBean.name);
                        //update model
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_min = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });


                UnitPicker.SelectBean bean = new UnitPicker.SelectBean();
                bean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitId;
                bean.name =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName;
                bean.value =  MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_min;
                List<UnitPicker.SelectBean> selectBeans = new ArrayList<>();
                selectBeans.add(bean);
                builder.setDatas(selectBeans);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,LangUtil_Setting.WK_Measure_min_2_wind));
                KeyValueFrag fragment = builder.build();
                fragment.show(mFragmentManager, "item_Measure_max_2");
            }
        });
    }


    /**
     * Rebuilds the panel from the config: it hides the base rows, shows the eight wind rows, sets
     * localized titles, fills in unit and limit texts and applies the alarm switches. This version
     * always returns false.
     */
    protected boolean updateTheme() {
        super.updateTheme();
        // hidSomeAll comes from the base class; the VISIBLE calls after it choose the rows this
        // panel uses.
        hidSomeAll();
        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_2.getRoot().setVisibility(View.VISIBLE);

        // Each title is looked up with the language id read at call time, so calling updateTheme
        // again after a language change refreshes the titles.
        item_Alarm_switch_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_alarm_switch_wind));
        item_Alarm_switch_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_alarm_switch_temp));
        item_Measure_unit_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_1_wind));
        item_Measure_unit_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_2_wind));
        item_Measure_max_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_1_wind));
        item_Measure_min_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_1_wind));
        item_Measure_max_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_2_wind));
        item_Measure_min_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_2_wind));


        item_Measure_unit_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName);
        item_Measure_unit_2.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName);


        // Limits use two decimals with the unit name appended directly, the same format the unit
        // pickers write.
        item_Measure_max_1.setTxt_value(String.format("%.2f", MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_max)+ MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName);
        item_Measure_min_1.setTxt_value(String.format("%.2f", MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedValue_min)+ MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.speedUnitName);

        item_Measure_max_2.setTxt_value(String.format("%.2f", MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_max)+ MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName);
        item_Measure_min_2.setTxt_value(String.format("%.2f", MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotValue_min)+ MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.hotUnitName);

        // bindClick's listener is already attached, so if setCheckStatus changes the state it
        // saves the config and toggles the rows. showAlarmView_1 is still called directly because
        // an unchanged state fires no listener.
        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed );
        showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_speed);


        item_Alarm_switch_2.showSwitch(true);
        item_Alarm_switch_2.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_hot);
        showAlarmView_2(MyApp.getInstance().getmConfigBean().mMeasureParam_Winder.isWarmMode_hot);


        return false;
    }


    /**
     * Sets the speed max and min rows to VISIBLE or GONE, so hidden rows take no space; the unit
     * row and the switch stay as they are.
     */
    private void showAlarmView_1(boolean visaible){
        if(visaible) {
            item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        }else {
            item_Measure_max_1.getRoot().setVisibility(View.GONE);
            item_Measure_min_1.getRoot().setVisibility(View.GONE);
        }

    }
    /**
     * Same for the second group's max and min rows.
     */
    private void showAlarmView_2(boolean visaible){
        if(visaible) {
            item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        }else {
            item_Measure_max_2.getRoot().setVisibility(View.GONE);
            item_Measure_min_2.getRoot().setVisibility(View.GONE);
        }

    }

}
