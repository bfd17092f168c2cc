/*
 * Tab bar that places tab items in one LinearLayout container. Each added item's root view goes in
 * with the caller's layout params, and the item is also kept in a list in the same order.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.ienv.R;

import java.util.ArrayList;
import java.util.List;

public class ComTabBarLayout extends BaseWidget {

    private LinearLayout lay_container;


    private List<ComTabItem> itemList = new ArrayList<>();

    public ComTabBarLayout(Context mContext) {
        super(mContext);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.com_layout_tabbar, null);
        lay_container = view.findViewById(R.id.lay_container);
        return view;
    }


    /**
     * Items are appended in call order. Adding the same item twice makes addView throw, because
     * its root already has a parent.
     */
    public void addTabItem(ComTabItem tabItem, LinearLayout.LayoutParams params) {
        lay_container.addView(tabItem.getRoot(),params);
        itemList.add(tabItem);
    }

    /**
     * Colors only the inner container, not the inflated root around it.
     */
    public void setBackgroundColor(int color){
        lay_container.setBackgroundColor(color);
    }

    @Override
    protected boolean updateTheme() {
        return false;
    }
}
