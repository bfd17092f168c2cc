/*
 * Shows a top-aligned, full-screen dialog fragment around a RecordStopPanel and relays the hour,
 * minute and second the panel reports. The Builder's listener goes through newIntance into the
 * fragment, and initView installs a wrapper on the panel that forwards each onChange call to it.
 * The title-bar back button only dismisses, so values reach the caller only through onChange. The
 * listener must come from the Builder before the fragment is shown, since onCreate closes it when
 * there is none.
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

public class RecordStopFrag extends DialogFragment {
    private RecordStopPanel.OnChangeListioner mOnChangeListioner;

    public RecordStopFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // Sets soft-input mode on the host activity's window, so the keyboard stays hidden there
        // while this fragment is created.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A fragment the framework recreates has no listener, so it closes at once.
        if (mOnChangeListioner == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the full-width, top-aligned layout holds each time the
        // fragment returns.
        Window window = getDialog().getWindow();
        //width和height设置成占满屏幕即可
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //设置布局摆放在顶部
        window.setGravity(Gravity.TOP);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);// 设置是否可以通过按回退键取消
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        dialog.setContentView(initView());
        return dialog;
    }

    private View initView() {
        RecordStopPanel panel = new RecordStopPanel(getContext());
        // Replaces the panel's own back handler; closing this way reports no values.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The wrapper checks for a listener at call time and passes the three values unchanged, so
        // 1, 30, 0 from the panel arrive as 1, 30, 0.
        panel.setmOnChangeListioner(new RecordStopPanel.OnChangeListioner() {
            @Override
            public void onChange(int selectHour, int selectMin, int selectSecond) {
                if (mOnChangeListioner != null) {
                    mOnChangeListioner.onChange(selectHour, selectMin, selectSecond);
                }
            }
        });
        return panel.getRoot();
    }

    private static RecordStopFrag newIntance(RecordStopPanel.OnChangeListioner listioner) {
        RecordStopFrag frag = new RecordStopFrag();
        frag.mOnChangeListioner = listioner;
        return frag;
    }

    public static class Builder {

        private RecordStopPanel.OnChangeListioner onSelectedListener;

        public Builder() {
        }

        /**
         * Stores the change listener that build passes on; this is the only way to give the
         * fragment one.
         */
        public void setmCheckListioner(RecordStopPanel.OnChangeListioner listioner) {
            this.onSelectedListener = listioner;
        }

        /**
         * Each call returns a new fragment holding the current listener.
         */
        public RecordStopFrag build() {
            return newIntance(onSelectedListener);
        }
    }
}
