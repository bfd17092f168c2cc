/*
 * Lets the user pick a language in a dialog fragment. A Builder stores a check listener, and build
 * passes it into a new fragment. onCreateDialog wraps a LangPanel whose checked SelectorBean is
 * relayed to that listener. The dialog is themed and title-less, stretched to full screen on each
 * resume, and the keyboard is hidden on the host activity.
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
import com.mitezo.ienv.bean.SelectorBean;
import com.mitezo.ienv.widget.ListSelector;

/**
 * Full-screen dialog pinned to the top of the window that hosts a LangPanel. A checked language is handed to the caller's listener.
 */
public class LangDialog extends DialogFragment {
    /**
     * Set only by newIntance and never written to saved state, so a restored instance holds null.
     */
    private ListSelector.CheckListioner mCheckListioner;

    public LangDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A fragment the framework recreates has no listener, so it closes at once.
        if (mCheckListioner == null) {
            // Turning off dialog mode before dismissing keeps this instance from building a dialog
            // it would only remove.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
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
        LangPanel panel = new LangPanel(getContext());
        // Back only closes the dialog.
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The pick is forwarded only when a listener was given.
        panel.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(bean);
                }
            }
        });
        return panel.getRoot();
    }

    /**
     * The only place a listener is attached; the public no-argument constructor leaves it null, as
     * the framework needs when it recreates fragments.
     */
    private static LangDialog newIntance(ListSelector.CheckListioner listioner) {
        LangDialog frag = new LangDialog();
        frag.mCheckListioner = listioner;
        return frag;
    }

    public static class Builder {

        private ListSelector.CheckListioner mCheckListioner;

        public Builder() {
        }

        /**
         * Takes effect only for fragments built after this call.
         */
        public void setmCheckListioner(ListSelector.CheckListioner listioner) {
            this.mCheckListioner = listioner;
        }

        /**
         * Each call returns a new fragment.
         */
        public LangDialog build() {
            // With no listener set, the fragment dismisses itself in onCreate.
            return newIntance(mCheckListioner);
        }
    }
}
