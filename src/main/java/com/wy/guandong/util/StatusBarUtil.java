package com.wy.guandong.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Status bar colouring for screens whose content is drawn behind the status bar.
 */
public class StatusBarUtil {

    /**
     * Views already moved down by the status bar height, so that repeated calls move them once.
     */
    private static final Map<View, Boolean> OFFSET_VIEWS = new WeakHashMap<View, Boolean>();

    /**
     * Lets the content reach under the status bar, which is tinted black at the given alpha
     * (0 = fully transparent). needOffsetView, when given, is moved down by the status bar height
     * so that it starts below the bar.
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = prepare(activity);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null && !OFFSET_VIEWS.containsKey(needOffsetView)) {
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                OFFSET_VIEWS.put(needOffsetView, Boolean.TRUE);
                ((ViewGroup.MarginLayoutParams) params).topMargin += DensityUtil.getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(params);
            }
        }
    }

    /**
     * Paints the status bar in the colour, alpha included.
     */
    public static void setColor(Activity activity, int color) {
        prepare(activity).setStatusBarColor(color);
    }

    private static Window prepare(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return window;
    }
}
