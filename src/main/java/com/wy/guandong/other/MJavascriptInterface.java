package com.wy.guandong.other;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.wy.guandong.PhotoBrowserActivity;

/**
 * Bridge that a web page's script calls (as "imagelistener") when one of its images is tapped; the
 * page's images then open in PhotoBrowserActivity at the tapped one.
 */
public class MJavascriptInterface {

    private final Context context;
    private final String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String img) {
        Intent intent = new Intent();
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("curImageUrl", img);
        intent.setClass(context, PhotoBrowserActivity.class);
        context.startActivity(intent);
    }
}
