package com.wy.guandong.widget.time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Checks text against a date pattern.
 */
public class JudgeDate {

    /**
     * True when the whole text is a valid date in the SimpleDateFormat pattern.
     */
    public static boolean isDate(String text, String pattern) {
        if (text == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        return format.parse(text, position) != null && position.getIndex() == text.length();
    }
}
