package com.wy.guandong.util;

/**
 * Guards against repeated taps.
 */
public class Util {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when this call comes less than a second after the last one that was let through.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
