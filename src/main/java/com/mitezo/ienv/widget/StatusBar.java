/*
 * Status row with an icon, a battery image, a name and a status text, inflated from
 * com_status_bar.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.ienv.R;

public class StatusBar extends BaseWidget {
	ImageView img_ic, img_battery;
	TextView txt_name, txt_status;

	public StatusBar(Context context) {
		super(context);
	}

	@Override
	protected View initView() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.com_status_bar, null);
		img_ic = (ImageView) v.findViewById(R.id.img_ic);
		img_battery = (ImageView) v.findViewById(R.id.img_battery);
		txt_name = (TextView) v.findViewById(R.id.txt_name);
		txt_status = (TextView) v.findViewById(R.id.txt_status);
		return v;
	}

	/**
	 * A null ic leaves the current icon unchanged. The battery check tests the field, not the
	 * argument, so a null battery drawable clears that background.
	 */
	public void setIcon(Drawable ic, Drawable img_battery) {
		if (ic != null) {
			img_ic.setBackground(ic);
		}
		if (this.img_battery != null) {
			this.img_battery.setBackground(img_battery);
		}
	}

	/**
	 * Passing null removes the battery background.
	 */
	public void setIcon_battery(Drawable img_battery) {
		if (this.img_battery != null) {
			this.img_battery.setBackground(img_battery);
		}
	}

	public void setTxt_name(String name) {
		txt_name.setText(name);
	}

	public void setTxt_status(String status) {
		txt_status.setText(status);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}
}
