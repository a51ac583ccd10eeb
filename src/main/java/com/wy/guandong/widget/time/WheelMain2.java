package com.wy.guandong.widget.time;

import android.view.View;

import java.util.Calendar;

/**
 * The date and time wheels for an appointment: the year wheel starts at the current year.
 */
public class WheelMain2 extends WheelMain {

    public WheelMain2(View view, boolean hasSelectTime) {
        super(view, hasSelectTime);
    }

    @Override
    protected int firstYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
