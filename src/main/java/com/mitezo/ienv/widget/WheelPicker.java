/*
 * Shows a list as a vertical wheel of text rows and turns touches into a selected index. A single
 * float, mOffsetY, holds the scroll. Drags change it directly, while flings and smooth scrolls
 * drive a Scroller whose steps mScrollRunnable copies into it on each animation frame. When the
 * Scroller stops, the same runnable snaps the offset to a whole item and only then calls select,
 * the one place that changes mCurrentPosition and notifies the listener.
 */
package com.mitezo.ienv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items drawn by toString(), the selected one in the middle. A drag or fling
 * settles on the nearest item and selects it. The listener fires only when the selected position
 * changes, whether by the wheel or by setCurrentPosition.
 */
public class WheelPicker<T> extends View {
    /**
     * Used only for the measured height; onDraw still draws any row that lies within one row
     * height of the view's edges.
     */
    private static final int VISIBLE_ITEMS = 5;

    protected List<T> mDataList = new ArrayList<>();

    /**
     * Only select changes this, so it lags behind the wheel until a scroll settles.
     */
    private int mCurrentPosition;
    // Scroll in pixels: item i is centred when mOffsetY == i * mItemHeight.
    private float mOffsetY;
    /**
     * Twice the text size and at least 1 px, so the divisions by it never divide by zero; 36 px
     * text gives 72 px rows.
     */
    private int mItemHeight;
    private String mItemMaximumWidthText;
    private Paint mPaint;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Finger y of the previous touch event; each ACTION_MOVE scrolls by the difference from it.
     */
    private float mLastY;
    private int mMinFlingVelocity, mMaxFlingVelocity;
    private OnWheelChangeListener<T> mOnWheelChangeListener;

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        mItemHeight = Math.max(1, (int) (mPaint.getTextSize() * 2));
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * A null list becomes an empty one. The old position is clamped into the new list and the
     * offset jumps to it without calling select, so the listener is not told.
     */
    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        mCurrentPosition = clamp(mCurrentPosition);
        mOffsetY = mCurrentPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public void setItemMaximumWidthText(String text) {
        mItemMaximumWidthText = text;
        requestLayout();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        mOnWheelChangeListener = listener;
    }

    /**
     * The position is kept within the list.
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        // For a list of 4 items, 9 becomes 3 and -2 becomes 0.
        position = clamp(position);
        // Stops any settle or fling still running, so it can't overwrite the new target.
        removeCallbacks(mScrollRunnable);
        mScroller.forceFinished(true);
        if (smoothScroll) {
            // Scroller works in ints, so the offset's fraction is dropped here; mScrollRunnable
            // settles the remainder once the scroll ends.
            mScroller.startScroll(0, (int) mOffsetY, 0, position * mItemHeight - (int) mOffsetY);
            postOnAnimation(mScrollRunnable);
        } else {
            mOffsetY = position * mItemHeight;
            invalidate();
        }
        // Selects before a smooth scroll finishes; when the runnable later settles on the same
        // index, select returns early, so the listener fires once.
        select(position);
    }

    private void select(int position) {
        if (position == mCurrentPosition || mDataList.isEmpty()) {
            return;
        }
        mCurrentPosition = position;
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelSelected(mDataList.get(position), position);
        }
    }

    /**
     * For an empty list size - 1 is -1, so the result is 0.
     */
    private int clamp(int position) {
        return Math.max(0, Math.min(position, mDataList.size() - 1));
    }

    /**
     * Offset of the last item, which is 0 for an empty or one-item list; 6 items of 72 px give
     * 360.
     */
    private float maxOffset() {
        return Math.max(0, mDataList.size() - 1) * mItemHeight;
    }

    // Runs the scroller, then settles on the nearest item and selects it.
    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // While the Scroller still moves, copy its position and run again on the next frame.
            if (mScroller.computeScrollOffset()) {
                mOffsetY = mScroller.getCurrY();
                invalidate();
                postOnAnimation(this);
                return;
            }
            // Nearest item: offset 150 with 72 px rows gives round(2.08) = 2, so dy = 144 - 150 =
            // -6 and a short scroll back follows.
            int target = clamp(Math.round(mOffsetY / mItemHeight));
            int dy = target * mItemHeight - (int) mOffsetY;
            // A fractional offset also rescrolls, because startScroll takes ints; truncating first
            // lets a later pass reach dy 0 exactly.
            if (dy != 0 || mOffsetY != (int) mOffsetY) {
                mScroller.startScroll(0, (int) mOffsetY, 0, dy);
                mOffsetY = (int) mOffsetY;
                postOnAnimation(this);
                return;
            }
            // Reached only once the offset equals target * mItemHeight exactly.
            select(target);
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are left to View and nothing scrolls.
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch catches the wheel, stopping any settle or fling where it is.
                removeCallbacks(mScrollRunnable);
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and brings later items to the centre. The
                // clamp holds it between the first and last item, so a drag longer than the list
                // stops on the last one.
                mOffsetY = Math.max(0, Math.min(maxOffset(), mOffsetY + mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                // A CANCEL never flings; it only settles.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > mMinFlingVelocity) {
                    // Negated because an upward fling has a negative y velocity but must raise the
                    // offset. The bounds match the drag clamp.
                    mScroller.fling(0, (int) mOffsetY, 0, -velocity, 0, 0, 0, (int) maxOffset());
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Posted in both cases: after a fling it follows the Scroller, otherwise it snaps
                // straight to the nearest item.
                postOnAnimation(mScrollRunnable);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the widest of the sample text and every item's text, plus one row height as
        // side margin.
        float textWidth = mItemMaximumWidthText == null ? 0 : mPaint.measureText(mItemMaximumWidthText);
        for (T item : mDataList) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + mItemHeight + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Lines above and below the selected item.
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mDataList.size(); i++) {
            // With the offset at i * mItemHeight, item i lands on centerY.
            float y = centerY + i * mItemHeight - mOffsetY;
            if (y < -mItemHeight || y > getHeight() + mItemHeight) {
                continue;
            }
            // Black only for the row within half a row of the centre, between the two lines.
            mPaint.setColor(Math.abs(y - centerY) < mItemHeight / 2f ? Color.BLACK : Color.GRAY);
            // Ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // and centres the glyphs on y.
            canvas.drawText(String.valueOf(mDataList.get(i)), centerX, y - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }
}
