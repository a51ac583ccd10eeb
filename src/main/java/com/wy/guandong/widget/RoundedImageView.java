/*
 * On each draw it builds a rounded-rectangle path from the view's current size, clips the canvas
 * to it, lets ImageView draw inside the clip, then restores the canvas. setCornerRadius changes
 * the radius and redraws.
 */
package com.wy.guandong.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners, 10 dp unless set.
 */
public class RoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The 10 dp default in pixels; at density 3.0 it is 30 px.
        cornerRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Sets the corner radius in pixels.
     */
    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is rebuilt from the current size on every draw, so a resize needs no extra
        // call.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and restoring limits the clip to this view's own drawing, so later drawing on the
        // same canvas is not clipped.
        int count = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
