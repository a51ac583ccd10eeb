/*
 * Carries one myear string, set by the constructor and replaceable through setMyear; it is kept as
 * text and not parsed.
 */
package com.wy.guandong.event;

public class YongjinEvent {
    private String myear;

    public YongjinEvent(String myear) {
        this.myear = myear;
    }

    public String getMyear() {
        return myear;
    }

    public void setMyear(String myear) {
        this.myear = myear;
    }
}
