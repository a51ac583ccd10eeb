package com.wy.guandong.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Surface;
import android.view.View;

/**
 * Keeps a screen's content clear of the notch of a display with a cutout.
 */
public class NotchPhoneUtils {

    /**
     * Called when the orientation changes. On a notched display (isNotch) the content is padded on
     * the side where the notch now lies in landscape, by notchHeight pixels (the status bar height
     * when 0); in portrait the status bar already covers the notch and the padding is removed.
     */
    public static void onConfigurationChanged(Activity activity, Boolean isNotch, int notchHeight, View content) {
        if (isNotch == null || !isNotch || content == null) {
            return;
        }
        int inset = notchHeight > 0 ? notchHeight : DensityUtil.getStatusBarHeight(activity);
        int left = 0;
        int right = 0;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            if (rotation == Surface.ROTATION_90) {
                left = inset;
            } else if (rotation == Surface.ROTATION_270) {
                right = inset;
            }
        }
        content.setPadding(left, content.getPaddingTop(), right, content.getPaddingBottom());
    }
}
