package com.wy.guandong.widget.time;

import android.view.View;
import android.widget.NumberPicker;

import com.wy.guandong.R;

import java.util.Calendar;

/**
 * Drives the wheels of a date and time picker layout (R.id.year, month, day, hour and min,
 * each a NumberPicker). The day wheel follows the days of the chosen month. Without time the
 * hour and minute wheels are hidden.
 */
public class WheelMain {

    /** Height of the screen the picker shows on, in pixels. */
    public int screenheight;

    private final boolean hasSelectTime;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker min;

    public WheelMain(View view, boolean hasSelectTime) {
        this.hasSelectTime = hasSelectTime;
        year = (NumberPicker) view.findViewById(R.id.year);
        month = (NumberPicker) view.findViewById(R.id.month);
        day = (NumberPicker) view.findViewById(R.id.day);
        hour = (NumberPicker) view.findViewById(R.id.hour);
        min = (NumberPicker) view.findViewById(R.id.min);
    }

    /**
     * First year the year wheel offers.
     */
    protected int firstYear() {
        return 1900;
    }

    /**
     * Sets the wheels to a moment; month counts from 0 as in Calendar.
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        int first = firstYear();
        this.year.setMinValue(first);
        this.year.setMaxValue(Math.max(first, Calendar.getInstance().get(Calendar.YEAR)) + 50);
        setValue(this.year, year);
        this.month.setMinValue(1);
        this.month.setMaxValue(12);
        setValue(this.month, month + 1);
        this.day.setMinValue(1);
        updateDays();
        setValue(this.day, day);
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        this.year.setOnValueChangedListener(dayUpdater);
        this.month.setOnValueChangedListener(dayUpdater);
        this.hour.setMinValue(0);
        this.hour.setMaxValue(23);
        setValue(this.hour, hour);
        this.min.setMinValue(0);
        this.min.setMaxValue(59);
        setValue(this.min, minute);
        this.hour.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
        this.min.setVisibility(hasSelectTime ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets a wheel to the value, or to its nearest end when the value lies outside its range.
     */
    private static void setValue(NumberPicker picker, int value) {
        picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), value)));
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The chosen moment as "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" without time.
     */
    public String getTime() {
        String date = String.format("%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
        if (!hasSelectTime) {
            return date;
        }
        return date + String.format(" %02d:%02d", hour.getValue(), min.getValue());
    }
}
