package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A ScrollView filling its parent, holding one vertical LinearLayout that callers add rows to.
 */
public class ComLayout_scroll extends BaseWidget {

    private LinearLayout content;

    public ComLayout_scroll(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        ScrollView scrollView = new ScrollView(mContext);
        // Callers add the root with no params, so it brings its own.
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return scrollView;
    }

    public LinearLayout getContent() {
        return content;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
