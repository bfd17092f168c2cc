/*
 * Wheel picker over SelectBean rows that stores each wheel selection and passes it to one optional
 * listener. Data goes in through setData, which resets the wheel to its first row, and
 * setSelectedItem then moves to the row whose id matches. Static factories build lists of
 * wind-speed and temperature units whose ids come from BaseMsg.Unit constants.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.widget.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimePicker extends WheelPicker<TimePicker.SelectBean> {
    private OnSelectedListener mOnSelectedListener;
    private SelectBean mSelectedItem;
    private boolean mIsSetMaxDate;

    public TimePicker(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the sample width text and hooks the wheel listener. A picker
     * built with either of the other two never records a selection or calls mOnSelectedListener.
     */
    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Matching is by id, not by reference: the loop counts rows up to the first one whose id
     * equals item.id. With getHotUnits and an item holding key_F, ℃ does not match (count 1) and ℉
     * does, so position 1 is set. If no row matches, the count ends at the list size. A null item
     * throws NullPointerException once the list has a row.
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

    public void setData(List<SelectBean> data) {
        setDataList(data);
        // Every new list puts the wheel back on its first row.
        setCurrentPosition(0,false);
    }

    /**
     * Each call returns a new list with value left at 0.0, so changing one list does not affect
     * another caller.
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


    /**
     * One picker row: setSelectedItem matches on id, toString returns name, and value carries an
     * extra number.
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
