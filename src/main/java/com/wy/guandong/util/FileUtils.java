/*
 * savePhoto hands the bitmap to a new thread that picks a folder, writes a file named by the
 * current time, closes it, registers it with the media scanner and then reports success or failure
 * through the callback.
 */
package com.wy.guandong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving images to the device.
 */
public class FileUtils {

    public interface SaveResultCallback {
        void onSavedSuccess();

        void onSavedFailed();
    }

    /**
     * Writes the bitmap as a JPEG into the app's picture folder on a background thread, makes it
     * known to the gallery, and reports on that thread.
     */
    public static void savePhoto(final Context context, final Bitmap bitmap, final SaveResultCallback callback) {
        // The thread holds only the application context, not the caller's, for as long as it runs.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // getExternalFilesDir returns null when shared storage is not available; the
                // internal files folder is used then.
                if (dir == null) {
                    dir = new File(appContext.getFilesDir(), Environment.DIRECTORY_PICTURES);
                }
                File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = null;
                try {
                    // An existing folder skips mkdirs; a folder that cannot be made counts as a
                    // failure like a write error.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    out = new FileOutputStream(file);
                    // compress reports failure by returning false rather than throwing, so it is
                    // turned into an IOException here.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        throw new IOException("cannot encode the image");
                    }
                    out.flush();
                } catch (IOException e) {
                    // Closed before the callback; a null stream, when opening failed, is skipped
                    // by close.
                    close(out);
                    callback.onSavedFailed();
                    return;
                }
                close(out);
                // Scans without a completion listener, so success is reported without waiting for
                // the scan.
                MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()},
                        new String[]{"image/jpeg"}, null);
                callback.onSavedSuccess();
            }
        }).start();
    }

    private static void close(FileOutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
