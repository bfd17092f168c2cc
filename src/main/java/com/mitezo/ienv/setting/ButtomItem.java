/*
 * A two-button row inflated from the button_widget layout. Each button's single click is forwarded
 * through ComClickListener to a listener supplied later with setClickListener, and fast clicks are
 * ignored.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitezo.ienv.R;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComClickListener;

public class ButtomItem extends BaseWidget {
    Button btn_1, btn_2;
    View.OnClickListener clickListener_1, clickListener_2;

    public ButtomItem(Context context) {
        super(context);
        bindClick();
    }

    @Override
    protected View initView() {
        // Inflating with a null parent means layout_ attributes on the XML root are not applied to
        // root.
        View root = LayoutInflater.from(mContext).inflate(R.layout.button_widget, null);
        btn_1 = root.findViewById(R.id.btn_1);
        btn_2 = root.findViewById(R.id.btn_2);
        return root;
    }

    public void setText(String s1, String s2) {
        btn_1.setText(s1);
        btn_2.setText(s2);
    }

    /**
     * Runs from the constructor after initView has looked up both buttons. Each listener is read
     * when the click happens, and a null listener does nothing.
     */
    private void bindClick() {
        btn_1.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (clickListener_1 != null) {
                    clickListener_1.onClick(v);
                }
            }

            // Clicks that ComClickListener classes as fast are dropped on purpose.
            @Override
            protected void onFastClick(View v) {

            }
        });

        btn_2.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (clickListener_2 != null) {
                    clickListener_2.onClick(v);
                }
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
    }


    /**
     * Both listeners are replaced together, so passing null for one clears it.
     */
    public void setClickListener(View.OnClickListener listener_1, View.OnClickListener listener_2) {
        this.clickListener_1 = listener_1;
        this.clickListener_2 = listener_2;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
