/*
 * Shows the help PDF panel as a whole screen and closes the screen when the panel's back button is
 * pressed.
 */
package com.mitezo.ienv.setting;

import android.os.Bundle;
import android.view.View;

import com.mitezo.ienv.BaseActivity;

public class HelpActy extends BaseActivity {
    private HelpPanel mHelpPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelpPanel = new HelpPanel(this);
        setContentView(mHelpPanel.getRoot());
        // This listener replaces the one the panel set, so back finishes this activity.
        mHelpPanel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
}
