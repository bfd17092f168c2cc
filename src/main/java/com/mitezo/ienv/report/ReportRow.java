/*
 * Lays out four KValueView label/value pairs side by side in the LinearLayout inflated from
 * report_row, and lets callers set any pair's label or value by position.
 */
package com.mitezo.ienv.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.ienv.R;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.KValueView;

import java.util.ArrayList;
import java.util.List;

public class ReportRow extends BaseWidget {
    private KValueView mKValueView_1,mKValueView_2,mKValueView_3,mKValueView_4;
    private List<KValueView> list;

    public ReportRow(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.report_row, null);
        mKValueView_1 = new KValueView(getmContext());
        mKValueView_2 = new KValueView(getmContext());
        mKValueView_3 = new KValueView(getmContext());
        mKValueView_4 = new KValueView(getmContext());

        // The cast needs report_row's root to be a LinearLayout, otherwise initView throws
        // ClassCastException.
        LinearLayout root = (LinearLayout) view;
        root.addView(mKValueView_1.getRoot());
        root.addView(mKValueView_2.getRoot());
        root.addView(mKValueView_3.getRoot());
        root.addView(mKValueView_4.getRoot());

        // The list order matches the on-screen order, so index 0 is the first pair added and 3 the
        // last.
        list = new ArrayList<>();
        list.add(mKValueView_1);
        list.add(mKValueView_2);
        list.add(mKValueView_3);
        list.add(mKValueView_4);
        return view;
    }

    /**
     * id is a position from 0 to 3; any other value throws IndexOutOfBoundsException from
     * list.get.
     */
    public void setTxt_label(int id,String text) {
        list.get(id).setTxt_label(text);
    }

    public void setTxt_value(int id,String text) {
        list.get(id).setTxt_value(text);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
