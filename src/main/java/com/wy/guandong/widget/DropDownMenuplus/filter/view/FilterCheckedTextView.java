/*
 * A CheckedTextView at 14 sp, centred vertically, whose text colour follows its checked state
 * through a colour state list, so the list or grid it sits in drives the highlight by checking it.
 */
package com.wy.guandong.widget.DropDownMenuplus.filter.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * A text entry of the filter menu. A checked entry shows its text in the highlight colour.
 */
public class FilterCheckedTextView extends CheckedTextView {

    private static final int COLOR_CHECKED = Color.parseColor("#FF5722");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    public FilterCheckedTextView(Context context) {
        this(context, null);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setGravity(Gravity.CENTER_VERTICAL);
        // A ColorStateList takes the first state set that matches. The checked set comes first,
        // and the empty set matches any state, so it must stay last and give COLOR_NORMAL to
        // unchecked entries.
        setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{COLOR_CHECKED, COLOR_NORMAL}));
    }
}
