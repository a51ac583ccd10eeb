/*
 * Mutable event carrying ctitle, cprice and cid, all given to the constructor and replaceable
 * through setters.
 */
package com.wy.guandong.event;

public class CouponEvent {
    private String ctitle;
    /**
     * A double, so values here can carry binary rounding error, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double cprice;
    private int cid;

    public CouponEvent(String ctitle, double cprice, int cid) {
        this.ctitle = ctitle;
        this.cprice = cprice;
        this.cid = cid;
    }

    public String getCtitle() {
        return ctitle;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }

    public double getCprice() {
        return cprice;
    }

    public void setCprice(double cprice) {
        this.cprice = cprice;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
