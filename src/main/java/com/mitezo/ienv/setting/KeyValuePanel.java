/*
 * Builds a screen with a ComTitleBar header and a content area holding the k_value_picker layout:
 * a label, an editable value field and a UnitPicker. setData fills the picker, makes the first
 * item the default and puts that item's value in the field; getDefaultBean later writes the
 * field's parsed text back into that same bean. setTitle writes one string to both the title bar
 * and the label. initView creates the views, picker first and then title bar, so the setters only
 * take effect after it has run.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.common.MathUtil;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTitleBar;

import java.util.List;

public class KeyValuePanel extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    private ComTitleBar mComTitleBar;
    private UnitPicker mUnitPicker;
    private UnitPicker.OnSelectedListener listioner;
    private TextView txt_label;
    private EditText etx_value;
    /**
     * After setData this is the first list item itself; if getDefaultBean runs first, it is a
     * fresh bean.
     */
    UnitPicker.SelectBean defaultBean;

    public KeyValuePanel(Context context) {
        super(context);
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The picker is added first because it needs mComLayout_UMD, which is created just above.
        initPicker();
        initTitle();

        return mComLayout_UMD.getRoot();
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Initial title, replaced when setTitle is called.
        mComTitleBar.setTitle("\u8bbe\u7f6e\u8b66\u544a\u503c");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        // Empty handler; KeyValueFrag sets its own handler on this button after construction.
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only the back button is used, so the right button is removed from the layout.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void initPicker() {
        View layout_picker = LayoutInflater.from(mContext).inflate(R.layout.k_value_picker, null);

        etx_value = layout_picker.findViewById(R.id.etx_value);
        txt_label = layout_picker.findViewById(R.id.txt_label);
        mUnitPicker = layout_picker.findViewById(R.id.picker);

        mComLayout_UMD.getContent().addView(layout_picker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mUnitPicker.setOnSelectedListener(new UnitPicker.OnSelectedListener() {
            @Override
            public void onSelectedItem(UnitPicker.SelectBean bean) {
                if (listioner != null) {
                }
            }
        });
    }

    /**
     * Creates a bean when none exists, so it never returns null; each call overwrites value with
     * MathUtil.String2Double applied to the field's current text.
     */
    public UnitPicker.SelectBean getDefaultBean() {
        if (defaultBean == null) {
            defaultBean = new UnitPicker.SelectBean();
        }
        defaultBean.value = MathUtil.String2Double(etx_value.getText().toString());
        return defaultBean;
    }

    /**
     * Does nothing when the picker is missing. For a list whose first item has value 3.0, that
     * item is selected and the field shows "3.0", because a Java double concatenated with ""
     * prints that way. An empty list throws IndexOutOfBoundsException at list.get(0).
     */
    public void setData(List<UnitPicker.SelectBean> list) {
        if (mUnitPicker != null) {
            mUnitPicker.setData(list);
            defaultBean = list.get(0);
            mUnitPicker.setSelectedItem(defaultBean, false);
            etx_value.setText(defaultBean.value + "");
        }
    }

    public void setTitle(String title) {
        // Returns without effect if called before initView has built the title bar.
        if (mComTitleBar == null) return;
        mComTitleBar.setTitle(title);
        txt_label.setText(title);
    }

    public void setOnSelectedListener(UnitPicker.OnSelectedListener l) {
        this.listioner = l;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
