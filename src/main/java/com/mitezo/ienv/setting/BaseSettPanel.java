/*
 * Builds a scrolling settings screen: a title bar sits in the header, and the content holds five
 * sections of rows (measure, record, PDF report, about, disconnect). Most rows open a dialog
 * fragment through mFragmentManager. When the user confirms, the handler writes the choice into
 * the ConfigBean held by MyApp and saves it at once. The constructor runs in a fixed order: super
 * builds the views, then bindClick, then hidSomeAll hides the measure rows, then updateTheme fills
 * in the titles. Back and disconnect events go to an optional SettingListioner.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.ConfigBean;
import com.mitezo.ienv.bean.SelectorBean;
import com.mitezo.ienv.common.BluetoothClient;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.TimeUtil;
import com.mitezo.ienv.common.ToastUtil;
import com.mitezo.ienv.common.language.LangUtil_Setting;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComLayout_scroll;
import com.mitezo.ienv.widget.ComTitleBar;
import com.mitezo.ienv.widget.ListSelector;

/**
 * Subclasses can override bindClick and hidSomeAll to change which rows react or show. The item
 * fields are protected, and no field here has an initializer. If initView runs during
 * super(context), an initializer would overwrite the views it created.
 */
public class BaseSettPanel extends BaseWidget {
    /**
     * Every dialog opened from a row is shown on this manager, and each row uses its own tag.
     */
    protected FragmentManager mFragmentManager;
    /**
     * A single instance, full width and 40 dp high, is passed to every addView call. Every row
     * therefore shares this object, and changing it later would resize all rows.
     */
    protected LinearLayout.LayoutParams params;

    //根部容器
    protected ComLayout_scroll mComLayout_scroll;
    protected ComTitleBar mComTitleBar;
    protected ComLayout_UMD mComLayout_UMD;

    /**
     * This stays null until setmSettingListioner is called, so each use checks it first.
     */
    protected SettingListioner mSettingListioner;

    //记录参数部分
    protected SettingItem item_Record_head, item_Record_interval, item_Record_stop;

    //量具参数部分
    protected SettingItem item_Measure_head, item_Measure_unit_1, item_Measure_max_1, item_Measure_min_1, item_Measure_unit_2, item_Measure_max_2, item_Measure_min_2,
            item_Alarm_switch_1, item_Alarm_switch_2;

    //pdf报告部分
    private SettingItem item_PDF_head, item_Pdf_Customer, item_PDF_Company;

    //关于APP部分
    private SettingItem item_About_head, item_Language, item_About_help;

    //断开连接部分
    private SettingItem item_Disconnect_head;

    /**
     * hidSomeAll and updateTheme dereference items that only initView assigns. initView must
     * therefore have run by the time super(context) returns.
     */
    public BaseSettPanel(Context context, FragmentManager fragmentManager) {
        super(context);
        mFragmentManager = fragmentManager;
        // When bindClick is called from here, a subclass override runs before that subclass's own
        // field initializers and constructor body.
        bindClick();
        hidSomeAll();
        updateTheme();
    }

    /**
     * Builds the tree: the UMD layout has a header and a content area, a scroll layout sits inside
     * the content, and the rows go inside the scroll. Only the UMD root is returned.
     */
    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        // This must be assigned before the init*Part calls below, because each of them passes it
        // to addView.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.dip2px(getmContext(), 40.0F));
        mComLayout_scroll = new ComLayout_scroll(getmContext());
        mComLayout_UMD.getContent().addView(mComLayout_scroll.getRoot());
        mComLayout_UMD.getContent().setBackgroundColor(getmContext().getColor(R.color.white));

        // The title bar needs the header to exist. The order of the section calls sets the
        // top-to-bottom order on screen.
        initTitleBar();
        initMeasurePart(true);
        initRecordPart(true);
        initPDFPart(true);
        initAboutPart(true);
        initConnectPart(true);

