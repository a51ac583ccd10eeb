package com.wy.guandong.util;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Small UI helpers shared by screens and list rows.
 */
public class UIHelper {

    /**
     * A focusable popup around the view that closes on a touch outside it. The caller sets the
     * size where it needs another one and shows it.
     */
    public static PopupWindow initPopupWindow(View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    /**
     * Draws the text in software, so that effects such as shadows render on every device.
     */
    public static void setTextViewSoftLayer(TextView textView) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * A spinner dialog with the message, not yet shown.
     */
    public static ProgressDialog makeProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the address in the system browser; "http://" is put in front when it has no scheme.
     */
    public static void openSystemWeb(Context context, String url) {
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }
}
