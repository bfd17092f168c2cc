/*
 * ScrollView host that holds at most one content view at a time.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public class ScrollLayout extends BaseWidget {
	ScrollView scrollView;

	public ScrollLayout(Context context) {
		super(context);
	}

	@Override
	protected View initView() {
		scrollView = new ScrollView(getmContext());

		return scrollView;
	}

	/**
	 * Old content is removed first, because a ScrollView accepts only one direct child.
	 */
	public void setContendView(View contendView) {
		scrollView.removeAllViews();
		scrollView.addView(contendView);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}

}
