package com.wy.guandong.bean;

import java.io.Serializable;

/**
 * Serializable read-only record of four Strings and three ints, all served by getters with no
 * setters.
 */
public class Youhui implements Serializable {

    private static final long serialVersionUID = 1L;

    private String yhmoban;
    /**
     * price is a String, so amounts need parsing; flag and bid below default to 0 when absent.
     */
    private String price;
    private String shuoming;
    private String yxdate;
    private int id;
    private int flag;
    private int bid;

    public String getYhmoban() {
        return yhmoban;
    }

    public String getPrice() {
        return price;
    }

    public String getShuoming() {
        return shuoming;
    }

    public String getYxdate() {
        return yxdate;
    }

    public int getId() {
        return id;
    }

    public int getFlag() {
        return flag;
    }

    public int getBid() {
        return bid;
    }
}
