/*
 * Abstract base for view wrappers: each subclass builds its view in initView, which becomes the
 * root returned by getRoot.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.View;

/**
 * CustomView 基类
 */
public abstract class BaseWidget {
    protected Context mContext;

    protected View root;

    public BaseWidget(Context mContext) {
        this.mContext = mContext;
        // initView runs inside this constructor, before subclass field initializers, so anything a
        // subclass sets there must not also have an initializer in its declaration.
        root = initView();
    }

    /**
     * 初始化布局
     */
    protected abstract View initView();

    protected abstract boolean updateTheme();

    public View getRoot() {
        return root;
    }

    public Context getmContext() {
        return mContext;
    }
}
