/*
 * Popup content that shows a title and starts a frame animation on a background. `attachPopup`
 * supplies the window that `close` dismisses. `open_money` sets the title text and starts the
 * animation on `layoutavatar`. `tvopentitle` and `layoutavatar` are not assigned in this class, so
 * they must be bound before `open_money` runs.
 */
package com.wy.guandong.holder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wy.guandong.bean.Course;

import java.util.ArrayList;
import java.util.List;

public class PopupHongbao extends LinearLayout {

    private DisplayImageOptions options;
    private Course course;

    TextView tvopentitle;

    FrameLayout layoutavatar;

    private PopupWindow popup;
    private int cid=0,mid=0;
    private String mkey="";
    private int mprice=0;
    private int morder=0;
    private String[] m_Names,m_cids;
    List<String> list=new ArrayList<String>();

    public PopupHongbao(Context c) {
        super(c);
    }

    public void attachPopup(PopupWindow popup) {
        this.popup = popup;
    }
    public void setCourse(Course course) {
        this.course = course;

    }

    void close() {
        // Does nothing if no popup has been attached.
        if (popup != null)
            popup.dismiss();
    }

    void init(){

    }

    public void open_money(String open_title){
        // `layoutavatar`'s background must be an `AnimationDrawable`, or the cast below throws
        // `ClassCastException`.
        tvopentitle.setText(open_title);
        ((AnimationDrawable)layoutavatar.getBackground()).start();
    }
}
