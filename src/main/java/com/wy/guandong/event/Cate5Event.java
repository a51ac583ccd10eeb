/*
 * Mutable holder for mkey (a String) and the ints mprice and morder, each with a getter and setter
 * and no validation.
 */
package com.wy.guandong.event;

public class Cate5Event {
    private int mprice;
    private int morder;
    private String mkey;

    /**
     * Takes mkey, then mprice, then morder; any int value, and a null mkey, is accepted as is.
     */
    public Cate5Event(String mkey,int mprice, int morder) {
        this.mprice = mprice;
        this.morder = morder;
        this.mkey = mkey;
    }

    public int getMprice() {
        return mprice;
    }

    public void setMprice(int mprice) {
        this.mprice = mprice;
    }

    public int getMorder() {
        return morder;
    }

    public void setMorder(int morder) {
        this.morder = morder;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }
}
