/*
 * Label and value text pair, inflated from the k_value layout.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitezo.ienv.R;

public class KValueView extends BaseWidget {
	private TextView txt_label, txt_value;

	public KValueView(Context context) {
		super(context);
	}

	@Override
	protected View initView() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.k_value, null);
		txt_label = (TextView) v.findViewById(R.id.txt_label);
		txt_value = (TextView) v.findViewById(R.id.txt_value);
		return v;
	}

	/**
	 * Both setters write straight to views found in initView, so they need it to have run.
	 */
	public void setTxt_label(String label) {
		txt_label.setText(label);
	}

	public void setTxt_value(String value) {
		txt_value.setText(value);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}
}
