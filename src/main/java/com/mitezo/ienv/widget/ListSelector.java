/*
 * Single-choice list panel. A tap marks the tapped item as checked in the adapter and then reports
 * it through CheckListioner.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mitezo.ienv.bean.SelectorBean;

import java.util.List;

public class ListSelector extends BaseWidget {
	private ListSelectorAdapt adapt;
	private ListView list_view;

	public ListSelector(Context context) {
		super(context);
	}

	private CheckListioner mCheckListioner;

	public void setmCheckListioner(CheckListioner mCheckListioner) {
		this.mCheckListioner = mCheckListioner;
	}

	/**
	 * Passes the list to the adapter, which keeps the reference and refreshes.
	 */
	public void setList(List<SelectorBean> list) {
		adapt.setList(list);
	}

	@Override
	protected View initView() {
		LinearLayout layout = new LinearLayout(mContext);
		list_view = new ListView(mContext);
		list_view.setDividerHeight(0);
		layout.addView(list_view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		adapt = new ListSelectorAdapt(mContext);
		list_view.setAdapter(adapt);
		bindClick();
		return layout;
	}

	private void bindClick() {
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The check is applied before the listener runs, so the listener already sees the
				// new check state. A null listener only skips the report.
				SelectorBean bean = (SelectorBean) adapt.getItem(position);
				adapt.setCheckedItem(bean);
				if (mCheckListioner != null) {
					mCheckListioner.onCheck(bean);
				}
			}
		});
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}

	public interface CheckListioner {
		public void onCheck(SelectorBean bean);
	}
}
