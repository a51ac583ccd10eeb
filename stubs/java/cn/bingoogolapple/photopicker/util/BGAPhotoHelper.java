// Replaces cn.bingoogolapple.photopicker.util.BGAPhotoHelper (BGAPhotoPicker), which the registry does not
// serve: keeps the paths of a photo taken into a folder and of its cropped copy.
package cn.bingoogolapple.photopicker.util;

import android.os.Bundle;

import java.io.File;

public class BGAPhotoHelper {

    private static final String STATE_CAMERA_FILE_PATH = "STATE_CAMERA_FILE_PATH";
    private static final String STATE_CROP_FILE_PATH = "STATE_CROP_FILE_PATH";

    private String cameraFilePath;
    private String cropFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        if (!cameraFileDir.exists()) {
            cameraFileDir.mkdirs();
        }
    }

    /** Takes back the paths saved in the state bundle; nothing happens when either is null. */
    public static void onRestoreInstanceState(BGAPhotoHelper photoHelper, Bundle savedInstanceState) {
        if (photoHelper != null && savedInstanceState != null) {
            photoHelper.cameraFilePath = savedInstanceState.getString(STATE_CAMERA_FILE_PATH);
            photoHelper.cropFilePath = savedInstanceState.getString(STATE_CROP_FILE_PATH);
        }
    }

    public String getCropFilePath() {
        return cropFilePath;
    }

    public void deleteCameraFile() {
        cameraFilePath = deleteFile(cameraFilePath);
    }

    public void deleteCropFile() {
        cropFilePath = deleteFile(cropFilePath);
    }

    private static String deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
        return null;
    }
}
