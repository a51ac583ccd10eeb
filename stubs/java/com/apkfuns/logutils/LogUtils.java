// Replaces com.apkfuns.logutils.LogUtils (LogUtils library), which the registry does not serve: logs an
// object through android.util.Log, tagged with the calling class.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void d(Object object) {
        Log.d(callerTag(), String.valueOf(object));
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String className = stack.length > 2 ? stack[2].getClassName() : LogUtils.class.getName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
