/*
 * Collects the points of one drawn line, in the order they are added, together with the pen colour
 * used for it. getList returns the backing list itself, so changes made through it alter the path.
 * Each DrawPoint holds its drawing coordinates x, y and z, along with the raw values and label
 * text shown for that point.
 */
package com.mitezo.ienv.bean;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 线段中合成的一个个点
 */
public class DrawPath {
	public int penColor = Color.BLACK;

	private List<DrawPoint> list = new ArrayList<>();

	public void addPoint(DrawPoint point) {
		list.add(point);
	}

	public int length() {
		return list.size();
	}

	public List<DrawPoint> getList() {
		return list;
	}

	/*==========================================*/

	public static class DrawPoint {

		public float x, y,z;
		public String markValue; // 用于显示当前x,y
		public String markUnit = ".C"; // 显示的单位

		public long value_x;// 当前 x 值
		public double value_y; // 当前 y 值
		public double value_z; // 当前 z 值

		public DrawPoint(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void setZ(float z) {
			this.z = z;

		}
	}

}
