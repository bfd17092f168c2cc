/*
 * Builds the humidity settings panel. It has two groups of rows, a humidity alarm group and a
 * second group with its own unit and thresholds, and all of them read and write the shared config
 * bean held by MyApp. Every handler changes a field of mMeasureParam_Humidity and then passes the
 * whole bean to saveConfigBean. The unit handlers also send the chosen unit id to the device
 * through BluetoothClient as a one-byte MsgSet payload. The constructor registers all listeners
 * through bindClick, then fills titles, values and switch states through updateTheme, and each
 * alarm switch decides whether its pair of max and min rows is shown.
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

/**
 * Uses the row bindings and mFragmentManager that BaseSettPanel provides, and ties them to the
 * humidity fields of the config bean.
 */
public class SettPanel_Humidity extends BaseSettPanel {

    /**
     * Listeners are attached before updateTheme loads the saved values, so the rows are already
     * wired when they are first filled.
     */
    public SettPanel_Humidity(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        bindClick();
        updateTheme();
    }


    /**
     * Shows or hides only the first group's max and min rows; the switch and unit rows keep their
     * visibility whatever the flag is.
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

    /**
     * Works like showAlarmView_1 but for the second group's max and min rows, which are driven by
     * isWarmMode_hot.
     */
    private void showAlarmView_2(boolean isOpened) {
        if (isOpened) {
            item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
            item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        } else {
            item_Measure_max_2.getRoot().setVisibility(View.GONE);
            item_Measure_min_2.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindClick() {
        super.bindClick();

        // Stores the new switch state and persists it, then reads the stored flag back to set row
        // visibility, so the rows follow what was saved.
        item_Alarm_switch_1.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_humidity = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_humidity);
            }
        });

        // Opens a unit picker seeded with the current humidity unit. The picked unit replaces
        // humUnitId and humUnitName and is sent to the device.
        item_Measure_unit_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnitFrag.Builder btnSelectBuilder = new UnitFrag.Builder();
                btnSelectBuilder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean bean) {

                        // Only the unit fields change here. value_max_hum and value_min_hum keep
                        // their numbers, and their rows are not redrawn until updateTheme runs
                        // again.
                        item_Measure_unit_1.setTxt_value(bean.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId = bean.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName = bean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());

                        //同步到设备
                        MsgSet msgSet = new MsgSet();
                        // The id is narrowed to a single byte, so only its low eight bits reach
                        // the device; an id of 3 goes out as the byte 0x03.
                        msgSet.setPayload(new byte[]{(byte) bean.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }
                });

                // The current selection is built from the saved id and name, so the picker is
                // given what is already chosen.
                UnitPicker.SelectBean curSelectBean = new UnitPicker.SelectBean();
                curSelectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
                curSelectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName;
                btnSelectBuilder.setList(UnitPicker.getHumidityUnits(), curSelectBean);
                // The tag names the row that opened the dialog, so the two unit pickers are
                // registered under different tags in the FragmentManager.
                btnSelectBuilder.build().show(mFragmentManager, "item_Measure_unit_1");
            }
        });

        // Controls the second group through isWarmMode_hot, saving and applying it in the same
        // order as the first switch.
        item_Alarm_switch_2.setOnCheck(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_hot = isChecked;
                MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                showAlarmView_2(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_hot);
            }
        });
        // Unlike the first unit picker, this one converts the stored thresholds into the newly
        // chosen unit before saving.
        item_Measure_unit_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UnitFrag.Builder btnSelectBuilder = new UnitFrag.Builder();
                btnSelectBuilder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean bean) {

                        // The unit row is updated at once, before the conversion; the threshold
                        // rows are rewritten further down with the converted numbers.
                        item_Measure_unit_2.setTxt_value(bean.name);

                        // These four reads capture the state before any field is assigned, so
                        // valueMax and valueMin are still in the unit named by beforId.
                        int beforId = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                        String beforeName = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;
                        double valueMax = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max;
                        double valueMin = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min;
                        // The old unit id must be read before hotUnitId is overwritten below.
                        // Otherwise unitChange would get the same id twice and the thresholds
                        // would keep numbers that belong to the previous unit.
                        double afterMaxValue = BaseMsg.Unit.unitChange(valueMax, beforId, bean.id);
                        double afterMinValue = BaseMsg.Unit.unitChange(valueMin, beforId, bean.id);
                        //保存到本地
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max = afterMaxValue;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min = afterMinValue;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId = bean.id;
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName = bean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        //保存到界面
                        item_Measure_max_2.setTxt_value(String.format("%.2f", afterMaxValue) + bean.name);
                        item_Measure_min_2.setTxt_value(String.format("%.2f", afterMinValue) + bean.name);
                        //保存到设备
                        MsgSet msgSet = new MsgSet();
                        // The payload carries only bean.id and is built the same way as for the
                        // first picker.
                        msgSet.setPayload(new byte[]{(byte) bean.id});
                        BluetoothClient.getInstance().sentData(msgSet.getSentByte());
                    }
                });

                // Seeded from hotUnitId and hotUnitName, with the list taken from getHotUnits
                // instead of getHumidityUnits.
                UnitPicker.SelectBean curSelectBean = new UnitPicker.SelectBean();
                curSelectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                curSelectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;
                btnSelectBuilder.setList(UnitPicker.getHotUnits(), curSelectBean);
                UnitFrag unitFrag = btnSelectBuilder.build();
                unitFrag.show(mFragmentManager, "item_Measure_unit_2");
            }
        });
        // Opens a value editor for the first group's maximum, showing its current number with the
        // humidity unit.
        item_Measure_max_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyValueFrag.Builder valueBuilder = new KeyValueFrag.Builder();
                valueBuilder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean bean) {
                        // Here the row text puts a space between the value and the unit name;
                        // updateTheme joins them without one.
                        item_Measure_max_1.setTxt_value(bean.value + " " + bean.name);
                        // The entered value is stored as given, in the current humidity unit, with
                        // no conversion.
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum = bean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                // The single bean carries id, name and value, so the editor receives the number
                // together with its unit.
                UnitPicker.SelectBean curSelectBean = new UnitPicker.SelectBean();
                curSelectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
                curSelectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName;
                curSelectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum;

                // setDatas takes a list; here it holds one entry, the threshold being edited.
                List<UnitPicker.SelectBean> datas = new ArrayList<>();
                datas.add(curSelectBean);
                valueBuilder.setDatas(datas);
                // The dialog title uses the same language key as the row title set in updateTheme,
                // looked up with the current language id.
                valueBuilder.setTitle(LangUtil_Setting.getInstance().
                        getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                                LangUtil_Setting.WK_Measure_max_1_humity));

                KeyValueFrag keyValueFrag = valueBuilder.build();
                keyValueFrag.show(mFragmentManager, "item_Measure_max_1");

            }
        });

        // Mirrors the maximum handler for value_min_hum, with its own title key and fragment tag.
        item_Measure_min_1.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyValueFrag.Builder valueBuilder = new KeyValueFrag.Builder();
                valueBuilder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean bean) {
                        // The new minimum is shown on the row and replaces value_min_hum as
                        // entered, then the whole bean is saved.
                        item_Measure_min_1.setTxt_value(bean.value + " " + bean.name);
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum = bean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                UnitPicker.SelectBean curSelectBean = new UnitPicker.SelectBean();
                curSelectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitId;
                curSelectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName;
                curSelectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum;

                List<UnitPicker.SelectBean> datas = new ArrayList<>();
                datas.add(curSelectBean);
                valueBuilder.setDatas(datas);
                valueBuilder.setTitle(LangUtil_Setting.getInstance().
                        getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                                LangUtil_Setting.WK_Measure_min_1_humity));

                KeyValueFrag keyValueFrag = valueBuilder.build();
                keyValueFrag.show(mFragmentManager, "item_Measure_min_1");
            }
        });

        // Edits hotValue_max, seeded with the second group's unit id and name so the number
        // appears with that unit.
        item_Measure_max_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyValueFrag.Builder valueBuilder = new KeyValueFrag.Builder();
                valueBuilder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean bean) {
                        item_Measure_max_2.setTxt_value(bean.value + " " + bean.name);
                        // The threshold is stored in hotUnitId's unit. A later change of the
                        // second unit converts it.
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max = bean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                // The editor is seeded with hotUnitId and hotUnitName, the same unit the stored
                // value is kept in.
                UnitPicker.SelectBean curSelectBean = new UnitPicker.SelectBean();
                curSelectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                curSelectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;
                curSelectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max;

                List<UnitPicker.SelectBean> datas = new ArrayList<>();
                datas.add(curSelectBean);

                valueBuilder.setDatas(datas);
                valueBuilder.setTitle(LangUtil_Setting.getInstance().
                        getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                                LangUtil_Setting.WK_Measure_max_2_humity));

                KeyValueFrag keyValueFrag = valueBuilder.build();
                keyValueFrag.show(mFragmentManager, "item_Measure_max_2");
            }
        });

        // Edits hotValue_min the same way the handler above edits hotValue_max.
        item_Measure_min_2.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                KeyValueFrag.Builder valueBuilder = new KeyValueFrag.Builder();
                valueBuilder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean bean) {
                        item_Measure_min_2.setTxt_value(bean.value + " " + bean.name);
                        // Stored without conversion in the unit currently held by hotUnitId, so a
                        // later unit change on the second group converts it along with
                        // hotValue_max.
                        MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min = bean.value;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });

                // Seeded from the saved minimum and the second group's unit, matching what the row
                // shows.
                UnitPicker.SelectBean curSelectBean = new UnitPicker.SelectBean();
                curSelectBean.id = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitId;
                curSelectBean.name = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName;
                curSelectBean.value = MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min;

                List<UnitPicker.SelectBean> datas = new ArrayList<>();
                datas.add(curSelectBean);
                valueBuilder.setDatas(datas);
                valueBuilder.setTitle(LangUtil_Setting.getInstance().
                        getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                                LangUtil_Setting.WK_Measure_min_2_humity));
                KeyValueFrag keyValueFrag = valueBuilder.build();

                keyValueFrag.show(mFragmentManager, "item_Measure_min_2");

            }
        });

    }

    /**
     * Makes the eight humidity rows visible, sets their titles in the current language, fills them
     * from the config bean and applies both alarm switches. Every path returns false.
     */
    @Override
    protected boolean updateTheme() {
        super.updateTheme();
        // The eight VISIBLE calls below run after hidSomeAll, so whatever it changes is set back
        // for these rows.
        hidSomeAll();
        // The max and min rows are made visible here but can be hidden again by showAlarmView_1
        // and showAlarmView_2 at the end, so their final visibility follows the saved switch
        // states.
        item_Measure_unit_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_unit_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_max_2.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_1.getRoot().setVisibility(View.VISIBLE);
        item_Measure_min_2.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_1.getRoot().setVisibility(View.VISIBLE);
        item_Alarm_switch_2.getRoot().setVisibility(View.VISIBLE);


        /**
         * 设置语言
         */
        item_Alarm_switch_1.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_alarm_switch_humidity));
        // The second switch takes its title from the WK_alarm_switch_temp key, while its state is
        // read from isWarmMode_hot.
        item_Alarm_switch_2.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_alarm_switch_temp));
        item_Measure_unit_1.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_Measure_unit_1_humity));
        item_Measure_unit_2.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_Measure_unit_2_humity));
        item_Measure_max_1.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_Measure_max_1_humity));
        item_Measure_min_1.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_Measure_min_1_humity));
        item_Measure_max_2.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_Measure_max_2_humity));
        item_Measure_min_2.setTxt_title(LangUtil_Setting.getInstance().
                getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id,
                        LangUtil_Setting.WK_Measure_min_2_humity));


        // Unit names come straight from the saved bean, the same strings the unit pickers stored.
        item_Measure_unit_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName);
        item_Measure_unit_2.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName);
        // The double is joined to the unit name by plain string concatenation with no space or
        // rounding; a stored 45.0 is shown as 45.0 immediately followed by the unit name.
        item_Measure_max_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_max_hum
                + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName);
        item_Measure_min_1.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.value_min_hum
                + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.humUnitName);

        // Shows the second group's thresholds in their stored unit, without the two-decimal
        // rounding the unit picker applies after a conversion.
        item_Measure_max_2.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_max
                + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName);
        item_Measure_min_2.setTxt_value(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotValue_min
                + MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.hotUnitName);

        // The switch is made visible and given its stored state before showAlarmView_1 applies the
        // same state to the max and min rows.
        item_Alarm_switch_1.showSwitch(true);
        item_Alarm_switch_1.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_humidity);
        // Runs after the VISIBLE calls above, so a switch saved as off hides its max and min rows
        // on every refresh.
        showAlarmView_1(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_humidity);
        item_Alarm_switch_2.showSwitch(true);
        item_Alarm_switch_2.setCheckStatus(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_hot);
        showAlarmView_2(MyApp.getInstance().getmConfigBean().mMeasureParam_Humidity.isWarmMode_hot);

        // The return value carries no state; the method returns false whatever the settings are.
        return false;
    }
}
