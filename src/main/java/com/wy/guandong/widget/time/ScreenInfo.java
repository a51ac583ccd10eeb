/*
 * Reads the activity's display width and height in pixels once, in the constructor; the getters
 * return those stored values and never read the metrics again.
 */
package com.wy.guandong.widget.time;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The size of the activity's screen in pixels.
 */
public class ScreenInfo {

    private final int width;
    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
