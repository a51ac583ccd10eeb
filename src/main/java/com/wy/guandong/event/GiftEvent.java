/*
 * Holds mkey (a String), mprice as a double and gid as an int, each with a getter and an unchecked
 * setter.
 */
package com.wy.guandong.event;

public class GiftEvent {
    private double mprice;
    private int gid;
    private String mkey;

    /**
     * Takes mkey, mprice, gid; an int passed as mprice is widened to double, but a double passed
     * as gid will not compile.
     */
    public GiftEvent(String mkey,double mprice, int gid) {
        this.mprice = mprice;
        this.gid = gid;
        this.mkey = mkey;
    }

    public double getMprice() {
        return mprice;
    }

    public void setMprice(double mprice) {
        this.mprice = mprice;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }
}
