/*
 * onMeasure and onLayout walk the children by the same rule: skip GONE children, and start a new
 * row when a child is not the first in its row and its right edge would pass the content width.
 * onMeasure adds up row heights plus spacing and keeps the widest row, and onLayout then places
 * each child at its position.
 */
package com.wy.guandong.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new row when the next one would not fit, like
 * words in a line of text. Used for the choice chips of product attributes.
 */
public class MyViewGroup extends ViewGroup {

    /** Gap between chips and between rows, in dp. */
    private static final int SPACING_DP = 8;

    private final int spacing;

    public MyViewGroup(Context context) {
        this(context, null);
    }

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DensityUtil.dp2px(context, SPACING_DP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing wraps, and all children share one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // With a content width of 300 and spacing 16, widths 120 and 120 end at 120 and 256; a
            // third would end at 272 + 120 = 392 > 300, so it starts a new row. Testing x > 0 lets
            // a child wider than the row sit alone on it instead of leaving an empty row above.
            if (x > 0 && x + w > contentWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // Taken before adding the gap, so the trailing gap of a row is not counted in its
            // width.
            widest = Math.max(widest, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes; with no visible children the height
        // stays 0.
        height += rowHeight;
        int width = widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same test as in onMeasure, measured from the left padding.
            if (x > getPaddingLeft() && x + w > contentRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
