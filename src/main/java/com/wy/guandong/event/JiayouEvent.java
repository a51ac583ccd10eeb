/*
 * Mutable holder for two Strings, mkey and mkey2, and two ints, mprice and morder, each with its
 * own getter and setter and no checks.
 */
package com.wy.guandong.event;

public class JiayouEvent {
    private int mprice;
    private int morder;
    private String mkey;
    private String mkey2;

    /**
     * Order is mkey, mkey2, mprice, morder; both adjacent pairs share a type, so swapping the two
     * Strings or the two ints compiles silently, and null Strings are stored as given.
     */
    public JiayouEvent(String mkey,String mkey2, int mprice, int morder) {
        this.mprice = mprice;
        this.morder = morder;
        this.mkey = mkey;
        this.mkey2=mkey2;
    }

    public String getMkey2() {
        return mkey2;
    }

    public void setMkey2(String mkey2) {
        this.mkey2 = mkey2;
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
