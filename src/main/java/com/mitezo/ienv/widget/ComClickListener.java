/*
 * Click listener that filters out rapid repeat clicks. A click counts as single only when more
 * than timeInterval milliseconds (600 by default) have passed since the last single click; any
 * other click goes to onFastClick.
 */
package com.mitezo.ienv.widget;

import android.view.View;

/**
 * 公共的OnClickListener类,该类可以判断项目中快速连点事件
 */
public abstract class ComClickListener implements View.OnClickListener {


    /**
     * 最短时间间隔
     */
    private long timeInterval = 600;

    private long mLastClickTime;

    public ComClickListener() {

    }

    public ComClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    protected abstract void onSingleClick(View v);


    protected abstract void onFastClick(View v);


    @Override
    public void onClick(View v) {

        long currentClickTime = System.currentTimeMillis();

        if (currentClickTime - mLastClickTime > timeInterval) {
            // 单击事件
            onSingleClick(v);
            // Only single clicks reset the timestamp. For example, clicks at 0, 500 and 700 ms
            // give single, fast, single, and a gap of exactly 600 still counts as fast.
            mLastClickTime = currentClickTime;
        } else {
            // 快速事件
            onFastClick(v);
        }
    }
}
