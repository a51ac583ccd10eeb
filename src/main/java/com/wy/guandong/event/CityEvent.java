/*
 * Stores mkey (a String) and the ints mprice and morder, each exposed through a getter and a
 * setter that overwrites without checks.
 */
package com.wy.guandong.event;

public class CityEvent {
    private int mprice;
    private int morder;
    private String mkey;

    /**
     * Expects mkey first, then mprice, then morder; the compiler cannot tell the two int arguments
     * apart.
     */
    public CityEvent(String mkey,int mprice, int morder) {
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
