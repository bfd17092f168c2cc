/*
 * Builds the sound-sensor settings panel on top of BaseSettPanel and binds its rows to the sound
 * entry of the shared config held by MyApp. There are two unit rows: the first changes the unit of
 * the alarm bounds and converts the stored bounds, and the second only records a separate unit.
 * Each listener writes the config and saves it right away. Unit changes from either row also send
 * the chosen id to the device over BluetoothClient. The constructor binds listeners first and then
 * fills every row from config through updateTheme.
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

public class SettPanel_Sound extends BaseSettPanel {
    /**
     * Listeners are bound first; updateTheme then fills the rows from the saved sound config.
     */
    public SettPanel_Sound(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        bindClick();
        updateTheme();
    }
    /**
     * Sets the upper and lower bound rows of the first measure to VISIBLE when the alarm is on,
     * and to GONE otherwise.
     */
    private void showAlarmView_1(boolean isOpened){
        if(isOpened){
            item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        }else{
            item_Measure_max_1.getRoot().setVisibility(View.GONE);
            item_Measure_min_1.getRoot().setVisibility(View.GONE);
        }
    }
    private void showAlarmView_2(boolean isOpened){
        if(isOpened){
            item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        }else {
            item_Measure_max_2.getRoot().setVisibility(View.GONE);
            item_Measure_min_2.getRoot().setVisibility(View.GONE);
        }
    }
    /**
     * Extends the base listeners with handlers for the sound alarm switch, both unit rows and the
     * first-measure bound rows.
     */
    protected void bindClick(){
        super.bindClick();
        /**
         * 显示告警开关 1的开启关闭
         */
        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before the rows are toggled, so the panel and the stored
                // config agree even if the app closes right after.
                MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.isWarmMode_sound = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.isWarmMode_sound);
            }
        });
        /**
         * 单位 1的下拉列表点击
         */
        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker over the sound unit list; the callback converts both bounds into
                // the new unit before it saves.
                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Measure_unit_1.setTxt_value(selectBean.name);
                        // The old id and bounds must be read before unitId is replaced, because
                        // unitChange converts from the unit the bounds are in now.
                        int u_id = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId;
                        String u_name = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName;
                        double u_vmax = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_max;
                        double u_vmin = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_min;
                        // For example, if the user switches units, a bound stored in the old unit
                        // is rewritten as the same level in the new one, so the alarm limit keeps
                        // its meaning.
                        double v_max = BaseMsg.Unit.unitChange(u_vmax,u_id,selectBean.id);
                        double v_min = BaseMsg.Unit.unitChange(u_vmin,u_id,selectBean.id);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_max = v_max;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_min= v_min;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId = selectBean.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName= selectBean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        // The labels show two decimals followed by the unit name with no space,
                        // using the default locale's decimal sign.
                        item_Measure_max_1.setTxt_value(String.format("%.2f",v_max) + selectBean.name);
                        item_Measure_min_1.setTxt_value(String.format("%.2f",v_min)+ selectBean.name);

                        MsgSet mSet = new MsgSet();
                        // Sends a one-byte payload holding the low 8 bits of the unit id, e.g. id
                        // 2 becomes byte 0x02.
                        mSet.setPayload(new byte[]{(byte)selectBean.id});
                        BluetoothClient.getInstance().sentData(mSet.getSentByte());
                    }
                });
                // The current unit is passed with the list so the picker starts on the unit now in
                // use.
                UnitPicker.SelectBean selectBean =new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId;
                selectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName;
                builder.setList(UnitPicker.getSoundUnits(),selectBean);
                builder.build().show(mFragmentManager, "item_Measure_unit_1");
            }
        });
        /**
         * 单位 2的点击
         */
        item_Measure_unit_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker over the second sound unit list, starting on the stored second
                // unit.
                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        // Only unitId_2 and unitName_2 change; no bound is converted, because the
                        // bound rows use the first unit.
                        item_Measure_unit_2.setTxt_value(selectBean.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId_2 = selectBean.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName_2 = selectBean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());

                        MsgSet mSet = new MsgSet();
                        // Builds the device message the same way as the first unit row: the
                        // payload is just the id byte.
                        mSet.setPayload(new byte[]{(byte)selectBean.id});
                        BluetoothClient.getInstance().sentData(mSet.getSentByte());
                    }
                });
                UnitPicker.SelectBean selectBean =new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId_2;
                selectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName_2;
                builder.setList(UnitPicker.getSoundUnits_fast(),selectBean);
                UnitFrag frag = builder.build();
                frag.show(mFragmentManager,"item_Measure_unit_2");
            }
        });
        /**
         * 监听 单位 1 的最大值修改
         */
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a key-value dialog with one entry holding the current upper bound and the
                // first unit.
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        // The new upper bound is shown with a space before the unit and saved as
                        // is, with no conversion and no device message.
                        item_Measure_max_1.setTxt_value(selectBean.value+ " " + selectBean.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_max = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                UnitPicker.SelectBean selectBean =new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId;
                selectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName;
                selectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_max;
                List<UnitPicker.SelectBean> mList = new ArrayList<>();
                mList.add(selectBean);
                builder.setDatas(mList);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_1_sound));
                KeyValueFrag  frag = builder.build();
                frag.show(mFragmentManager,"item_Measure_max_1");
            }
        });
        /**
         * 监听 单位 1 的最小值修改
         */
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the upper-bound dialog for value_min, using the lower-bound title.
                KeyValueFrag.Builder builder = new KeyValueFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        // Stores the entered lower bound as is, shows it with a space before the
                        // unit and saves the config.
                        item_Measure_min_1.setTxt_value(selectBean.value+ " " + selectBean.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_min = selectBean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                UnitPicker.SelectBean selectBean =new UnitPicker.SelectBean();
                selectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitId;
                selectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName;
                selectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_min;
                List<UnitPicker.SelectBean> mList = new ArrayList<>();
                mList.add(selectBean);
                builder.setDatas(mList);
                builder.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_1_sound));
                KeyValueFrag  frag = builder.build();
                frag.show(mFragmentManager,"item_Measure_max_1");
            }
        });
    }

    @Override
    protected boolean updateTheme() {
        super.updateTheme();
        hidSomeAll();
        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.GONE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.GONE);

        // The alarm switch row is made visible here because hidSomeAll hid it with the rest.
        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_alarm_switch_sound));

        item_Measure_unit_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_1_sound));
        item_Measure_unit_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_unit_2_sound));
        item_Measure_max_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_1_sound));
        item_Measure_min_1.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_1_sound));
        item_Measure_max_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_max_2_sound));
        item_Measure_min_2.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Measure_min_2_sound));

        item_Measure_unit_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName);
        item_Measure_unit_2.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName_2);
        // The bound is joined to the unit name through Java's default double-to-text conversion,
        // e.g. 85.0 followed by the name, with no fixed decimal count.
        item_Measure_max_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_max + MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName);
        item_Measure_min_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.value_min + MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.unitName);
        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.isWarmMode_sound);
        // Runs last so that a disabled alarm hides the bound rows made visible above; moved
        // earlier, the rows would stay showing.
        showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Sound.isWarmMode_sound);
        // Returns false after running the base update.
        return false;
    }
}
