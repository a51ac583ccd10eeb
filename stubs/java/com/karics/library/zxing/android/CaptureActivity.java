// Stand-in for com.karics.library.zxing.android.CaptureActivity (a zxing Android module), which the registry
// does not serve. Scanning needs the device's camera, which this build does not drive: the activity
// says so and returns at once with RESULT_CANCELED and no code.
package com.karics.library.zxing.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "此设备不能扫码", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
