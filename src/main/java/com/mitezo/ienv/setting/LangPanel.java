/*
 * Shows the app's languages as a ListSelector under a ComTitleBar header, with the current
 * language checked. initView turns each LangBean from LangUtil_Base into a SelectorBean with the
 * same id and name, checks only the one whose id matches the language in the app config, and wires
 * tap handling. A tap stores the chosen bean and forwards it to the listener set through
 * setmCheckListioner. updateTheme puts the WK_About_Language word, looked up in the current
 * language, on the title bar, so it needs the title bar that initView creates.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.Lang.LangBean;
import com.mitezo.ienv.bean.SelectorBean;
import com.mitezo.ienv.common.DeviceUtil;
import com.mitezo.ienv.common.language.LangUtil_Base;
import com.mitezo.ienv.common.language.LangUtil_Setting;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTitleBar;
import com.mitezo.ienv.widget.ListSelector;

import java.util.ArrayList;
import java.util.List;

public class LangPanel extends BaseWidget {
    private ListSelector mListSelector;
    private ComLayout_UMD mComLayout_UMD;

    public LangPanel(Context context) {
        super(context);

        // updateTheme dereferences mComTitleBar, so the title bar must already exist when this
        // runs.
        updateTheme();
    }

    public void setmCheckListioner(ListSelector.CheckListioner listioner) {
        this.mCheckListioner = listioner;
    }

    /**
     * Read at tap time, so it may be assigned after the view is built.
     */
    private ListSelector.CheckListioner mCheckListioner;

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());

        // The list area is a fixed 200 dp tall, converted to pixels for this device's density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.dip2px(mContext, 200));
        mListSelector = new ListSelector(mContext);

        List<LangBean> langs = LangUtil_Base.getLangs();
        List<SelectorBean> list = new ArrayList<SelectorBean>();
        for (LangBean bean : langs) {
            SelectorBean data = new SelectorBean();
            data.id = bean.id;
            data.name = bean.name;
            list.add(data);
        }

        // Every bean's flag is written, true only where its id equals the configured language id,
        // so no stale check survives from the copy.
        for (SelectorBean bean : list) {
            if (MyApp.getInstance().getmConfigBean().mLangBean.id == bean.id) {
                bean.isCheck = true;
            } else {
                bean.isCheck = false;
            }
        }

        mListSelector.setList(list);

        mComLayout_UMD.getContent().addView(mListSelector.getRoot(), params);

        // The title bar goes into the header area while the list fills the content area, so their
        // build order does not affect layout.
        initTitleBar();

        bindClick();

        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        mComTitleBar.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_Language));
        return false;
    }

    private void bindClick() {
        mListSelector.setmCheckListioner(new ListSelector.CheckListioner() {
            @Override
            public void onCheck(SelectorBean bean) {
                // Keeps the latest tapped bean before forwarding it to the outer listener, if one
                // is set.
                mSelectorBean = bean;
                if (mCheckListioner != null) {
                    mCheckListioner.onCheck(bean);
                }
            }
        });
    }

    private void initTitleBar() {
        mComTitleBar = new ComTitleBar(mContext);

        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only the back button is used in this header.
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private SelectorBean mSelectorBean;
    private ComTitleBar mComTitleBar;

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }
}
