/*
 * Builds the same kind of scrollable form for the customer: five editable rows filled from the
 * customer info in the shared config, above a save and clear button row. initView must build the
 * rows and buttons first, because the constructor then calls bindClick and updateTheme, which use
 * them. On save, the current inputs are copied into a new customer info object and passed to the
 * registered listener. Nothing here writes back to the shared config.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.language.LangUtil_Setting;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComLayout_scroll;
import com.mitezo.ienv.widget.ComTitleBar;

public class CustomInfoPanel extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    /**
     * Receives the customer info on save; if it is never set, the save button does nothing.
     */
    private OnChangeListioner mOnChangeListioner;

    private ComTitleBar mComTitleBar;
    private ComLayout_scroll mComLayout_scroll;
    /**
     * One 40 dp height shared by the four single-line rows.
     */
    private LinearLayout.LayoutParams params;
    private SettingItem item_name;
    private SettingItem item_phone;
    private SettingItem item_addr;
    private SettingItem item_email;
    private SettingItem item_desc;
    private ButtomItem buttomItem;

    public CustomInfoPanel(Context context) {
        super(context);
        // Both calls use widgets that initView assigns, so they depend on the view already
        // existing when super(context) returns.
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.dip2px(getmContext(), 40.0F));
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_scroll = new ComLayout_scroll(getmContext());
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        // The title bar is already in the header at this point; the scroll area holding the rows
        // fills the content area under it.
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.white));
        item_name = new SettingItem(mContext);
        item_name.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_name.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        // Each fixed title here, the note row's included, is replaced by a language-table label
        // when updateTheme runs from the constructor.
        item_name.setTxt_title("客户名称：");
        // Rows are filled from the shared config's customer info, so the form opens with the
        // stored values.
        item_name.setTxt_value(MyApp.getInstance().getmConfigBean().mCustomerInfo.name);
        item_name.showInut(true);
        item_name.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_name.getRoot(), params);
        item_phone = new SettingItem(mContext);
        item_phone.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_phone.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_phone.setTxt_title("电话号码：");
        item_phone.setTxt_value(MyApp.getInstance().getmConfigBean().mCustomerInfo.phoneNum);
        item_phone.showInut(true);
        // Only the phone row asks for a phone-number keyboard.
        item_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        mComLayout_scroll.getContent().addView(item_phone.getRoot(), params);
        item_addr = new SettingItem(mContext);
        item_addr.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_addr.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_addr.setTxt_title("客户地址：");
        item_addr.setTxt_value(MyApp.getInstance().getmConfigBean().mCustomerInfo.addr);
        item_addr.showInut(true);
        item_addr.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_addr.getRoot(), params);
        item_email = new SettingItem(mContext);
        item_email.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_email.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_email.setTxt_title("邮件地址：");
        item_email.setTxt_value(MyApp.getInstance().getmConfigBean().mCustomerInfo.email);
        item_email.showInut(true);
        item_email.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_email.getRoot(), params);
        item_desc = new SettingItem(mContext);
        item_desc.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_desc.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_desc.setTxt_title("注释：");
        item_desc.setTxt_value(MyApp.getInstance().getmConfigBean().mCustomerInfo.desc);
        item_desc.showInut(true);
        item_desc.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The note row is 120 dp tall instead of 40, set through the width and height overload of
        // addView rather than the shared params.
        mComLayout_scroll.getContent().addView(item_desc.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(), 120.0F));
        // This local hides the field of the same name, so only the button row gets 60 dp; the rows
        // above keep the 40 dp field.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.dip2px(getmContext(), 60.0F));
        buttomItem = new ButtomItem(getmContext());
        // The save entry comes first and the clear entry second, the same order used in bindClick;
        // updateTheme sets these labels again.
        buttomItem.setText("保存", "清空");
        mComLayout_scroll.getContent().addView(buttomItem.getRoot(), params);
        return mComLayout_UMD.getRoot();
    }

    private void bindClick() {
        // The first listener belongs to the save entry, following the order in setText.
        buttomItem.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the click is ignored and no input is read.
                if (mOnChangeListioner != null) {
                    // A new object is built on each click, so the config's own customer info is
                    // never edited here.
                    ConfigBean.CustomerInfo customerInfo = new ConfigBean.CustomerInfo();
                    customerInfo.name = item_name.getInput();
                    customerInfo.phoneNum = item_phone.getInput();
                    customerInfo.addr = item_addr.getInput();
                    customerInfo.email = item_email.getInput();
                    customerInfo.desc = item_desc.getInput();
                    // All five values are sent together, and none is checked here first.
                    mOnChangeListioner.onSave(customerInfo);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected boolean updateTheme() {
        // Unlike the company panel, every label here is looked up, the note row's included, using
        // the language id read fresh on each call.
        mComTitleBar.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer));
        item_name.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer_name));
        item_phone.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer_phone));
        item_addr.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer_address));
        item_email.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer_email));
        item_desc.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer_desc));
        String save = LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_COM_save);
        String clean = LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_COM_clean);
        buttomItem.setText(save, clean);
        // Always returns false.
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only a starting title; updateTheme replaces it.
        mComTitleBar.setTitle("客户信息");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // GONE removes the right-hand button from the layout rather than just hiding it.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Lets the host screen attach its own behaviour to the title bar, such as the back button.
     */
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }

    /**
     * Replaces any earlier listener; passing null turns saving off.
     */
    public void setmOnChangeListioner(OnChangeListioner mOnChangeListioner) {
        this.mOnChangeListioner = mOnChangeListioner;
    }

    public interface OnChangeListioner {
        void onSave(ConfigBean.CustomerInfo customerInfo);
    }
}
