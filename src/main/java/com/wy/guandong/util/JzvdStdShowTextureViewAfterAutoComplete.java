package com.wy.guandong.util;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The standard video player, except that when a video has played to its end the last frame stays
 * on screen instead of the poster image.
 */
public class JzvdStdShowTextureViewAfterAutoComplete extends JzvdStd {

    public JzvdStdShowTextureViewAfterAutoComplete(Context context) {
        super(context);
    }

    public JzvdStdShowTextureViewAfterAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        posterImageView.setVisibility(GONE);
        if (textureViewContainer != null) {
            textureViewContainer.setVisibility(VISIBLE);
        }
    }
}
