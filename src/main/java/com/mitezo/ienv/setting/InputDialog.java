/*
 * Shows a full-screen dialog fragment whose content is an InputPanel with a title, two button
 * labels and a listener. Callers fill a Builder, and build passes those fields through newIntance
 * into a new fragment. When the dialog is created, onCreateDialog calls initView, which hands the
 * same values to the panel. The listener and texts live only in plain fields, so they must be set
 * before the dialog is created, and onCreate closes the fragment when the listener is absent.
 */
package com.mitezo.ienv.setting;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.R;

public class InputDialog extends DialogFragment {
    /**
     * Default title used when setTxt is never called; the Builder and InputPanel start from the
     * same default.
     */
    private String titleStr = "\u8bf7\u8f93\u5165";
    private String btnStr_1;
    private String btnStr_2;
    private InputPanel.PanelListioner mCheckListioner;

    public InputDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // A fragment the framework recreates has no listener, so it closes at once.
        if (mCheckListioner == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the full-screen size and centring are applied again each time
        // the fragment comes back.
        Window window = getDialog().getWindow();
        //width和height设置成占满屏幕即可
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        // The title feature is removed before setContentView, as Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);// 设置是否可以通过按回退键取消
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        dialog.setContentView(initView());
        // The window background is the transparent80 color resource, so the screen beneath shows
        // through around the panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getColor(R.color.transparent80)));
        return dialog;
    }

    /**
     * Builds a new InputPanel each time a dialog is created, so the panel always reflects the
     * fragment's fields at that moment.
     */
    private View initView() {
        InputPanel panel = new InputPanel(getContext());
        panel.setmCheckListioner(mCheckListioner);
        panel.setTxt(titleStr,btnStr_1,btnStr_2);
        return panel.getRoot();
    }

    /**
     * Stores the texts only; they reach the screen only if set before onCreateDialog builds the
     * panel, because nothing pushes later changes to an existing panel.
     */
    public void setTxt(String titleStr,String btnStr_1,String btnStr_2) {
        this.titleStr = titleStr;
        this.btnStr_1 = btnStr_1;
        this.btnStr_2 = btnStr_2;
    }

    /**
     * The only place the listener is assigned, reached through Builder.build.
     */
    private static InputDialog newIntance(InputPanel.PanelListioner listioner,String titleStr,String btnStr_1,String btnStr_2) {
        InputDialog frag = new InputDialog();
        frag.mCheckListioner = listioner;
        frag.setTxt(titleStr,btnStr_1,btnStr_2);
        return frag;
    }

    /**
     * Collects the listener and texts; each build call returns a new fragment holding the current
     * values.
     */
    public static class Builder {

        private String titleStr = "\u8bf7\u8f93\u5165";
        private String btnStr_1;
        private String btnStr_2;
        private InputPanel.PanelListioner mCheckListioner;

        public Builder() {
        }

        public void setmCheckListioner(InputPanel.PanelListioner listioner) {
            this.mCheckListioner = listioner;
        }

        public void setTxt(String titleStr,String btnStr_1,String btnStr_2) {
            this.titleStr = titleStr;
            this.btnStr_1 = btnStr_1;
            this.btnStr_2 = btnStr_2;
        }

        public InputDialog build() {
            return newIntance(mCheckListioner,titleStr,btnStr_1,btnStr_2);
        }
    }
}
