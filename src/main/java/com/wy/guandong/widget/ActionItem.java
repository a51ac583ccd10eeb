package com.wy.guandong.widget;

import android.content.Context;

/**
 * One entry of a TitlePopup: its title and an id for the caller.
 */
public class ActionItem {

    public CharSequence mTitle;
    public int mId;

    public ActionItem(Context context, CharSequence title, int id) {
        this.mTitle = title;
        this.mId = id;
    }
}
