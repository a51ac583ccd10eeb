package com.wy.guandong.util;

import android.content.res.Resources;

/**
 * Screen size in pixels, for code that has no Context at hand (AnimManager).
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
