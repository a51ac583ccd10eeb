/*
 * Holds two ints, mcid and morder, each with a getter and an unchecked setter.
 */
package com.wy.guandong.event;

public class ShopEvent {
    private int mcid;
    private int morder;

    /**
     * mcid precedes morder; both are int, so a reversed call compiles unnoticed.
     */
    public ShopEvent(int mcid, int morder) {
        this.mcid = mcid;
        this.morder = morder;
    }

    public int getMcid() {
        return mcid;
    }

    public void setMcid(int mcid) {
        this.mcid = mcid;
    }

    public int getMorder() {
        return morder;
    }

    public void setMorder(int morder) {
        this.morder = morder;
    }
}
