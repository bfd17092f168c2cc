/*
 * Bottom action bar for the folder screen, made of three tabs (delete, choose all, export).
 * initView builds the tabs, records them in itemList and wires each tab's check events to an
 * optional outer listener. updateTheme then swaps in localized labels for the configured language.
 * Outer listeners may be set at any time through setCheckListioner, and each callback checks for
 * null first, so events before that call are dropped.
 */
package com.mitezo.ienv.folder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.common.language.LangUtil_Folder;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComTabBarLayout;
import com.mitezo.ienv.widget.ComTabItem;

import java.util.ArrayList;
import java.util.List;

public class BottomBar_Folder extends BaseWidget {

    /**
     * Holds tabs by id order: index 0 is Delete (id 1), 1 is Export (id 2), 2 is Choose All (id
     * 3). This differs from the on-screen order, and updateTheme and the listeners index into it.
     */
    private List<ComTabItem> itemList;
    private ComTabItem.CheckListioner mCheckListioner_Tab1;
    private ComTabItem.CheckListioner mCheckListioner_Tab2;
    private ComTabItem.CheckListioner mCheckListioner_Tab3;

    public BottomBar_Folder(Context context) {
        super(context);
        // updateTheme reads itemList.get(0..2), so itemList must already be filled by initView
        // when this runs.
        updateTheme();
    }

    /**
     * Replaces all three outer listeners at once; passing null for a tab silences its forwarding.
     */
    public void setCheckListioner(ComTabItem.CheckListioner mCheckListioner_Tab1, ComTabItem.CheckListioner mCheckListioner_Tab2,
                                  ComTabItem.CheckListioner mCheckListioner_Tab3) {
        this.mCheckListioner_Tab1 = mCheckListioner_Tab1;
        this.mCheckListioner_Tab2 = mCheckListioner_Tab2;
        this.mCheckListioner_Tab3 = mCheckListioner_Tab3;
    }

    /**
     * Tabs are created as 1, 3, 2 and added in that order, so the bar shows Delete, Choose All,
     * Export from start to end.
     */
    @Override
    protected View initView() {

        itemList = new ArrayList<>();

        final ComTabBarLayout mCoTabBarLayout = new ComTabBarLayout(mContext);

        final ComTabItem mTabItem1 = new ComTabItem(mContext);
        mTabItem1.mId = 1;
        mTabItem1.setDrawable_Icon(mContext.getDrawable(R.drawable.ic_delete));
        mTabItem1.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        mTabItem1.setText("Delete");

        final ComTabItem mTabItem3 = new ComTabItem(mContext);
        mTabItem3.mId = 3;
        mTabItem3.setDrawable_Icon(mContext.getDrawable(R.drawable.ic_select_all));
        mTabItem3.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        mTabItem3.setText("Choose All");

        final ComTabItem mTabItem2 = new ComTabItem(mContext);
        mTabItem2.mId = 2;
        mTabItem2.setDrawable_Icon(mContext.getDrawable(R.drawable.ic_share));
        mTabItem2.setDrawableTop(new ColorDrawable(), new ColorDrawable());
        mTabItem2.setText("Export");

        LinearLayout.LayoutParams mTabItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The same params object is shared by all three tabs, giving each an equal weight of 1.
        mTabItemParams.weight = 1f;

        mCoTabBarLayout.addTabItem(mTabItem1, mTabItemParams);
        mCoTabBarLayout.addTabItem(mTabItem3, mTabItemParams);
        mCoTabBarLayout.addTabItem(mTabItem2, mTabItemParams);

        // Added as 1, 2, 3 rather than in display order, so indices 0, 1, 2 match ids 1, 2, 3.
        itemList.add(mTabItem1);
        itemList.add(mTabItem2);
        itemList.add(mTabItem3);

        mTabItem1.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                // Passes the tab itself to unCheckMe, clearing this tab's own checked state before
                // forwarding the event.
                unCheckMe(itemList.get(0));
                if (mCheckListioner_Tab1 != null) {
                    mCheckListioner_Tab1.onChecked();
                }
            }

            @Override
            public void unChecked() {
                if (mCheckListioner_Tab1 != null) {
                    mCheckListioner_Tab1.unChecked();
                }
            }
        });

        mTabItem2.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(itemList.get(1));
                if (mCheckListioner_Tab2 != null) {
                    mCheckListioner_Tab2.onChecked();
                }

            }

            @Override
            public void unChecked() {
                if (mCheckListioner_Tab2 != null) {
                    mCheckListioner_Tab2.unChecked();
                }
            }
        });

        mTabItem3.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(itemList.get(2));
                if (mCheckListioner_Tab3 != null) {
                    mCheckListioner_Tab3.onChecked();
                }

            }

            @Override
            public void unChecked() {
                if (mCheckListioner_Tab3 != null) {
                    mCheckListioner_Tab3.unChecked();
                }
            }
        });

        return mCoTabBarLayout.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        int mLangId = MyApp.getInstance().getmConfigBean().mLangBean.id;
        // Each label is looked up by the current language id and a per-label key; the results go
        // to itemList indices 0, 1 and 2, which are Delete, Export and Choose All.
        String mDelStr = LangUtil_Folder.getInstance().getWordStrByType(mLangId, LangUtil_Folder.WKEY_bottom_delete);
        String mExportStr = LangUtil_Folder.getInstance().getWordStrByType(mLangId, LangUtil_Folder.WKEY_bottom_export);
        String mChooseAllStr = LangUtil_Folder.getInstance().getWordStrByType(mLangId, LangUtil_Folder.WKEY_bottom_choose_all);

        itemList.get(0).setText(mDelStr);
        itemList.get(1).setText(mExportStr);
        itemList.get(2).setText(mChooseAllStr);

        return false;
    }

    /**
     * Calls setCheckStatus(false) only when the tab reports it is checked.
     */
    private void unCheckMe(ComTabItem mTab) {
        if (mTab.isChecked()) {
            mTab.setCheckStatus(false);
        }
    }

    /**
     * Unchecks every checked item whose mId differs from mTab's; with a null mTab, every checked
     * item is unchecked. Items are matched by mId, not by reference.
     */
    private void unCheckOther(ComTabItem mTab) {
        for (ComTabItem mItem : itemList) {
            if ((mTab == null || mTab.mId != mItem.mId) && mItem.isChecked()) {
                mItem.setCheckStatus(false);
            }
        }
    }
}
