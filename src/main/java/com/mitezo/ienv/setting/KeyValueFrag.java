/*
 * Shows a top-aligned, full-screen dialog fragment with a KeyValuePanel, where the user picks from
 * a list of UnitPicker.SelectBean items and edits a value. The Builder collects a listener, a list
 * and a title; build passes the listener through newIntance and then copies the list and title
 * onto the new fragment. When the dialog is created, initView feeds these into the panel. The
 * title-bar back button both dismisses the dialog and reports the panel's default bean with the
 * typed value.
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

import java.util.List;

public class KeyValueFrag extends DialogFragment {
    private UnitPicker.OnSelectedListener listioner;
    private List<UnitPicker.SelectBean> list;
    private KeyValuePanel panel;
    private String title;

    public KeyValueFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // Sets soft-input mode on the host activity's window, not the dialog's, so the keyboard is
        // kept hidden there whenever this fragment is created.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A fragment the framework recreates has no list or listener, so it closes at once.
        if (list == null) {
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
        panel = new KeyValuePanel(getContext());
        // Replaces the empty back handler that KeyValuePanel installs in initTitle, so this
        // handler is the one that runs.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listioner != null) {
                    // getDefaultBean parses the edit field into the bean taken from the list's
                    // first item, so that item in the caller's list is changed in place before it
                    // is reported.
                    listioner.onSelectedItem(panel.getDefaultBean());
                }
            }
        });
        panel.setOnSelectedListener(listioner);
        // setData takes the first list item as the default, so the list must hold at least one
        // item.
        panel.setData(list);
        // The one title string goes to both the title bar and the field label.
        panel.setTitle(title);
        return panel.getRoot();
    }

    private static KeyValueFrag newIntance(UnitPicker.OnSelectedListener listioner) {
        KeyValueFrag frag = new KeyValueFrag();
        frag.listioner = listioner;
        return frag;
    }

    public static class Builder {

        private UnitPicker.OnSelectedListener onSelectedListener;
        private List<UnitPicker.SelectBean> list;
        private String title;

        public Builder() {
        }

        public void setmCheckListioner(UnitPicker.OnSelectedListener listioner) {
            this.onSelectedListener = listioner;
        }

        public void setDatas(List<UnitPicker.SelectBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public KeyValueFrag build() {
            KeyValueFrag frag = newIntance(onSelectedListener);
            // The same list object is stored, not a copy, so changes made through getDefaultBean
            // show up in the caller's list.
            frag.list = list;
            frag.title = title;
            return frag;
        }
    }
}
