package com.wy.guandong.widget.DropDownMenuplus.filter.util;

import android.content.Context;

/**
 * Converts dp to pixels with the context's screen density.
 */
public class DpUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
