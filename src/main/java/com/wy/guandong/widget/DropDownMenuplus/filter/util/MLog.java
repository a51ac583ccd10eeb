package com.wy.guandong.widget.DropDownMenuplus.filter.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;

/**
 * Log and toast shortcuts of the filter menu, under one tag.
 */
public class MLog {

    private static final String TAG = "FilterMenu";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Logs the message followed by the values, for example "result [1, 0, 2]".
     */
    public static void e(String msg, Object... values) {
        Log.e(TAG, values.length == 0 ? msg : msg + " " + Arrays.toString(values));
    }

    public static void ToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
