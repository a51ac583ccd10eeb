package com.wy.guandong.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.wy.guandong.provider.ConfigProvider_;

import java.io.IOException;

/**
 * Offers a newer version of the app. The server's config carries the latest version number (its
 * days field, stored by ActStart) and the download address (appurl); when the latest version is
 * above this build's versionName the user is asked, and agreeing opens the download address.
 */
public class Update2Manager {

    private final Context context;
    private final String appUrl;

    public Update2Manager(Context context, String appUrl) {
        this.context = context;
        this.appUrl = appUrl;
    }

    public void checkUpdate2() throws IOException {
        if (TextUtils.isEmpty(appUrl) || !isUpdate()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("有新版本可以下载，是否现在更新？")
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    /**
     * True when both versions are numbers and the server's is the higher one.
     */
    private boolean isUpdate() throws IOException {
        try {
            String latest = new ConfigProvider_(context).days().get();
            String local = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            if (latest == null || local == null) {
                return false;
            }
            return Double.parseDouble(latest) > Double.parseDouble(local);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IOException(e);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
