/*
 * Adapter that shows SelectorBean rows as a name and a checkbox. The check flags live on the beans
 * themselves.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.SelectorBean;

import java.util.ArrayList;
import java.util.List;

public class ListSelectorAdapt extends BaseAdapter {
	private List<SelectorBean> list = new ArrayList<SelectorBean>();

	public ListSelectorAdapt(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * The caller's list is kept as it is, not copied, so later changes to it show on the next
	 * refresh.
	 */
	public void setList(List<SelectorBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Sets isCheck on every bean whose id matches and clears it on the rest. If two beans share an
	 * id, both end up checked.
	 */
	public void setCheckedItem(SelectorBean checkedItem) {
		for (SelectorBean bean : this.list) {
			if (checkedItem.id == bean.id) {
				bean.isCheck = true;
			} else {
				bean.isCheck = false;
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int pos) {
		return this.list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Every row reports id 0, so callers identify items by position or by the bean.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		Holder holder;
		SelectorBean bean = (SelectorBean) this.getItem(pos);
		// A new row inflates its layout and caches its child views in a Holder tag. A recycled row
		// reuses that tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.seletor_list_item, null);
			holder = new Holder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_title);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.txt_name.setText(bean.name);
		holder.checkBox.setChecked(bean.isCheck);
		return convertView;

	}

	public class Holder {
		CheckBox checkBox;
		TextView txt_name;
	}

	private Context mContext;

}
