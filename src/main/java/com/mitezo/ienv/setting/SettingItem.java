/*
 * A single settings row widget that inflates setting_com_item and offers setters for a title, a
 * value shown either as text or as an edit field, a switch and two images. showInut and showText
 * first call hideSomeAll, so showing one value view also hides the other, the switch and the icon.
 * setTxt_value writes the same string to both value views, so whichever one is visible shows it.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.widget.BaseWidget;

//设置项样式,一行标题如 当量值    后面引出一些配置，如值，单位选择
public class SettingItem extends BaseWidget {
    public SettingItem(Context context) {
        super(context);
    }

    private TextView txt_title;
    private TextView txt_value;
    private EditText etx_value;
    private ImageView img_right;
    private ImageView img;
    private Switch swt;

    /**
     * Reads only the edit field; that field also holds whatever setTxt_value last wrote.
     */
    public String getInput() {
        return etx_value.getText().toString();
    }

    /**
     * Only a type exactly equal to TYPE_TEXT_FLAG_MULTI_LINE turns on top-aligned, wrapping text
     * input. A type that combines it with other flags leaves the field as set by setInputType alone.
     */
    public void setInputType(int  type) {
        // Applied first so that every other type takes effect; the multi-line branch then replaces
        // it.
        etx_value.setInputType(type);
        if(type == EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE){
            // The multi-line flag carries no input class by itself, so it is combined with
            // TYPE_CLASS_TEXT to make a text field.
            etx_value.setInputType(EditorInfo.TYPE_CLASS_TEXT | type);
            etx_value.setGravity(Gravity.TOP);
            etx_value.setSingleLine(false);
            etx_value.setHorizontallyScrolling(false);
        }
    }

    public void showSwitch(boolean isShow){
        if(isShow) {
            swt.setVisibility(View.VISIBLE);
        }else {
            swt.setVisibility(View.GONE);
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the icon keeps its space in the row.
     */
    public void showIcon(boolean isShow){
        if(isShow) {
            img.setVisibility(View.VISIBLE);
        }else {
            img.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * hideSomeAll runs first and hides the switch as well, so showSwitch must be called after this
     * if the switch is needed.
     */
    public void showInut(boolean isShow){

        hideSomeAll();
        if(isShow) {
            etx_value.setVisibility(View.VISIBLE);
        }else {
            etx_value.setVisibility(View.GONE);
        }
    }

    public void showText(boolean isShow){
        hideSomeAll();
        if(isShow) {
            txt_value.setVisibility(View.VISIBLE);
        }else {
            txt_value.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the title and the right image untouched; the icon becomes INVISIBLE, so the row's
     * spacing stays the same.
     */
    public void hideSomeAll(){
        txt_value.setVisibility(View.GONE);
        etx_value.setVisibility(View.GONE);
        swt.setVisibility(View.GONE);
        img.setVisibility(View.INVISIBLE);
    }
    protected View initView() {
        // Inflated with a null parent, so the inflater does not apply the layout params of the
        // layout's root element.
        View view = LayoutInflater.from(mContext).inflate(R.layout.setting_com_item,null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_value = (TextView) view.findViewById(R.id.txt_value);
        etx_value = (EditText) view.findViewById(R.id.etx_value);
        img = (ImageView) view.findViewById(R.id.img);
        img_right = (ImageView) view.findViewById(R.id.img_right);

        swt = (Switch) view.findViewById(R.id.swt);

        return view;
    }

    public void setTxt_title(String str) {
        txt_title.setText(str);
    }

    public void setTxt_value(String str) {
        txt_value.setText(str);
        etx_value.setText(str);
    }

    public void setImg(Drawable main,Drawable right) {
        img.setBackground(main);
        img_right.setBackground(right);
    }

    public void setTextColor(int titleColor,int valueColor) {
        txt_title.setTextColor(titleColor);
        txt_value.setTextColor(valueColor);
    }

    /**
     * Only the title grows, to 25dp; the value text keeps its size.
     */
    public void setBigger() {
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
    }

    /**
     * The listener goes on the row's root view rather than on a single child view.
     */
    public void setOnclick(View.OnClickListener onClickListener) {
        root.setOnClickListener(onClickListener);
    }

    /**
     * Only blocks taps on the switch; setCheckStatus can still change it from code.
     */
    public void setCheckAble(boolean isAble){
        if(isAble){
            swt.setClickable(true);
        }else {
            swt.setClickable(false);
        }
    }

    /**
     * setChecked notifies the listener set through setOnCheck only when the state actually
     * changes.
     */
    public void setCheckStatus(boolean isCheck){
        swt.setChecked(isCheck);
    }

    public boolean getCheckStatus(){
        return swt.isChecked();
    }
    public void setOnCheck(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        swt.setOnCheckedChangeListener(onCheckedChangeListener);
    }


    public void setBackground() {


    }

    protected boolean updateTheme() {

        return false;
    }
}
