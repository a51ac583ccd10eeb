// Replaces cn.ieclipse.af.app.SystemBarTintManager (the ieclipse af library), which the registry does not
// serve: hands on to the served com.readystatesoftware.systembartint.SystemBarTintManager.
package cn.ieclipse.af.app;

import android.app.Activity;

public class SystemBarTintManager extends com.readystatesoftware.systembartint.SystemBarTintManager {

    public SystemBarTintManager(Activity activity) {
        super(activity);
    }
}
