/*
 * Mutable holder for mkey (a String) and the ints mprice and morder, each read and replaced
 * through its own getter and setter with no checks.
 */
package com.wy.guandong.event;

public class TeacherlistEvent {
    private int mprice;
    private int morder;
    private String mkey;

    /**
     * Expects mkey, then mprice, then morder, unlike the field order; the two int arguments can be
     * swapped without a compile error.
     */
    public TeacherlistEvent(String mkey,int mprice, int morder) {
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
