/*
 * A toggleable tab. Its root has a click listener that ignores rapid repeats, flips isChecked and
 * passes it to setCheckStatus. setCheckStatus shows the normal or pressed top drawable and
 * notifies an optional CheckListioner. Callers set the icon, text, background and top drawables;
 * setDrawableTop must be called before toggling, because both top drawables start null and img_top
 * keeps its look until then.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.ienv.R;

public class ComTabItem extends BaseWidget {

    private ImageView img, img_top;

    private TextView mTextView;

    private boolean isChecked;

    private Drawable drawable_top_Normal, drawable_top_Down;

    private CheckListioner mCheckListioner;

    public int mId;

    public boolean isChecked() {
        return isChecked;
    }

    public void setRootBackGround(Drawable bg) {
        // A null background is ignored and the current one is kept.
        if (bg != null) {
            root.setBackground(bg);
        }

    }

    public void setDrawableTop(Drawable t_normal, Drawable t_down) {
        drawable_top_Normal = t_normal;
        drawable_top_Down = t_down;
        // Null inputs are replaced, so after this call setCheckStatus always has a drawable to
        // show: an empty ColorDrawable for normal, the shap_trans resource for down.
        if (drawable_top_Normal == null) {
            drawable_top_Normal = new ColorDrawable();
        }
        if (drawable_top_Down == null) {
            drawable_top_Down = mContext.getDrawable(R.drawable.shap_trans);
        }
    }

    public void setDrawable_Icon(Drawable icon) {
        if (icon != null) {
            img.setBackground(icon);
        }
    }

    public void setmCheckListioner(CheckListioner checkListioner) {
        mCheckListioner = checkListioner;
    }

    public void setText(String text) {
        // Only null hides the label; an empty string leaves it visible with no text.
        if (text != null) {
            mTextView.setText(text);
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setText("");
            mTextView.setVisibility(View.GONE);
        }

    }

    /**
     * Can be called directly to set the state without a click. It fires the listener every time,
     * even when the state is unchanged, so calling setCheckStatus(true) twice calls onChecked
     * twice.
     */
    public void setCheckStatus(boolean checked) {
        isChecked = checked;
        if (isChecked) {
            if (drawable_top_Down != null) {
                img_top.setBackground(drawable_top_Down);
            }
            if(mCheckListioner!=null){
                mCheckListioner.onChecked();
            }
        } else {
            if (drawable_top_Normal != null) {
                img_top.setBackground(drawable_top_Normal);
            }
            if(mCheckListioner!=null){
                mCheckListioner.unChecked();
            }
        }
    }

    public ComTabItem(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.com_tab_item, null);
        img = view.findViewById(R.id.img);
        img_top = view.findViewById(R.id.img_top);
        mTextView = view.findViewById(R.id.text);

        view.setOnClickListener(new ComClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                }
                // Passes the flipped value to setCheckStatus, which stores it again, swaps the top
                // image and notifies the listener.
                setCheckStatus(isChecked);
            }

            @Override
            protected void onFastClick(View v) {

            }
        });
        return view;
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }

    public interface CheckListioner {
        public void onChecked();

        public void unChecked();
    }
}
