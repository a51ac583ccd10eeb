/*
 * Keeps mkey (a String) and the ints mprice and morder in private fields, each with a getter and a
 * setter that overwrites it unchecked.
 */
package com.wy.guandong.event;

public class Cate4Event {
    private int mprice;
    private int morder;
    private String mkey;

    /**
     * The String comes first, then mprice and morder; swapping those two ints is not caught at
     * compile time.
     */
    public Cate4Event(String mkey,int mprice, int morder) {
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
