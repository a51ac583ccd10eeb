/*
 * Draws a light grey background circle and a round-capped progress arc over it, both stroked 3 dp
 * wide inside the padding. setProgress either jumps to a value or animates towards it, and both
 * forms cancel any running animation first. setProgColor stores new colours and drops the
 * gradient, so onDraw rebuilds it.
 */
package com.wy.guandong.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A ring that fills clockwise from the top with the progress, out of 100. The filled arc runs
 * from a first to a last colour.
 */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int firstColor = Color.WHITE;
    private int lastColor = Color.WHITE;
    private int progress;
    private ValueAnimator animator;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The stroke is 3 dp in pixels, e.g. 6 px at density 2.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(Color.LTGRAY);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(stroke);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets the progress at once.
     */
    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Moves the progress from its current value to the new one over animTime milliseconds.
     */
    public void setProgress(int progress, long animTime) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from this.progress continues from wherever a cancelled animation stopped,
        // because each of its frames already wrote its value there.
        animator = ValueAnimator.ofInt(this.progress, progress);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CircularProgressView.this.progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Colours the filled arc with a gradient between two colour resources.
     */
    public void setProgColor(int firstColorRes, int lastColorRes) {
        firstColor = ContextCompat.getColor(getContext(), firstColorRes);
        lastColor = ContextCompat.getColor(getContext(), lastColorRes);
        // With no shader, the next onDraw builds a fresh SweepGradient from the new colours.
        progPaint.setShader(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the padding, e.g. a 6 px
        // stroke on a 100 px view with no padding gives a rect from 3 to 97.
        float half = progPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        // The gradient is created only once the view has a width, and is then reused until
        // setProgColor clears it.
        if (progPaint.getShader() == null && rect.width() > 0) {
            progPaint.setShader(new SweepGradient(rect.centerX(), rect.centerY(), firstColor, lastColor));
        }
        canvas.drawArc(rect, 0, 360, false, backPaint);
        canvas.save();
        // Turning the canvas by -90 degrees about the centre moves angle 0 from three o'clock to
        // the top; the shader is drawn in the turned space too, so firstColor also starts at the
        // top.
        canvas.rotate(-90, rect.centerX(), rect.centerY());
        // The sweep is 3.6 degrees per unit, e.g. progress 25 gives 90 degrees, a quarter ring.
        canvas.drawArc(rect, 0, 360f * progress / 100, false, progPaint);
        canvas.restore();
    }
}
