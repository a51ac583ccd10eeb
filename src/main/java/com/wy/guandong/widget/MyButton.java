package com.wy.guandong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button for top-bar and order actions; a plain Button.
 */
public class MyButton extends Button {

    public MyButton(Context context) {
        super(context);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
