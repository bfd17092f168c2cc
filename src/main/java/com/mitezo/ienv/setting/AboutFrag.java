/*
 * Shows the about page as a dialog fragment. onCreateDialog wraps an AboutPanel's root in a
 * themed, title-less dialog that back or an outside touch can cancel. onResume stretches the
 * dialog window to full screen each time. On create, the soft keyboard is hidden on the host
 * activity's window.
 */
package com.mitezo.ienv.setting;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.R;

/**
 * Full-screen dialog pinned to the top of the window that hosts an AboutPanel. Its help row opens HelpActy.
 */
public class AboutFrag extends DialogFragment {

    public AboutFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // The dialog does not exist yet in onCreate, so the keyboard mode is set on the activity's
        // window.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialog windows default to wrapping their content; resetting the size on every resume
        // keeps this one full screen.
        Window window = getDialog().getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.TOP);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-action-bar app theme gives the dialog the look of a full screen.
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setContentView(initView());
        return dialog;
    }

    private View initView() {
        AboutPanel panel = new AboutPanel(getContext());
        // Back only closes the dialog.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return panel.getRoot();
    }

    /**
     * Holds no options; build only calls the constructor.
     */
    public static class Builder {

        public Builder() {
        }

        /**
         * Each call returns a new fragment.
         */
        public AboutFrag build() {
            return new AboutFrag();
        }
    }
}
