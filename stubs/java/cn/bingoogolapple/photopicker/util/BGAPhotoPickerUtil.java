// Replaces cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil (BGAPhotoPicker), which the registry
// does not serve: the toast helper the app calls.
package cn.bingoogolapple.photopicker.util;

import android.content.Context;
import android.widget.Toast;

public class BGAPhotoPickerUtil {

    private static Context appContext;

    private BGAPhotoPickerUtil() {
    }

    /** Remembers the application context that {@link #show(int)} shows its toasts with. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Shows the string resource as a short toast (nothing before any picker class saw a context). */
    public static void show(int resId) {
        if (appContext != null) {
            Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
