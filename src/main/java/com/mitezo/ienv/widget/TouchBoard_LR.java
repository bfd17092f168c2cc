/*
 * Touch surface that reports down, move and up positions. It also turns a horizontal drag into one
 * previous-page or next-page event per gesture and a short, still tap into a click.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mitezo.ienv.common.DeviceUtil;

public class TouchBoard_LR extends RelativeLayout {

	private float downX, downY, cur_x, cur_y, detaX, detaY;
	private long downTime;
	private TouchListener touchListener;
	/**
	 * The field initializer runs after super(context), so getContext() is available. The value is
	 * 30 dp in pixels.
	 */
	private int pageLength = DeviceUtil.dip2px(getContext(), 30);

	public void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}

	public TouchBoard_LR(final Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float mX = event.getX();
		float mY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Clearing this flag lets the new gesture fire a page event again.
			isPageEnd = false;
			downX = mX;
			downY = mY;
			downTime = System.currentTimeMillis();
			cur_x = mX;
			cur_y = mY;
			if (touchListener != null) {
				touchListener.onTouchDown((int)cur_x, (int)cur_y);
			}
			break;
		case MotionEvent.ACTION_UP:
			cur_x = mX;
			cur_y = mY;
			detaX = mX - downX;
			detaY = mY - downY;

			if (touchListener != null) {
				touchListener.onTouchUp((int) cur_x, (int) cur_y);
				if (isClickAciton()) {
					touchListener.onClick();
				}

			}
			break;
		case MotionEvent.ACTION_MOVE:
			cur_x = mX;
			cur_y = mY;
			detaX = mX - downX;
			detaY = mY - downY;

			if (touchListener != null) {

				touchListener.onTouchMove((int) cur_x, (int) cur_y);

				if (isPageEnd) {
					break;
				}
				// Only the x offset from the down point counts. If pageLength comes to 90 px,
				// dragging from x=200 to x=80 gives detaX=-120, which fails the first test and
				// passes the second, so onNextPage fires. A drag of +120 fires onPrePage instead.
				if (Math.abs(detaX) > pageLength) {
					if (detaX > pageLength) {
						touchListener.onPrePage();
					} else if (detaX < pageLength) {
						touchListener.onNextPage();
					}
					// Once set, later moves in the same gesture still report positions but fire no
					// more page events.
					isPageEnd = true;
				}
			}

			break;
		}
		invalidate();
		// Returning true claims the whole gesture, so move and up events keep arriving.
		return true;
	}

	private boolean isPageEnd;

	/**
	 * A click needs the release within 100 ms of the press and a move of at most 10 dp on each
	 * axis. For example, a release after 80 ms with a 5 px shift counts as a click.
	 */
	private boolean isClickAciton() {
		int offsetX = DeviceUtil.dip2px(getContext(), 10);
		long interval = System.currentTimeMillis() - downTime;
		if (interval > 100) {
			return false;
		}
		if (Math.abs(detaX) > offsetX || Math.abs(detaY) > offsetX) {
			return false;
		}

		return true;
	}

	public interface TouchListener {
		public void onPrePage();

		public void onNextPage();

		public void onTouchUp(int cur_x, int cur_y);

		public void onTouchDown(int cur_x, int cur_y);

		public void onTouchMove(int cur_x, int cur_y);

		public void onClick();
	}

}
