/*
 * Builds a scrollable form for the company's details: a title bar, eight editable rows filled from
 * the company info in the app's shared config, and a row with save and clear buttons. initView
 * creates every widget. The constructor then runs bindClick and updateTheme, and both use fields
 * that only initView assigns, so they must stay after it. Pressing save copies each row's current
 * input into a new company info object and passes it to the registered listener. The panel reads
 * the shared config but never writes to it, so storing the result is up to the listener.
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

public class CompanyInfoPanel extends BaseWidget {
    private ComLayout_UMD mComLayout_UMD;
    /**
     * Receives the collected company info on save; while it is null, the save button does nothing.
     */
    private OnChangeListioner mOnChangeListioner;

    private ComTitleBar mComTitleBar;
    private ComLayout_scroll mComLayout_scroll;
    /**
     * One shared 40 dp height, reused for all seven single-line rows.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Each row is kept in a field so that bindClick can read its input and updateTheme can relabel
     * it after the view is built.
     */
    private SettingItem item_name;
    private SettingItem item_phone;
    private SettingItem item_addr;
    private SettingItem item_email;
    private SettingItem item_addr_net;
    private SettingItem item_desc;
    private SettingItem item_name_it;
    private SettingItem item_phone_it;
    private ButtomItem buttomItem;

    public CompanyInfoPanel(Context context) {
        super(context);
        // Both calls use the title bar, rows and button row assigned in initView, so they depend
        // on the view already existing when super(context) returns.
        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        // Created before any row so the seven single-line rows can share it; the 40 dp height is
        // converted to pixels for the current screen.
        params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.dip2px(getmContext(), 40.0F));
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // The title bar goes into the outer layout's header, and the form goes into its content
        // area.
        initTitle();
        // The rows are placed inside a scroll layout, so a screen too short for all of them can
        // still reach the button row at the bottom.
        mComLayout_scroll = new ComLayout_scroll(getmContext());
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.white));
        item_name = new SettingItem(mContext);
        item_name.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_name.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        // updateTheme, which runs from the constructor, replaces these fixed titles with labels
        // from the language table; the note row is the only exception and keeps its fixed text.
        item_name.setTxt_title("公司名称：");
        // Each row starts with the value currently held in the shared config, so the form opens
        // showing what is stored there.
        item_name.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.name);
        // Makes the row an editable field; getInput is what the save handler reads back from it
        // later.
        item_name.showInut(true);
        item_name.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_name.getRoot(), params);
        item_phone = new SettingItem(mContext);
        item_phone.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_phone.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_phone.setTxt_title("传真号码：");
        item_phone.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.phoneNum);
        item_phone.showInut(true);
        // The phone input class brings up a phone-number keyboard for this row only.
        item_phone.setInputType(InputType.TYPE_CLASS_PHONE);
        mComLayout_scroll.getContent().addView(item_phone.getRoot(), params);
        item_addr = new SettingItem(mContext);
        item_addr.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_addr.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_addr.setTxt_title("公司地址：");
        item_addr.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.addr);
        item_addr.showInut(true);
        item_addr.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_addr.getRoot(), params);
        item_email = new SettingItem(mContext);
        item_email.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_email.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_email.setTxt_title("邮件地址：");
        item_email.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.email);
        item_email.showInut(true);
        item_email.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_email.getRoot(), params);
        item_addr_net = new SettingItem(mContext);
        item_addr_net.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_addr_net.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_addr_net.setTxt_title("公司网址：");
        item_addr_net.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.addr_net);
        item_addr_net.showInut(true);
        item_addr_net.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_addr_net.getRoot(), params);
        item_name_it = new SettingItem(mContext);
        item_name_it.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_name_it.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_name_it.setTxt_title("技术员姓名：");
        item_name_it.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.name_it);
        item_name_it.showInut(true);
        item_name_it.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_name_it.getRoot(), params);
        item_phone_it = new SettingItem(mContext);
        item_phone_it.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_phone_it.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_phone_it.setTxt_title("技术电话号码：");
        item_phone_it.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.phoneNum_it);
        item_phone_it.showInut(true);
        item_phone_it.setInputType(InputType.TYPE_CLASS_TEXT);
        mComLayout_scroll.getContent().addView(item_phone_it.getRoot(), params);
        item_desc = new SettingItem(mContext);
        item_desc.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_desc.setTextColor(mContext.getColor(R.color.black), mContext.getColor(R.color.black));
        item_desc.setTxt_title("注释：");
        item_desc.setTxt_value(MyApp.getInstance().getmConfigBean().mCompanyInfo.desc);
        item_desc.showInut(true);
        item_desc.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The note row gets its own 120 dp height, three times a normal row, through the width and
        // height overload of addView instead of the shared params.
        mComLayout_scroll.getContent().addView(item_desc.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(), 120.0F));
        // This local shadows the field. The rows above keep the 40 dp params (the note row its own
        // 120 dp), and only the button row gets 60 dp.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DeviceUtil.dip2px(getmContext(), 60.0F));
        buttomItem = new ButtomItem(getmContext());
        // setText and setClickListener both take the save entry first and the clear entry second;
        // updateTheme sets these labels again from the language table.
        buttomItem.setText("保存", "清空");
        mComLayout_scroll.getContent().addView(buttomItem.getRoot(), params);
        // Only the outer layout's root is returned; the header, scroll area and every row sit
        // beneath it.
        return mComLayout_UMD.getRoot();
    }

    private void bindClick() {
        // The first listener goes with the save label, matching the argument order used in
        // setText.
        buttomItem.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored and no input is read.
                if (mOnChangeListioner != null) {
                    // A new object is built on every click instead of editing the config's own
                    // copy, so the shared config stays unchanged unless the listener applies the
                    // result.
                    ConfigBean.CompanyInfo companyInfo = new ConfigBean.CompanyInfo();
                    companyInfo.name = item_name.getInput();
                    companyInfo.phoneNum = item_phone.getInput();
                    companyInfo.addr = item_addr.getInput();
                    companyInfo.email = item_email.getInput();
                    companyInfo.addr_net = item_addr_net.getInput();
                    companyInfo.desc = item_desc.getInput();
                    companyInfo.phoneNum_it = item_phone_it.getInput();
                    companyInfo.name_it = item_name_it.getInput();
                    // All eight values are passed at once, and none is checked here, so an empty
                    // field reaches the listener as whatever getInput returns.
                    mOnChangeListioner.onSave(companyInfo);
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
        // The language id is read from the shared config on every call, so calling this again
        // after the language changes relabels the panel without rebuilding it.
        mComTitleBar.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company));
        item_name.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company_name));
        item_phone.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company_phone));
        item_addr.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company_address));
        item_email.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company_email));
        item_addr_net.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company_addr_net));
        item_name_it.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company_name_it));
        item_phone_it.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company_phone_it));
        // The note row's title is not looked up and stays the same in every language.
        item_desc.setTxt_title("注释：");
        String save = LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_COM_save);
        String clean = LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_COM_clean);
        buttomItem.setText(save, clean);
        // Always returns false.
        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        // The title bar fills the whole header area.
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only a starting title; updateTheme replaces it with the localized one.
        mComTitleBar.setTitle("公司信息");
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // GONE removes the right-hand button from the layout, so it takes up no space instead of
        // leaving a blank gap.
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

    /**
     * Callback through which the edited company details leave the panel.
     */
    public interface OnChangeListioner {
        void onSave(ConfigBean.CompanyInfo companyInfo);
    }
}
