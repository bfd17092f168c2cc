/*
 * Shows a panel where the user picks a recording duration as hours, minutes and seconds on three
 * pickers, under a title bar. initView builds the layout, adding the pickers to the content area
 * and then the title bar to the header. The constructor then sets the pickers from the configured
 * record duration and replaces the title with localized text. Each picker selection is stored in
 * hh, mm or ss, and all three current values are passed to the listener set through
 * setmOnChangeListioner.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.common.MathUtil;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.language.LangUtil_Setting;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTitleBar;

import java.util.ArrayList;
import java.util.List;

public class RecordStopPanel extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private TimePicker mTimePicker_hh, mTimePicker_mm, mTimePicker_ss;
    /**
     * Optional. When it is null, selections still update hh, mm and ss but nobody is told.
     */
    private OnChangeListioner mOnChangeListioner;

    public interface OnChangeListioner {
        void onChange(int hour, int min, int second);
    }

    /**
     * Last values picked on each picker. They start at 0 and change only through the picker
     * listeners.
     */
    private int hh;
    private int mm;
    private int ss;

    public RecordStopPanel(Context context) {
        super(context);

        // This needs mTimePicker_hh, mTimePicker_mm and mTimePicker_ss to be assigned already,
        // which initPicker does.
        this.setDualatioTime(MyApp.getInstance().getmConfigBean().mRecordParam.mDuration);

        // Runs after initTitle has created mComTitleBar, so the localized title replaces the fixed
        // text set there.
        updateTheme();
    }

    @Override
    protected View initView() {

        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The pickers go into the content area, and the title bar goes into the header.
        initPicker();
        initTitle();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        mComTitleBar.setTitle(LangUtil_Setting.getInstance().getWordStrByType(
                MyApp.getInstance().getmConfigBean().mLangBean.id,
                LangUtil_Setting.WK_Record_stop));

        // Only the title text is refreshed here.
        return false;
    }

    //标题栏
    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // This is a default that updateTheme overwrites with the localized WK_Record_stop word.
        mComTitleBar.setTitle("记录时长");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Turns a duration into the "hh:mm:ss" text from TimeUtil and selects each part on its picker.
     * For example, "01:30:05" splits into 1, 30 and 5.
     */
    public void setDualatioTime(long time) {
        String l2hhmmss = TimeUtil.long2HH_mm_ss(time);

        String[] arr = l2hhmmss.split(":");

        // If the text has fewer than three parts, or a picker is null, the exception is caught
        // after the earlier pickers are already set. For example, with two parts the hour and
        // minute pickers change and the second picker keeps its old value.
        try {
            TimePicker.SelectBean h = new TimePicker.SelectBean();
            h.id = MathUtil.String2Int(arr[0]);
            h.value = MathUtil.String2Int(arr[0]);
            h.name = (MathUtil.String2Int(arr[0])) + "";
            // id, value and name all hold the same number, matching the beans built by genHH.
            mTimePicker_hh.setSelectedItem(h, false);

            TimePicker.SelectBean m = new TimePicker.SelectBean();
            m.id = MathUtil.String2Int(arr[1]);
            m.value = MathUtil.String2Int(arr[1]);
            m.name = (MathUtil.String2Int(arr[1])) + "";
            mTimePicker_mm.setSelectedItem(m, false);

            TimePicker.SelectBean s = new TimePicker.SelectBean();
            s.id = MathUtil.String2Int(arr[2]);
            s.value = MathUtil.String2Int(arr[2]);
            s.name = (MathUtil.String2Int(arr[2])) + "";
            mTimePicker_ss.setSelectedItem(s, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPicker() {
        // set_record_stop is expected to hold the three pickers with ids picker_h, picker_m and
        // picker_s.
        View view = LayoutInflater.from(mContext).inflate(R.layout.set_record_stop, null);
        mTimePicker_hh = view.findViewById(R.id.picker_h);
        mTimePicker_mm = view.findViewById(R.id.picker_m);
        mTimePicker_ss = view.findViewById(R.id.picker_s);
        mComLayout_UMD.getContent().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置数据
        if (null != mTimePicker_hh) {
            mTimePicker_hh.setData(genHH());
            // Starts each picker at 0. genHH() builds a new list, so the selected bean is a new
            // object rather than an element of the list passed to setData.
            mTimePicker_hh.setSelectedItem(genHH().get(0), false);
        }

        if (null != mTimePicker_mm) {
            mTimePicker_mm.setData(genMM());
            mTimePicker_mm.setSelectedItem(genMM().get(0), false);
        }

        if (null != mTimePicker_ss) {
            mTimePicker_ss.setData(genSS());
            mTimePicker_ss.setSelectedItem(genSS().get(0), false);
        }

        //设置事件
        mTimePicker_hh.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean select) {
                // Only this picker's field changes. The listener still gets all three current
                // values, for example (2, mm, ss) after picking 2 hours.
                hh = (int) select.value;

                if (null != mOnChangeListioner) {

                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

        mTimePicker_mm.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean select) {
                mm = (int) select.value;

                if (null != mOnChangeListioner) {

                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });

        mTimePicker_ss.setOnSelectedListener(new TimePicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(TimePicker.SelectBean select) {
                ss = (int) select.value;

                if (null != mOnChangeListioner) {
                    mOnChangeListioner.onChange(hh, mm, ss);
                }
            }
        });
    }

    /**
     * Builds 24 beans for hours 0 to 23, each with the same number as id, name and value.
     */
    private List<TimePicker.SelectBean> genHH() {
        List<TimePicker.SelectBean> data = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            TimePicker.SelectBean td = new TimePicker.SelectBean();
            td.id = i;
            td.name = td.id + "";
            td.value = td.id;

            data.add(td);
        }

        return data;
    }

    /**
     * Builds 60 beans for minutes 0 to 59, in the same form as genHH.
     */
    private List<TimePicker.SelectBean> genMM() {
        List<TimePicker.SelectBean> data = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            TimePicker.SelectBean td = new TimePicker.SelectBean();
            td.id = i;
            td.name = td.id + "";
            td.value = td.id;

            data.add(td);
        }

        return data;
    }

    /**
     * Same as genMM, covering seconds 0 to 59.
     */
    private List<TimePicker.SelectBean> genSS() {
        List<TimePicker.SelectBean> data = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            TimePicker.SelectBean td = new TimePicker.SelectBean();
            td.id = i;
            td.name = td.id + "";
            td.value = td.id;

            data.add(td);
        }

        return data;
    }


    /**
     * Replaces any earlier listener. Passing null stops change reports.
     */
    public void setmOnChangeListioner(OnChangeListioner mOnChangeListioner) {
        this.mOnChangeListioner = mOnChangeListioner;
    }

    /**
     * Gives access to the header bar, for example to set a click handler on the back button.
     */
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
