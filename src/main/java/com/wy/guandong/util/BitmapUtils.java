/*
 * Decodes images with BitmapFactory, either to read a drawable resource's pixel size or to wrap a
 * decoded image file in a BitmapDrawable; the two static methods share no state.
 */
package com.wy.guandong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class BitmapUtils {

    public static int[] getDrawableWH(Context ctx,int drawableID){
        int[] wh = new int[2];
        BitmapFactory.Options optons = new BitmapFactory.Options();
        Bitmap bmp = BitmapFactory.decodeResource(ctx.getResources(), drawableID, optons);
        // outWidth and outHeight are filled in by the full decode above.
        wh[0] = optons.outWidth;
        wh[1] = optons.outHeight;
        bmp.recycle();
        return wh;
    }

    public static BitmapDrawable getDrawable(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return new BitmapDrawable(bitmap);
    }
}
