// Replaces net.sourceforge.simcpux.Util (the WeChat SDK sample's helper class), which the registry does not
// serve: turns a bitmap into the bytes of a share thumbnail.
package net.sourceforge.simcpux;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    private Util() {
    }

    /** The bitmap as PNG bytes; the bitmap is recycled afterwards when needRecycle is set. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