        return mComLayout_UMD.getRoot();
    }

    /**
     * Looks up each translatable title again using the language id currently in the config.
     * Calling this after the language changes therefore relabels the screen in place.
     */
    @Override
    protected boolean updateTheme() {
        mComTitleBar.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Setting_Title));

        // These measure titles are literal strings, so they stay the same whatever the language
        // setting.
        item_Measure_head.setTxt_title("Measure");
        item_Measure_unit_1.setTxt_title("单位-1");
        item_Measure_unit_2.setTxt_title("单位-2");
        item_Measure_min_1.setTxt_title("预警最小值-1");
        item_Measure_max_1.setTxt_title("预警最大值-1");
        item_Measure_max_2.setTxt_title("预警最大值-2");
        item_Measure_min_2.setTxt_title("预警最小值-2");

        item_Record_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Record_head));
        item_Record_interval.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Record_interval));
        item_Record_stop.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Record_stop));

        item_PDF_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_head));
        item_Pdf_Customer.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Customer));
        item_PDF_Company.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_PDF_Company));

        item_About_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_head));
        item_Language.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_Language));
        item_About_help.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_help));

        item_Disconnect_head.setTxt_title(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_Connect_head));
        return false;
    }

    /**
     * Fills the header with a full-size title bar. Back is forwarded to the listener.
     */
    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSettingListioner != null) {
                    mSettingListioner.onBack();
                }
            }
        });
        // The right-hand button is not used on this screen, so it is removed from the layout.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    /**
     * Section heads share a style: gray background, white text, no icon, and the setBigger
     * styling. Below the head come two unit rows, two alarm switches, and max/min rows for two
     * channels.
     */
    private void initMeasurePart(boolean show) {
        item_Measure_head = new SettingItem(getmContext());
        item_Measure_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_Measure_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_Measure_head.setTxt_value("");
        item_Measure_head.showIcon(false);
        item_Measure_head.setBigger();

        item_Measure_unit_1 = new SettingItem(getmContext());
        item_Measure_unit_1.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_unit_1.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Measure_unit_1.setTxt_value("m/s");


        item_Measure_unit_2 = new SettingItem(getmContext());
        item_Measure_unit_2.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_unit_2.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Measure_unit_2.setTxt_value("CC");

        item_Alarm_switch_1 = new SettingItem(getmContext());
        item_Alarm_switch_1.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Alarm_switch_1.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Alarm_switch_1.setTxt_value("");
        // The two alarm rows show a switch instead of a value.
        item_Alarm_switch_1.showSwitch(true);


        item_Alarm_switch_2 = new SettingItem(getmContext());
        item_Alarm_switch_2.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Alarm_switch_2.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Alarm_switch_2.setTxt_value("");
        item_Alarm_switch_2.showSwitch(true);

        item_Measure_max_1 = new SettingItem(getmContext());
        item_Measure_max_1.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_max_1.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        // The value texts of the max/min rows are fixed placeholders. Nothing in this file updates
        // them.
        item_Measure_max_1.setTxt_value("xx.x m/s");


        item_Measure_min_1 = new SettingItem(getmContext());
        item_Measure_min_1.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_min_1.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Measure_min_1.setTxt_value("xx.x m/s");


        item_Measure_max_2 = new SettingItem(getmContext());
        item_Measure_max_2.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_max_2.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Measure_max_2.setTxt_value("xx.x C");


        item_Measure_min_2 = new SettingItem(getmContext());
        item_Measure_min_2.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Measure_min_2.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Measure_min_2.setTxt_value("xx.x C");

        // Rows are added in a different order from the one they were created in. On screen the
        // units come first, then the switches, then max 1, min 1, max 2, min 2.
        mComLayout_scroll.getContent().addView(item_Measure_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_unit_1.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_unit_2.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Alarm_switch_1.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Alarm_switch_2.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_max_1.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_min_1.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_max_2.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Measure_min_2.getRoot(), params);
    }

    /**
     * The interval and stop rows show values read from the saved record parameters. Tapping either
     * row opens a picker that writes straight back to the config.
     */
    private void initRecordPart(boolean show) {
        item_Record_head = new SettingItem(getmContext());
        item_Record_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_Record_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_Record_head.setTxt_value("");
        item_Record_head.showIcon(false);
        item_Record_head.setBigger();

        item_Record_interval = new SettingItem(getmContext());
        item_Record_interval.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Record_interval.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));

        item_Record_stop = new SettingItem(getmContext());
        item_Record_stop.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Record_stop.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));

        mComLayout_scroll.getContent().addView(item_Record_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Record_interval.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Record_stop.getRoot(), params);

        // Concatenating with an empty string turns a null mIntervalName into the text "null"
        // rather than throwing.
        item_Record_interval.setTxt_value("" + MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalName);
        // mDuration holds milliseconds; the stop handler below stores it that way.
        item_Record_stop.setTxt_value(TimeUtil.long2HH_mm_ss(MyApp.getInstance().getmConfigBean().mRecordParam.mDuration));

        // Opens the h/m/s picker. Each change updates the row, converts the time to milliseconds
        // and saves the config.
        item_Record_stop.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordStopFrag.Builder builder = new RecordStopFrag.Builder();
                builder.setmCheckListioner(new RecordStopPanel.OnChangeListioner() {
                    @Override
                    public void onChange(int h, int m, int s) {
                        // The toast and the row text both use plain h:m:s without padding, so 1 h
                        // 5 min shows as 1:5:0.
                        ToastUtil.showShortMsg(getmContext(), h + ":" + m + ":" + s);

                        item_Record_stop.setTxt_value(h + ":" + m + ":" + s);

                        // Example: 1:30:0 gives 1×3600 + 30×60 + 0 = 5400 s, and 5400 × 1000 =
                        // 5,400,000 ms. The arithmetic is done in int before it is assigned.
                        MyApp.getInstance().getmConfigBean().mRecordParam.mDuration = (h * 3600 + m * 60 + s) * 1000;
                        // Saving inside the callback persists every change as soon as it is
                        // confirmed; no separate save step exists.
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                builder.build().show(mFragmentManager, "item_Record_stop");
            }
        });

        // Opens a list of intervals built by genIntervalSelectItem, with the current choice
        // marked. The selected id, scaled value and name are all stored together.
        item_Record_interval.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnitFrag.Builder builder = new UnitFrag.Builder();
                builder.setmCheckListioner(new UnitPicker.OnSelectedListener() {
                    @Override
                    public void onSelectedItem(UnitPicker.SelectBean selectBean) {
                        item_Record_interval.setTxt_value("" + selectBean.name);

                        MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalId = selectBean.id;
                        // The cast applies to selectBean.value alone, so any fractional part is
                        // dropped. The multiplication by the long literal 1000l then yields a
                        // long; a value of 5 becomes 5000.
                        MyApp.getInstance().getmConfigBean().mRecordParam.mInterval = (int) selectBean.value * 1000l;
                        MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalName = selectBean.name;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());

                    }
                });
                // The current selection is passed with only id and name filled in, and both come
                // from the saved record parameters.
                UnitPicker.SelectBean selectedBean = new UnitPicker.SelectBean();
                selectedBean.id = MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalId;
                selectedBean.name = MyApp.getInstance().getmConfigBean().mRecordParam.mIntervalName;
                builder.setList(UnitPicker.genIntervalSelectItem(), selectedBean);
                builder.build().show(mFragmentManager, "item_Record_interval");
            }
        });
    }

    /**
     * Both PDF rows start with an empty value. Each one opens a form dialog whose onSave stores
     * the edited object in the config and saves it.
     */
    private void initPDFPart(boolean show) {
        item_PDF_head = new SettingItem(getmContext());
        item_PDF_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_PDF_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_PDF_head.setTxt_value("");
        item_PDF_head.showIcon(false);
        item_PDF_head.setBigger();

        item_Pdf_Customer = new SettingItem(getmContext());
        item_Pdf_Customer.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Pdf_Customer.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Pdf_Customer.setTxt_value("");

        item_PDF_Company = new SettingItem(getmContext());
        item_PDF_Company.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_PDF_Company.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_PDF_Company.setTxt_value("");

        mComLayout_scroll.getContent().addView(item_PDF_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Pdf_Customer.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_PDF_Company.getRoot(), params);

        item_Pdf_Customer.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomInfoFrag.Builder builder = new CustomInfoFrag.Builder();
                builder.setmCheckListioner(new CustomInfoPanel.OnChangeListioner() {
                    @Override
                    public void onSave(ConfigBean.CustomerInfo customerInfo) {
                        // The whole CustomerInfo object is replaced with the one the dialog
                        // returns, not merged field by field.
                        MyApp.getInstance().getmConfigBean().mCustomerInfo = customerInfo;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                builder.build().show(mFragmentManager, "item_Pdf_Customer");
            }
        });

        item_PDF_Company.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompanyInfoFrag.Builder builder = new CompanyInfoFrag.Builder();
                builder.setmCheckListioner(new CompanyInfoPanel.OnChangeListioner() {
                    @Override
                    public void onSave(ConfigBean.CompanyInfo companyInfo) {
                        // The whole CompanyInfo object is replaced and saved, in the same way as
                        // the customer info.
                        MyApp.getInstance().getmConfigBean().mCompanyInfo = companyInfo;
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                    }
                });
                builder.build().show(mFragmentManager, "item_Pdf_Company");
            }
        });
    }

    /**
     * The language row opens a language list, and the help row opens the about dialog.
     */
    private void initAboutPart(boolean show) {
        item_About_head = new SettingItem(getmContext());
        item_About_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_About_head.setTextColor(getmContext().getColor(R.color.white), getmContext().getColor(R.color.white));
        item_About_head.setTxt_value("");
        item_About_head.showIcon(false);
        item_About_head.setBigger();

        item_Language = new SettingItem(getmContext());
        item_Language.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_Language.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_Language.setTxt_value("");

        item_About_help = new SettingItem(getmContext());
        item_About_help.getRoot().setBackgroundColor(getmContext().getColor(R.color.white));
        item_About_help.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.black));
        item_About_help.setTxt_value("");

        mComLayout_scroll.getContent().addView(item_About_head.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_Language.getRoot(), params);
        mComLayout_scroll.getContent().addView(item_About_help.getRoot(), params);

        item_Language.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LangDialog.Builder builder = new LangDialog.Builder();
                builder.setmCheckListioner(new ListSelector.CheckListioner() {
                    @Override
                    public void onCheck(SelectorBean selectorBean) {
                        // The new language has to be stored before updateTheme runs, because
                        // updateTheme reads mLangBean.id from this same config.
                        MyApp.getInstance().getmConfigBean().updateLangBean(selectorBean);
                        MyApp.getInstance().saveConfigBean(MyApp.getInstance().getmConfigBean());
                        updateTheme();
                    }
                });
                builder.build().show(mFragmentManager, "item_Language");
            }
        });

        item_About_help.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The about dialog has no listener, so opening it changes nothing in the config.
                new AboutFrag.Builder().build().show(mFragmentManager, "item_About_help");
            }
        });
    }


    /**
     * The disconnect section is just a styled head row that reacts to taps. Unlike the other
     * heads, it passes black as the first text colour.
     */
    private void initConnectPart(boolean show) {
        item_Disconnect_head = new SettingItem(getmContext());
        item_Disconnect_head.getRoot().setBackgroundColor(getmContext().getColor(R.color.gray));
        item_Disconnect_head.setTextColor(getmContext().getColor(R.color.black), getmContext().getColor(R.color.white));
        item_Disconnect_head.setTxt_value("");
        item_Disconnect_head.showIcon(false);
        item_Disconnect_head.setBigger();

        mComLayout_scroll.getContent().addView(item_Disconnect_head.getRoot(), params);
        item_Disconnect_head.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bluetooth link is closed first, then the listener is told. The disconnect
                // happens even when no listener is set.
                BluetoothClient.getInstance().disConnectDevice();
                if (mSettingListioner != null) {
                    mSettingListioner.onDisconect();
                }
            }
        });
    }


    /**
     * onBack comes from the title bar's back button, and onDisconect from the disconnect row.
     */
    public interface SettingListioner {
        void onBack();

        void onDisconect();
    }

    /**
     * Can be called at any time after construction, because the click handlers read the field when
     * a click happens. Passing null silences both events.
     */
    public void setmSettingListioner(SettingListioner listioner) {
        mSettingListioner = listioner;
    }

    /**
     * Hides every measure row except its head, using GONE so the hidden rows take no space. A
     * subclass can override this to show some of them again.
     */
    protected void hidSomeAll() {

        item_Measure_unit_1.getRoot().setVisibility(View.GONE);
        item_Measure_unit_2.getRoot().setVisibility(View.GONE);

        item_Alarm_switch_1.getRoot().setVisibility(View.GONE);
        item_Alarm_switch_2.getRoot().setVisibility(View.GONE);

        item_Measure_max_1.getRoot().setVisibility(View.GONE);
        item_Measure_max_2.getRoot().setVisibility(View.GONE);

        item_Measure_min_1.getRoot().setVisibility(View.GONE);
        item_Measure_min_2.getRoot().setVisibility(View.GONE);

    }

    /**
     * An empty hook that the constructor calls after the views exist. Subclasses put their extra
     * click wiring here.
     */
    protected void bindClick() {

    }
}
