// Replaces cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager (android-auto-scroll-view-pager),
// which the registry does not serve: a ViewPager that turns its pages on a timer.
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * After {@link #startAutoScroll()} the pager moves one page every {@link #setInterval(long)} ms,
 * backwards for {@link #LEFT} and forwards for any other direction. At either end it wraps
 * round while cycling is on. A touch pauses the timer until the finger is lifted, and the timer
 * stops when the view leaves its window.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private int direction = RIGHT;
    private boolean cycle = true;
    private boolean autoScroll;
    private boolean pausedByTouch;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void schedule() {
        handler.removeCallbacks(scrollTask);
        if (autoScroll && !pausedByTouch) {
            handler.postDelayed(scrollTask, interval);
        }
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = direction == LEFT ? getCurrentItem() - 1 : getCurrentItem() + 1;
        if (next < 0) {
            if (cycle) {
                setCurrentItem(count - 1, false);
            }
        } else if (next >= count) {
            if (cycle) {
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pausedByTouch = true;
            handler.removeCallbacks(scrollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pausedByTouch = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }
}
