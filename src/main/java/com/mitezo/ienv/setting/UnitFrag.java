/*
 * Full-screen dialog fragment that shows a UnitPanel for picking one entry from a list. The
 * Builder collects a listener, the list and a default row, and build copies them straight into the
 * fragment's fields. onCreateDialog then builds the panel from those fields. A pick goes from the
 * panel's picker to the listener, and the back button dismisses the dialog.
 */
package com.mitezo.ienv.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.R;

import java.util.List;

public class UnitFrag extends DialogFragment {

    UnitPicker.SelectBean defaultBean;
    List<UnitPicker.SelectBean> list;
    UnitPicker.OnSelectedListener listioner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//设置输入法显示模式
        // A fragment the framework recreates has no list or listener, so it closes at once.
        if (list == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置全屏
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.TOP);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Plain Dialog with the app's no-action-bar theme, which closes on back or on a touch
        // outside it.
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        dialog.setCancelable(true);//是否可取消
        dialog.setCanceledOnTouchOutside(true);//点击外部能否dismiss
        dialog.setContentView(initView());

        return dialog;
    }

    private View initView() {
        UnitPanel view = new UnitPanel(getContext());
        // Replaces the empty click handler that UnitPanel puts on the back button, because a view
        // holds only one click listener.
        view.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        view.setOnSelectedListener(listioner);
        // The listener is attached before the list is loaded. A null or empty list leaves the
        // picker unfilled.
        view.setList(list, defaultBean);

        return view.getRoot();
    }


    /**
     * Values are kept in fields, not in the arguments bundle. A fragment the framework recreates
     * has a null list and listener, and closes itself in onCreate.
     */
    private static UnitFrag newIntance(UnitPicker.OnSelectedListener listioner, List<UnitPicker.SelectBean> list, UnitPicker.SelectBean defaultBean) {
        UnitFrag unitFrag = new UnitFrag();

        unitFrag.listioner = listioner;
        unitFrag.list = list;
        unitFrag.defaultBean = defaultBean;
        return unitFrag;

    }

    /**
     * The setters return void, so calls cannot be chained. Any value that is not set stays null,
     * and a null list makes the built fragment close itself in onCreate.
     */
    public static class Builder {

        private UnitPicker.OnSelectedListener onSelectedListener;
        private List<UnitPicker.SelectBean> list;
        private UnitPicker.SelectBean defaultBean;

        public void setmCheckListioner(UnitPicker.OnSelectedListener listioner) {
            this.onSelectedListener = listioner;
        }

        public void setList(List<UnitPicker.SelectBean> list, UnitPicker.SelectBean defaultBean) {
            this.list = list;
            this.defaultBean = defaultBean;
        }

        public UnitFrag build() {

            return newIntance(onSelectedListener, list, defaultBean);
        }
    }

}
