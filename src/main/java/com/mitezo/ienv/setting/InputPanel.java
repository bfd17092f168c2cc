/*
 * Inflates the com_input_panel layout into a title, a text field and two buttons, and reports
 * button taps to a PanelListioner. btn_1 sends the field's current text to onSubmit and btn_2
 * calls onCancel; neither closes anything itself. setTxt stores the three labels and repaints them
 * at once through updateTheme. updateTheme reads the views that initView looks up, so those views
 * must exist before either method runs.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.widget.BaseWidget;

public class InputPanel extends BaseWidget {
    private TextView txt_title;
    private EditText mEditText;
    private Button btn_1;
    private Button btn_2;

    private String titleStr = "\u8bf7\u8f93\u5165";
    private String btnStr_1;
    private String btnStr_2;

    private PanelListioner mPanelListioner;

    public InputPanel(Context context) {
        super(context);
        // Paints the default title straight after construction; the button labels are still null
        // at this point unless setTxt is called later.
        updateTheme();
    }

    public void setmCheckListioner(PanelListioner listioner) {
        this.mPanelListioner = listioner;
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.com_input_panel, null);
        txt_title = view.findViewById(R.id.txt_title);
        mEditText = view.findViewById(R.id.etx_input);
        btn_1 = view.findViewById(R.id.btn_1);
        btn_2 = view.findViewById(R.id.btn_2);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(30, 30, 30, 30);
        // Click binding needs the buttons just looked up, so it comes after the findViewById
        // calls.
        bindClick();
        return view;
    }

    @Override
    protected boolean updateTheme() {
        txt_title.setText(titleStr);
        btn_1.setText(btnStr_1);
        btn_2.setText(btnStr_2);
        return false;
    }

    public void setTxt(String titleStr,String btnStr_1,String btnStr_2){
        this.titleStr = titleStr;
        this.btnStr_1 = btnStr_1;
        this.btnStr_2 = btnStr_2;
        // Repaints immediately, so labels change on screen even after the panel is shown.
        updateTheme();
    }

    private void bindClick() {
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set after the clicks are bound;
                // with none set, a tap does nothing.
                if (mPanelListioner != null) {
                    // The text is read when the button is tapped, so an empty field is reported as
                    // an empty string.
                    mPanelListioner.onSubmit(mEditText.getText().toString());
                }
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanelListioner != null) {
                    mPanelListioner.onCancel();
                }
            }
        });
    }

    public interface PanelListioner {
        void onSubmit(String str);
        void onCancel();
    }
}
