/*
 * Builds the content of the unit dialog: a header-and-content layout with a title bar on top and a
 * UnitPicker inflated from R.layout.unit_picker below it. setOnSelectedListener and setList pass
 * their values through to that picker once it exists.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.ienv.R;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTitleBar;

import java.util.List;

public class UnitPanel extends BaseWidget {

    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private UnitPicker mUnitPicker;
    private UnitPicker.OnSelectedListener listioner;

    public UnitPanel(Context context) {
        super(context);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    /**
     * The layout has to be created first, because initUnitPicker and initTitle add their views
     * into its content and header.
     */
    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initUnitPicker();
        initTitle();

        return mComLayout_UMD.getRoot();
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.setTitle("请选择");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        // Does nothing here. UnitFrag sets its own handler, which dismisses the dialog.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }


    private void initUnitPicker() {

        // Inflating from XML calls the picker's two-argument constructor, which hooks its wheel
        // listener. The view with id picker must be a UnitPicker, or the cast throws
        // ClassCastException.
        View unitPicker = LayoutInflater.from(mContext).inflate(R.layout.unit_picker, null);
        mUnitPicker = (UnitPicker) unitPicker.findViewById(R.id.picker);
        mComLayout_UMD.getContent().addView(unitPicker, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void setOnSelectedListener(UnitPicker.OnSelectedListener listioner) {
        this.listioner = listioner;

        if (mUnitPicker != null) {
            mUnitPicker.setOnSelectedListener(listioner);
        }
    }

    /**
     * With a non-empty list it loads the data, moves to the first row, and then moves to the row
     * whose id matches defaultBean. A null or empty list, or a picker that does not exist yet,
     * leaves everything unchanged.
     */
    public void setList(List<UnitPicker.SelectBean> list, UnitPicker.SelectBean defaultBean) {

        if (mUnitPicker != null && list != null && list.size() > 0) {
            mUnitPicker.setData(list);
            mUnitPicker.setSelectedItem(list.get(0), false);//set init value
            if (defaultBean != null) {
                mUnitPicker.setSelectedItem(defaultBean, false);
            }
        }


    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
