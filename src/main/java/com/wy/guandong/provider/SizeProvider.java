/*
 * Measures a fixed set of placeholder drawables once, in init, through BitmapUtils.getDrawableWH,
 * and hands the resulting int arrays out through getters. The instance is a lazily created
 * singleton with a private constructor. Every getter returns null until init has run.
 */
package com.wy.guandong.provider;

import android.content.Context;

import com.wy.guandong.R;
import com.wy.guandong.util.BitmapUtils;

public class SizeProvider {
    private int[] courseSectionHeaderImageWH;
    private int[] sectionThinkImgWH;
    private int[] expandCourseListImageWH;
    private int[] downloadListImageWH;
    private int[] moreAppListImageWH;

    private int[] authorHeaderImageWH;

    public static SizeProvider getInstance() {
        if (instance == null)
            instance = new SizeProvider();

        return instance;
    }

    public void init(Context ctx) {
        this.ctx = ctx;
        // The course-section header and the expanded course list are measured from the same mipmap
        // resource.
        courseSectionHeaderImageWH = BitmapUtils.getDrawableWH(ctx, R.mipmap.expansion_loading);
        sectionThinkImgWH = BitmapUtils.getDrawableWH(ctx, R.drawable.feel_head_loading);
        expandCourseListImageWH = BitmapUtils.getDrawableWH(ctx, R.mipmap.expansion_loading);
        downloadListImageWH = BitmapUtils.getDrawableWH(ctx, R.drawable.download_loading);
        moreAppListImageWH = BitmapUtils.getDrawableWH(ctx, R.drawable.me_moer_loading);
        authorHeaderImageWH = BitmapUtils.getDrawableWH(ctx, R.drawable.authorheader);
    }

    private Context ctx;
    private static SizeProvider instance;

    private SizeProvider() {
    }


    /**
     * Each getter returns the stored array itself, not a copy, so writing into it changes what
     * every later caller sees.
     */
    public int[] getAuthorHeaderImageWH() {
        return authorHeaderImageWH;
    }

    public int[] getCourseSectionHeaderImageWH() {
        return courseSectionHeaderImageWH;
    }

    public int[] getSectionThinkImgWH() {
        return sectionThinkImgWH;
    }

    public int[] getExpandCourseListImageWH() {
        return expandCourseListImageWH;
    }

    public int[] getDownloadListImageWH() {
        return downloadListImageWH;
    }

    public int[] getMoreAppListImageWH() {
        return moreAppListImageWH;
    }
}
