/*
 * Builds the light-sensor settings panel on top of BaseSettPanel, keeping one set of rows (alarm
 * switch, unit, upper and lower bound) in step with the light entry of the shared config held by
 * MyApp. The constructor binds the row listeners and then fills the rows from config through
 * updateTheme. Each listener changes the config, saves it at once and refreshes only the rows it
 * touched. A unit change also converts both stored bounds into the new unit and sends the unit id
 * to the device over BluetoothClient as a one-byte MsgSet payload.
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
import com.mitezo.ienv.common.language.LangUtil_Setting;

import java.util.ArrayList;
import java.util.List;

public class SettPanel_Light extends BaseSettPanel {

    /**
     * The listeners are attached before updateTheme loads titles, values and the switch state from
     * the saved config.
     */
    public SettPanel_Light(Context context, FragmentManager fm) {
        super(context, fm);
        bindClick();
        updateTheme();
    }


    /**
     * Shows the upper and lower bound rows of the first measure only when its alarm is on, and
     * collapses them with GONE otherwise, so they take no layout space.
     */
    private void showAlarmView_1(boolean isOpened) {
        if (isOpened) {
            item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_Measure_max_1.getRoot().setVisibility(View.GONE);
            item_Measure_min_1.getRoot().setVisibility(View.GONE);
        }
    }

    private void showAlarmView_2(boolean isOpened) {
        if (isOpened) {
            item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_Measure_max_2.getRoot().setVisibility(View.GONE);
            item_Measure_min_2.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Calls the base bindClick first, then adds listeners for the alarm switch, the unit row and
     * the two bound rows of the first measure.
     */
    protected void bindClick() {
        super.bindClick();
        /**
         * 显示告警开关 1的开启关闭
         */
        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state is written to config and saved before the rows are shown or
                // hidden, so a restart brings back the same state.
                MyApp.getInstance().getmConfigBean().mMeasureParam_Light.isWarmMode_light = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Light.isWarmMode_light);
            }
        });
        /**
         * 单位 1的下拉列表点击
         */
        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a unit picker; its callback converts the stored bounds into the new unit,
                // saves everything and tells the device.
                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Measure_unit_1.setTxt_value(selectBean.name);
                        // The old unit id and both bounds are read before unitId is overwritten,
                        // because unitChange needs the unit the bounds are in now as its source.
                        int u_id = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId;
                        String u_name = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName;
                        double u_vmax = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_max;
                        double u_vmin = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_min;
                        // Each bound is converted from the old unit id to the picked one, so the
                        // alarm limits keep their physical meaning across the switch.
                        double v_max = BaseMsg.Unit.unitChange(u_vmax, u_id, selectBean.id);
                        double v_min = BaseMsg.Unit.unitChange(u_vmin, u_id, selectBean.id);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_max = v_max;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_min = v_min;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId = selectBean.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName = selectBean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        // Shows two decimals directly followed by the unit name, e.g. 1234.5
                        // becomes "1234.50" plus the name; String.format uses the default locale,
                        // so the decimal sign may be a comma.
                        item_Measure_max_1.setTxt_value(String.format("%.2f", v_max) + selectBean.name);
                        item_Measure_min_1.setTxt_value(String.format("%.2f", v_min) + selectBean.name);
                        //修改单位
                        MsgSet mSet = new MsgSet();
                        // The cast keeps only the low 8 bits of the id, e.g. id 3 goes out as the
                        // single byte 0x03.
                        mSet.setPayload(new byte[]{(byte) selectBean.id});
                        BluetoothClient.getInstance().sentData(mSet.getSentByte());
                    }
                });
                // The current unit is passed with the light unit list so the picker can start on
                // the unit now in use.
                UnitPicker.SelectBean selectBean = new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId;
                selectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName;
                builder.setList(UnitPicker.getLightUnits(), selectBean);
                UnitFrag frag = builder.build();
                frag.show(mFragmentManager, "UnitFrag");
            }
        });
        /**
         * 监听 单位 1 的最大值修改
         */
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a key-value dialog seeded with one entry that holds the current upper
                // bound and its unit.
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        // Only value_max is stored; no conversion happens and nothing is sent to
                        // the device. The label puts a space between value and unit.
                        item_Measure_max_1.setTxt_value(selectBean.value + " " + selectBean.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_max = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                UnitPicker.SelectBean selectBean = new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId;
                selectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName;
                selectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_max;
                List<UnitPicker.SelectBean> mList = new ArrayList<>();
                mList.add(selectBean);
                builder.setDatas(mList);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_1_light));
                KeyValueFrag frag = builder.build();
                frag.show(mFragmentManager, "item_Measure_max_1");
            }
        });
        /**
         * 监听 单位 1 的最小值修改
         */
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the upper-bound dialog, but reads and writes value_min under the
                // lower-bound title.
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Measure_min_1.setTxt_value(selectBean.value + " " + selectBean.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_min = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                UnitPicker.SelectBean selectBean = new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitId;
                selectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName;
                selectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_min;
                List<UnitPicker.SelectBean> mList = new ArrayList<>();
                mList.add(selectBean);
                builder.setDatas(mList);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_1_light));
                KeyValueFrag frag = builder.build();
                frag.show(mFragmentManager, "item_Measure_max_1");
            }
        });
    }

    @Override
    protected boolean updateTheme() {
        super.updateTheme();
        hidSomeAll();
        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_alarm_switch_light));
        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.GONE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.GONE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.GONE);

        item_Measure_unit_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_1_light));
        item_Measure_unit_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_2_light));
        item_Measure_max_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_1_light));
        item_Measure_min_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_1_light));
        // Titles are also set on the hidden second-measure rows, so they are ready if those rows
        // are ever made visible.
        item_Measure_max_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_2_light));
        item_Measure_min_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_2_light));

        item_Measure_unit_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName);
        // Uses the same two-decimal format as the unit-change handler, so labels look the same
        // after a reload.
        item_Measure_max_1.setTxt_value(String.format("%.2f", MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_max) + MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName);
        item_Measure_min_1.setTxt_value(String.format("%.2f", MyApp.getInstance().getmConfigBean().mMeasureParam_Light.value_min) + MyApp.getInstance().getmConfigBean().mMeasureParam_Light.unitName);

        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Light.isWarmMode_light);
        // This must run after the bound rows are set VISIBLE above, so that with the alarm off it
        // hides them again. Moving it earlier would leave the rows showing.
        showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Light.isWarmMode_light);
        // Returns false after running the base update.
        return false;
    }
}
