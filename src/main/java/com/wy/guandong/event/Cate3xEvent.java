/*
 * Mutable value object for mkey (a String) and the ints mprice and morder, each read and replaced
 * through its getter and setter.
 */
package com.wy.guandong.event;

public class Cate3xEvent {
    private int mprice;
    private int morder;
    private String mkey;

    /**
     * Parameters run mkey, mprice, morder; nothing is validated, and the two ints are
     * interchangeable to the compiler.
     */
    public Cate3xEvent(String mkey,int mprice, int morder) {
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
