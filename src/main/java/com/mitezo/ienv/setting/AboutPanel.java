/*
 * Builds the "About" settings screen as a widget: a layout with a header and a content area, where
 * the header holds a title bar and the content holds a scroll area with a logo and two rows,
 * "help" and "check for updates". initView creates every view, and the constructor then wires
 * clicks and applies localized text. bindClick and updateTheme use fields made in initView, so
 * initView must have run by the time the superclass constructor returns. Row values and title
 * language come from the app's shared config.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.language.LangUtil_Setting;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComLayout_scroll;
import com.mitezo.ienv.widget.ComTitleBar;

/****** 设置 关于 界面************/
public class AboutPanel extends BaseWidget{

    /**
     * Outer layout: initTitle fills its header, and its content holds the scroll container.
     */
    private ComLayout_UMD mComLayout_UMD;
    private ComLayout_scroll mComLayout_scroll;

    private ComTitleBar mComTitleBar;

    private LogoWidget mLogoWidget;
    private SettingItem item_help,item_update;

    /**
     * bindClick and updateTheme run after super, because both need item_help, item_update and
     * mComTitleBar to exist already.
     */
    public AboutPanel(Context context) {
        super(context);

        bindClick();
        updateTheme();
    }

    @Override
    protected View initView() {
        // One params object is shared by both rows, giving each the full width and 40dp of height.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(getmContext(),40));

        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        mComLayout_scroll = new ComLayout_scroll(getmContext());
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.white));

        mLogoWidget = new LogoWidget(getmContext());
        // The logo sits above the rows at a fixed height of 150dp.
        mComLayout_scroll.getContent().addView(mLogoWidget.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,DeviceUtil.dip2px(getmContext(),150));

        item_help = new SettingItem(mContext);
        item_help.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_help.setTextColor(mContext.getColor(R.color.black),mContext.getColor(R.color.black));
        item_help.setTxt_title("帮助");
        // Both rows show the customer name from the config as their value.
        item_help.setTxt_value(MyApp.getInstance().getmConfigBean().mCustomerInfo.name);
        item_help.showInut(false);
        mComLayout_scroll.getContent().addView(item_help.getRoot(), params);

        item_update = new SettingItem(mContext);
        item_update.getRoot().setBackgroundColor(mContext.getColor(R.color.white));
        item_update.setTextColor(mContext.getColor(R.color.black),mContext.getColor(R.color.black));
        item_update.setTxt_title("检查更新");
        item_update.setTxt_value(MyApp.getInstance().getmConfigBean().mCustomerInfo.name);
        item_update.showInut(false);
        mComLayout_scroll.getContent().addView(item_update.getRoot(), params);



        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {

        mComTitleBar.setTitle( LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_head));
        item_help.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_help));
        item_update.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_help_updatecheck));

        return false;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // This default title is overwritten when the constructor calls updateTheme.
        mComTitleBar.setTitle("关于");

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The right button is hidden, so only the back button shows in the header.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);

    }

    private LinearLayout.LayoutParams	params;

    /**
     * Only the help row gets a listener here, and it starts HelpActy through the widget's context.
     */
    private void bindClick(){
        item_help.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getmContext(), com.mitezo.ienv.setting.HelpActy.class);
                getmContext().startActivity(intent);
            }
        });
    }

    /**
     * Returns the title bar built in initTitle, which stays null until initView has run.
     */
    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
