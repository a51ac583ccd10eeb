/*
 * Mutable holder for mkey (a String) and the ints mprice and morder, each with a plain getter and
 * setter and no checks.
 */
package com.wy.guandong.event;

public class Cate2Event {
    private int mprice;
    private int morder;
    private String mkey;

    /**
     * Argument order is mkey, mprice, morder, which differs from the field order; the two ints can
     * be swapped without a compile error.
     */
    public Cate2Event(String mkey,int mprice, int morder) {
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
