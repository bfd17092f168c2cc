/*
 * Table panel with four header labels over a list fed by DataAdapter. setTxtLabel sets the column
 * count and headers, setDeviceType passes MeasureUtil warning limits to the adapter, and setDatas
 * supplies the rows and refreshes.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.home.DataAdapter;
import com.mitezo.ienv.home.MeasureUtil;

import java.util.List;

public class TablePanel extends BaseWidget {
	private TextView txt_1, txt_2, txt_3, txt_4;
	private ListView list;

	public TablePanel(Context context) {
		super(context);
		// Field initializers run after super returns, so mDataAdapter is already set by this line.
		list.setAdapter(mDataAdapter);

	}

	private DataAdapter mDataAdapter = new DataAdapter(mContext);

	public void setDatas(List<RecordBean> datas) {
		if (mDataAdapter != null) {
			mDataAdapter.setDatas(datas);
			mDataAdapter.notifyDataSetChanged();
		}
	}

	private int deviceType = -1;

	/**
	 * The argument only seeds MeasureUtil, which supplies the y and z max/min limits and their
	 * warning-mode flags.
	 */
	public void setDeviceType(int deviceType) {
		if (mDataAdapter != null) {
			MeasureUtil measureUtil = new MeasureUtil();
			measureUtil.init(deviceType);
			mDataAdapter.setWarmValues(measureUtil.maxY, measureUtil.minY, measureUtil.maxZ, measureUtil.minZ, measureUtil.isWarmMode_y, measureUtil.isWarmMode_z);
		}
	}

	public void notifyDataSetChanged() {
		if (this.mDataAdapter != null) {
			this.mDataAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected View initView() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.com_table_panel, null);
		txt_1 = (TextView) v.findViewById(R.id.txt_1);
		txt_2 = (TextView) v.findViewById(R.id.txt_2);
		txt_3 = (TextView) v.findViewById(R.id.txt_3);
		txt_4 = (TextView) v.findViewById(R.id.txt_4);
		list = (ListView) v.findViewById(R.id.list);
		return v;
	}

	/**
	 * With column 3 the fourth header is hidden, and with any other value it is shown. All four
	 * labels are set either way.
	 */
	public void setTxtLabel(int column, String label1, String label2, String label3, String label4) {
		hideSomeAll();
		mDataAdapter.setColumn(column);
		if (column == 3) {
			txt_4.setVisibility(View.GONE);
		} else {
			txt_4.setVisibility(View.VISIBLE);
		}
		txt_1.setText(label1);
		txt_2.setText(label2);
		txt_3.setText(label3);
		txt_4.setText(label4);

	}

	/**
	 * Resets the fourth header to hidden before setTxtLabel decides its visibility.
	 */
	private void hideSomeAll() {
		txt_4.setVisibility(View.GONE);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}
}
