/*
 * Wheel picker over SelectBean rows for choosing a unit or an interval. Data goes in through
 * setData, which resets the wheel to its first row, and setSelectedItem then moves to the row with
 * a matching id. Each wheel selection is stored and handed to one optional listener. Static
 * factories build lists for wind speed, temperature, humidity, light, sound level, sound response
 * and sample interval. Every factory except the interval one takes its ids from BaseMsg.Unit
 * constants.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnitPicker extends WheelPicker<UnitPicker.SelectBean> {
    private OnSelectedListener mOnSelectedListener;
    private SelectBean mSelectedItem;
    private boolean mIsSetMaxDate;

    public UnitPicker(Context context) {
        super(context);
    }

    /**
     * Only this constructor, the one used when inflating from XML, starts with an empty mDataList
     * and hooks the wheel listener. A picker built with either of the other two never reports a
     * selection.
     */
    public UnitPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mDataList = new ArrayList<>();
        setItemMaximumWidthText("P1: 36.0 == 36.0");
        setOnWheelChangeListener(new OnWheelChangeListener<SelectBean>() {
            @Override
            public void onWheelSelected(SelectBean item, int position) {
                mSelectedItem = item;
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onSelectedItem(item);
                }
            }
        });
    }

    public UnitPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Matching is by id: the loop counts rows up to the first one whose id equals item.id. With
     * genIntervalSelectItem and an item with id 3, the loop passes ids 1 and 2 and stops at count
     * 2, the "5 Sec" row. If no row matches, the count ends at the list size. A null item throws
     * NullPointerException once the list has a row.
     */
    public void setSelectedItem(SelectBean item, boolean immediately) {
        int currentPosition = 0;
        for (SelectBean bean : mDataList) {
            if (bean.id == item.id) {
                break;
            }
            currentPosition++;
        }
        setCurrentPosition(currentPosition, immediately);
    }


    public interface OnSelectedListener {
        void onSelectedItem(SelectBean selectBean);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    /**
     * Every new list puts the wheel back on its first row.
     */
    public void setData(List<SelectBean> data) {
        setDataList(data);
        setCurrentPosition(0, false);
    }

    /**
     * Each factory returns a new list on every call with value left at 0.0, so changing one list
     * does not affect another caller.
     */
    public static List<SelectBean> getWindUnits() {
        List<SelectBean> data = new ArrayList<>();
        SelectBean speed_ms = new SelectBean();
        speed_ms.name = "m/s";
        speed_ms.id = BaseMsg.Unit.key_wind_ms;

        SelectBean speed_kmh = new SelectBean();
        speed_kmh.name = "km/h";
        speed_kmh.id = BaseMsg.Unit.key_wind_kmh;

        SelectBean speed_fpm = new SelectBean();
        speed_fpm.name = "ft/min";
        speed_fpm.id = BaseMsg.Unit.key_wind_ftm;

        SelectBean speed_knots = new SelectBean();
        speed_knots.name = "knots";
        speed_knots.id = BaseMsg.Unit.key_wind_knt;

        SelectBean speed_mph = new SelectBean();
        speed_mph.name = "mph";
        speed_mph.id = BaseMsg.Unit.key_wind_mph;

        data.add(speed_ms);
        data.add(speed_kmh);
        data.add(speed_fpm);
        data.add(speed_knots);
        data.add(speed_mph);
        return data;
    }

    public static List<SelectBean> getHotUnits() {
        List<SelectBean> data = new ArrayList<>();

        SelectBean hot = new SelectBean();
        hot.name = "℃";
        hot.id = BaseMsg.Unit.key_C;

        SelectBean hot1 = new SelectBean();
        hot1.name = "℉";
        hot1.id = BaseMsg.Unit.key_F;

        data.add(hot);
        data.add(hot1);
        return data;
    }

    public static List<SelectBean> getHumidityUnits() {
        List<SelectBean> data = new ArrayList<>();

        SelectBean hum = new SelectBean();
        hum.name = "%RH";
        hum.id = BaseMsg.Unit.key_humidity_RH;

        SelectBean hum2 = new SelectBean();
        hum2.name = "%";
        hum2.id = BaseMsg.Unit.key_humidity_;

        data.add(hum);
        data.add(hum2);
        return data;
    }

    public static List<SelectBean> getLightUnits() {
        List<SelectBean> data = new ArrayList<>();

        SelectBean lux = new SelectBean();
        lux.name = "LUX";
        lux.id = BaseMsg.Unit.key_light_LUX;

        SelectBean fc = new SelectBean();
        fc.name = "FC";
        fc.id = BaseMsg.Unit.key_light_FC;

        data.add(lux);
        data.add(fc);
        return data;
    }

    public static List<SelectBean> getSoundUnits() {
        List<SelectBean> data = new ArrayList<>();

        SelectBean snd = new SelectBean();
        snd.name = "dBA";
        snd.id = BaseMsg.Unit.key_sound_dBA;

        SelectBean snd2 = new SelectBean();
        snd2.name = "dBC";
        snd2.id = BaseMsg.Unit.key_sound_dBC;

        data.add(snd);
        data.add(snd2);
        return data;
    }


    /**
     * These are response-time choices rather than units, kept in the same row shape.
     */
    public static List<SelectBean> getSoundUnits_fast() {
        List<SelectBean> data = new ArrayList<>();

        SelectBean sndf = new SelectBean();
        sndf.name = "fast";
        sndf.id = BaseMsg.Unit.key_sound_Fast;

        SelectBean snds = new SelectBean();
        snds.name = "slow";
        snds.id = BaseMsg.Unit.key_sound_Slow;

        data.add(sndf);
        data.add(snds);
        return data;
    }


    /**
     * Ids run from 1 to 4 in list order while value holds seconds, so the two differ from the
     * third item on: id 3 is 5 seconds and id 4 is 30 seconds. setSelectedItem matches on id, so a
     * saved choice must carry the id to be restored.
     */
    public static List<SelectBean> genIntervalSelectItem() {
        List<SelectBean> data = new ArrayList<>();
        SelectBean item = new SelectBean();
        item.id = 1;
        item.name = "1 Sec";
        item.value = 1;
        data.add(item);

        item = new SelectBean();
        item.id = 2;
        item.name = "2 Sec";
        item.value = 2;
        data.add(item);

        item = new SelectBean();
        item.id = 3;
        item.name = "5 Sec";
        item.value = 5;
        data.add(item);

        item = new SelectBean();
        item.id = 4;
        item.name = "30 Sec";
        item.value = 30;
        data.add(item);
        return data;
    }

    /**
     * One picker row: setSelectedItem matches on id, toString returns name, and value carries a
     * number such as the interval length in seconds.
     */
    public static class SelectBean implements Serializable {
        public static final long serialVersionUID = 1318824539146791008L;
        public int id;
        public String name;
        public double value;

        @Override
        public String toString() {
            return name;
        }
    }
}
