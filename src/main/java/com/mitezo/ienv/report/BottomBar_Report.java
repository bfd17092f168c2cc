/*
 * Builds a horizontally centred row of three export buttons in code and exposes one hook: the
 * listener given to setListener_save receives the PDF button's clicks. The listener is read when a
 * click arrives, so it can be set or replaced after initView has run.
 */
package com.mitezo.ienv.report;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComClickListener;

public class BottomBar_Report extends BaseWidget {

    private Button mButton_savePdf,mButton_saveExc,mButton_saveAll;
    /**
     * Stays null until setListener_save is called; a PDF click before then does nothing because of
     * the null check in onSingleClick.
     */
    private View.OnClickListener listener_save;

    public BottomBar_Report(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        LinearLayout layout = new LinearLayout(getmContext());

        mButton_savePdf = new Button(getmContext());
        mButton_savePdf.setText("Exp PDF");
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(mButton_savePdf);

        mButton_saveExc = new Button(getmContext());
        mButton_saveExc.setText("Exp Excel");
        layout.addView(mButton_saveExc);

        mButton_saveAll = new Button(getmContext());
        mButton_saveAll.setText("Exp Excel&Pdf");
        layout.addView(mButton_saveAll);

        mButton_savePdf.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if(listener_save != null){
                    listener_save.onClick(v);
                }
            }

            // Clicks that ComClickListener routes here are dropped, so only onSingleClick reaches
            // listener_save.
            @Override
            protected void onFastClick(View v) {

            }
        });
        return layout;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
    public void setListener_save(View.OnClickListener listener){
        this.listener_save = listener;
    }
}
