package com.wy.guandong.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text that scrolls up to the next line of its list every few seconds, round and
 * round, like a notice board.
 */
public class ScrollTextView extends TextView {

    private static final long INTERVAL = 3000;
    private static final long ANIMATION_DURATION = 400;

    private final List<String> lines = new ArrayList<String>();
    private int index = 0;
    private boolean scrolling = false;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!scrolling || lines.isEmpty()) {
                return;
            }
            index = (index + 1) % lines.size();
            setText(lines.get(index));
            TranslateAnimation in = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIMATION_DURATION);
            startAnimation(in);
            postDelayed(this, INTERVAL);
        }
    };

    public ScrollTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /**
     * Replaces the lines and shows the first one.
     */
    public void setList(List<String> list) {
        lines.clear();
        lines.addAll(list);
        index = 0;
        setText(lines.isEmpty() ? "" : lines.get(0));
    }

    /**
     * Starts moving to the next line every three seconds; a list of one line just stays.
     */
    public void startScroll() {
        removeCallbacks(next);
        scrolling = true;
        if (lines.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
