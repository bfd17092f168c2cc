/*
 * Wraps one GraphDrawView in a LinearLayout and feeds it unit-converted record data. setUnits
 * stores the unit codes that setWarm and setDatas convert into, so limits and points share the
 * axis units. Records become a single path whose points carry time as x and the two readings as y
 * and z.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.mitezo.ienv.bean.BaseMsg;
import com.mitezo.ienv.bean.DrawPath;
import com.mitezo.ienv.bean.RecordBean;
import com.mitezo.ienv.common.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class GraphPanel extends BaseWidget {
	private GraphDrawView mGraphDrawView;
	private LinearLayout layout;
	private int unit_x, unit_y, unit_z;

	public GraphPanel(Context context) {
		super(context);
		initTuyaDrawView(true);
	}

	@Override
	protected View initView() {
		layout = new LinearLayout(getmContext());

		return layout;
	}

	public void setHaxZ(boolean has) {
		if (mGraphDrawView != null) {
			mGraphDrawView.setHasZ(has);
		}
	}

	public void cleanData() {
		if (mGraphDrawView != null) {
			mGraphDrawView.cleanData();
		}
	}
	/**
	 * The arguments are taken out of order: unit1 sets the y axis, unit2 the z axis and unit3 the
	 * x axis. The view gets text labels for y and z and a fixed "Time" label.
	 */
	public void setUnits(int unit1, int unit2, int unit3) {
		this.unit_x = unit3;
		this.unit_y = unit1;
		this.unit_z = unit2;
		String txt_unit1 = BaseMsg.Unit.getValueByKey(unit1);
		String txt_unit2 = BaseMsg.Unit.getValueByKey(unit2);
		if (mGraphDrawView != null) {
			mGraphDrawView.setUnits(txt_unit1, txt_unit2, "Time");
		}
	}
	/**
	 * Limits arrive in fromUnit and are converted to unit_y, so they follow whatever unit setUnits
	 * or setDatas stored last.
	 */
	public void setWarm(double warm_max, double warm_min, int fromUnit) {
		// 温度转换
		double val_max;
		final double val_min;
		val_max = BaseMsg.Unit.unitChange(warm_max, fromUnit, unit_y);
		val_min = BaseMsg.Unit.unitChange(warm_min, fromUnit, unit_y);
		if (mGraphDrawView != null) {
			mGraphDrawView.setWarm(val_max, val_min);
		}
	}

	private List<RecordBean> datas;

	/**
	 * A null or empty list clears the graph and returns. Otherwise the axis units come from the
	 * last record, and each record is converted from its own raw units to them. For example, three
	 * records yield one DrawPath with three points.
	 */
	public void setDatas(List<RecordBean> datas) {
		this.datas = datas;
		if (datas == null || datas.size() == 0) {
			if (mGraphDrawView != null) {
				mGraphDrawView.cleanData();
			}
			return;
		}
		try {
			RecordBean lastBean = datas.get(datas.size() - 1);
			setUnits(lastBean.unit_1, lastBean.unit_2, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<DrawPath> paths = new ArrayList<DrawPath>();
		DrawPath path = new DrawPath();
		for (RecordBean bean : datas) {
			long time = bean.time;
			double value1 = bean.value_1;
			double value2 = bean.value_2;
			// 转换
			value1 = BaseMsg.Unit.unitChange(value1, bean.unit_1_raw, unit_y);
			value2 = BaseMsg.Unit.unitChange(value2, bean.unit_2_raw, unit_z);
			DrawPath.DrawPoint p = new DrawPath.DrawPoint(0, 0);
			p.value_x = time;
			p.value_y = value1;
			p.value_z = value2;
			path.addPoint(p);
		}
		paths.add(path);
		if (mGraphDrawView != null) {
			mGraphDrawView.setCoordinatePath_Out(paths);
		}

	}

	public Bitmap getBitmap(int width, int height) {
		if (mGraphDrawView == null) {
			return null;
		}
		return mGraphDrawView.getBitmap(width, height);
	}

	@Override
	protected boolean updateTheme() {
		return false;
	}

	/**
	 * Creates the draw view once, detaches it from any parent, then adds it to layout when asked.
	 * Layout must already be non-null at this point.
	 */
	private void initTuyaDrawView(boolean needAddToRootView) {
		if (mGraphDrawView == null) {
			mGraphDrawView = new GraphDrawView(getmContext(), null);
			mGraphDrawView.mOnDrawListioner = new GraphDrawView.OnDrawListioner() {

				@Override
				public void onModifyed(boolean canUndo) {

				}
			};
		}
		LayoutUtil.removeView(mGraphDrawView);
		if (needAddToRootView) {
			layout.addView(mGraphDrawView);
		}
	}
}
