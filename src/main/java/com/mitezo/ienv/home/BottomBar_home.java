/*
 * Builds the home screen's two-tab bottom bar, real time and record, and passes each tab's check
 * events to listeners the caller supplies. initView creates both tabs with equal width and keeps
 * them in itemList, where index 0 is tab 1 and index 1 is tab 2. updateTheme then replaces the
 * fixed English labels with words in the configured language. setCheckListioner can be called at
 * any time after construction, because the tab callbacks read the stored listeners only when a tab
 * fires and skip them while they are null.
 */
package com.mitezo.ienv.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.common.language.LangUtil_Home;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComTabBarLayout;
import com.mitezo.ienv.widget.ComTabItem;

import java.util.ArrayList;
import java.util.List;

public class BottomBar_home extends BaseWidget {

    /**
     * These are the caller's listeners, null until setCheckListioner runs. Each tab's callbacks
     * forward only to their own listener.
     */
    private ComTabItem.CheckListioner mCheckListioner_Tab1,mCheckListioner_Tab2;

    private List<ComTabItem> itemList;

    public BottomBar_home(Context context) {
        super(context);
        // Relabels the tabs right away. It reads itemList, which initView fills, so initView must
        // have run by this point.
        updateTheme();
    }

    public void setCheckListioner(ComTabItem.CheckListioner mCheckListioner_Tab1,
                                  ComTabItem.CheckListioner mCheckListioner_Tab2){
        this.mCheckListioner_Tab1 = mCheckListioner_Tab1;
        this.mCheckListioner_Tab2 = mCheckListioner_Tab2;
    }

    @Override
    protected View initView() {
        ComTabBarLayout bottomBar = new ComTabBarLayout(mContext);
        ComTabItem comTabItem_Tab1 = new ComTabItem(mContext);
        comTabItem_Tab1.mId = 1;
        comTabItem_Tab1.setDrawableTop(null,null);
        comTabItem_Tab1.setDrawable_Icon(mContext.getDrawable(R.drawable.ic_actual));
        comTabItem_Tab1.setRootBackGround(mContext.getDrawable(R.drawable.bg_tab_left));
        // Placeholder label, replaced with the localized text in updateTheme.
        comTabItem_Tab1.setText("Real time");

        ComTabItem comTabItem_Tab2 = new ComTabItem(mContext);
        comTabItem_Tab2.mId = 2;
        comTabItem_Tab2.setDrawableTop(null,null);
        comTabItem_Tab2.setDrawable_Icon(mContext.getDrawable(R.drawable.ic_record));
        comTabItem_Tab2.setRootBackGround(mContext.getDrawable(R.drawable.bg_tab_right));
        comTabItem_Tab2.setText("Record");

        itemList = new ArrayList<>();
        itemList.add(comTabItem_Tab1);
        itemList.add(comTabItem_Tab2);

        // Both tabs get weight 1 so they share the width equally. The second tab gets a 1-pixel
        // left margin, which leaves a thin gap between them.
        LinearLayout.LayoutParams layoutParams_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_1.weight = 1;
        LinearLayout.LayoutParams layoutParams_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_2.weight = 1;
        layoutParams_2.leftMargin = 1;
        bottomBar.addTabItem(comTabItem_Tab1,layoutParams_1);
        bottomBar.addTabItem(comTabItem_Tab2,layoutParams_2);

        bottomBar.setBackgroundColor(getmContext().getColor(R.color.white));

        comTabItem_Tab1.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                // The tab clears its own checked flag through unCheckMe before it notifies the
                // caller.
                unCheckMe(itemList.get(0));
                if (mCheckListioner_Tab1 != null){
                    mCheckListioner_Tab1.onChecked();
                }
            }

            @Override
            public void unChecked() {
                // Both callbacks call the caller's onChecked, so the caller sees the same call
                // whether the tab reports checked or unchecked.
                if (mCheckListioner_Tab1 != null){
                    mCheckListioner_Tab1.onChecked();
                }
            }
        });
        comTabItem_Tab2.setmCheckListioner(new ComTabItem.CheckListioner() {
            @Override
            public void onChecked() {
                unCheckMe(itemList.get(1));
                if (mCheckListioner_Tab2 != null){
                    mCheckListioner_Tab2.onChecked();
                }
            }

            @Override
            public void unChecked() {
                if (mCheckListioner_Tab2 != null){
                    mCheckListioner_Tab2.onChecked();
                }
            }
        });

        return bottomBar.getRoot();
    }

    @Override
    public boolean updateTheme() {
        // Index 0 is tab 1 and index 1 is tab 2, matching the order in which initView adds them.
        itemList.get(0).setText(LangUtil_Home.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Home.WKEY_bottom_real));
        itemList.get(1).setText(LangUtil_Home.getInstance()
                .getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Home.WKEY_bottom_record));
        return false;
    }

    //取消非此ITEM的选中
    private void unCheckOther(ComTabItem item){
        // Items are matched by mId, so every item with a different id is unchecked if it is
        // checked.
        for (ComTabItem comTabItem_i : itemList){
            if (item.mId == comTabItem_i.mId){
                continue;
            }
            if (comTabItem_i.isChecked()){
                comTabItem_i.setCheckStatus(false);
            }
        }
    }

    private void unCheckMe(ComTabItem item){
        // Only a checked item is changed; an unchecked one is left as it is.
        if (item.isChecked()){
            item.setCheckStatus(false);
        }
    }
}
