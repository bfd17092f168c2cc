/*
 * Title bar with back and right buttons, a main title and an optional subtitle. Callers attach
 * click behavior through the exposed buttons and set text through the setters.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.ienv.R;

public class ComTitleBar extends BaseWidget {

    private Button btn_back, btn_right;
    private TextView txt_title , txt_title_sub;


    public ComTitleBar(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.com_title_bar, null);
        btn_back = view.findViewById(R.id.btn_back);
        btn_right = view.findViewById(R.id.btn_right);
        txt_title = view.findViewById(R.id.txt_title);
        txt_title_sub = view.findViewById(R.id.txt_title_sub);
        return view;
    }

    public Button getBtn_back() {
        return btn_back;
    }

    public Button getBtn_right() {
        return btn_right;
    }

    public void setTitle(String title) {
        txt_title.setText(title);
    }

    public void setTxt_title_sub(String sub) {
        // Assumes the title's parent is a RelativeLayout; the cast fails if the layout places it
        // elsewhere.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txt_title.getLayoutParams();
        if(!TextUtils.isEmpty(sub)){
            txt_title_sub.setText(sub);
            txt_title_sub.setVisibility(View.VISIBLE);
            // While a subtitle is shown, the title is pinned to the parent's top, leaving room
            // below it for the subtitle.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }else{
            // A null or empty sub hides the subtitle and removes the top rule, so the title
            // returns to its XML position.
            txt_title_sub.setVisibility(View.GONE);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
