/*
 * Wraps a three-part layout and exposes its header and bottom LinearLayouts and its RelativeLayout
 * content area so callers can fill each region. Theme updates are not handled and report false.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mitezo.ienv.R;

public class ComLayout_UMD extends BaseWidget {

    private LinearLayout header, bottom;
    private RelativeLayout content;


    public ComLayout_UMD(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so layout attributes on the XML root element are not kept,
        // and the caller decides how the root is sized when adding it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.com_layout_umd, null);
        header = view.findViewById(R.id.header);
        bottom = view.findViewById(R.id.bottom);
        content = view.findViewById(R.id.content);
        return view;
    }

    public LinearLayout getHeader() {
        return header;
    }

    public LinearLayout getBottom() {
        return bottom;
    }

    public RelativeLayout getContent() {
        return content;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
