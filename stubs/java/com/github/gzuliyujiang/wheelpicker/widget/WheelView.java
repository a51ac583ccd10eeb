// Stands in for the wheel of AndroidPicker's WheelView library (com.github.gzuliyujiang.wheelview), which
// the registry does not serve: one scrolling column of items, the centre one selected.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows five rows of items; dragging or flinging turns the wheel and it settles on the row in the
 * middle, which is drawn on the curtain (a filled, optionally rounded band) between the indicator
 * lines. The listener hears each settled change.
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelView wheelView, int position);
    }

    private static final int VISIBLE_ROWS = 5;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;
    private static final int INDICATOR_COLOR = 0xFFDDDDDD;

    private final List<Object> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private OnItemSelectedListener listener;
    private float position;
    private int selected;
    private float lastY;
    private boolean dragging;
    private boolean selectedTextBold;
    private boolean indicatorEnabled = true;
    private boolean curtainEnabled;
    private int curtainColor = 0x220081FF;
    private float curtainRadius;
    private int curtainCorner;

    public WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        scroller.forceFinished(true);
        position = 0;
        selected = 0;
        requestLayout();
        invalidate();
    }

    public Object getCurrentItem() {
        return selected < items.size() ? items.get(selected) : null;
    }

    public int getCurrentPosition() {
        return selected;
    }

    /** Turns the wheel to the row and tells the listener, as a finished drag does. */
    public void setCurrentPosition(int row) {
        scroller.forceFinished(true);
        position = Math.max(0, Math.min(row, items.size() - 1));
        settle();
    }

    public String formatItem(Object item) {
        return item == null ? "" : item.toString();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
        invalidate();
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicatorEnabled = enabled;
        invalidate();
    }

    public void setCurtainEnabled(boolean enabled) {
        curtainEnabled = enabled;
        invalidate();
    }

    public void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public void setCurtainRadius(float radius) {
        curtainRadius = radius;
        invalidate();
    }

    /** Which corners of the curtain are rounded: 4 the left ones, 5 the right ones, any other all. */
    public void setCurtainCorner(int corner) {
        curtainCorner = corner;
        invalidate();
    }

    private float rowHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centre = getHeight() / 2f;
        float top = centre - row / 2;
        float bottom = centre + row / 2;
        if (curtainEnabled) {
            float r = curtainRadius;
            float left = curtainCorner == 5 ? 0 : r;
            float right = curtainCorner == 4 ? 0 : r;
            Path path = new Path();
            path.addRoundRect(new RectF(0, top, getWidth(), bottom),
                    new float[]{left, left, right, right, right, right, left, left}, Path.Direction.CW);
            shapePaint.setColor(curtainColor);
            canvas.drawPath(path, shapePaint);
        }
        if (indicatorEnabled) {
            shapePaint.setColor(INDICATOR_COLOR);
            canvas.drawRect(0, top, getWidth(), top + 1, shapePaint);
            canvas.drawRect(0, bottom - 1, getWidth(), bottom, shapePaint);
        }
        int nearest = Math.round(position);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = nearest - VISIBLE_ROWS / 2 - 1; i <= nearest + VISIBLE_ROWS / 2 + 1; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float y = centre + (i - position) * row;
            boolean middle = i == nearest;
            textPaint.setColor(middle ? (curtainEnabled ? 0xFFFFFFFF : SELECTED_TEXT_COLOR) : TEXT_COLOR);
            textPaint.setTypeface(middle && selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(formatItem(items.get(i)), getWidth() / 2f, y + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                dragging = true;
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                position = clamp(position - (event.getY() - lastY) / rowHeight());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int row = (int) rowHeight();
                scroller.fling(0, (int) (position * row), 0, velocity, 0, 0, 0, (items.size() - 1) * row);
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            position = clamp(scroller.getCurrY() / rowHeight());
            postInvalidateOnAnimation();
        } else if (!dragging && (position != Math.round(position) || selected != Math.round(position))) {
            settle();
        }
    }

    private void settle() {
        position = Math.round(position);
        invalidate();
        if (selected != (int) position) {
            selected = (int) position;
            if (listener != null) {
                listener.onItemSelected(this, selected);
            }
        }
    }

    private float clamp(float value) {
        return Math.max(0, Math.min(value, Math.max(0, items.size() - 1)));
    }
}
