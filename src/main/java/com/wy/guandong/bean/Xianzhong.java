package com.wy.guandong.bean;

import java.io.Serializable;

/**
 * Serializable record of read-only price, id and title plus a settable check flag.
 */
public class Xianzhong implements Serializable {

    private static final long serialVersionUID = 1L;

    private double price;
    private int id;
    private String title;
    /**
     * Boxed Boolean: it starts null, not false, so unboxing it before setCheck throws
     * NullPointerException.
     */
    private Boolean check;

    public double getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getCheck() {
        return check;
    }

    public void setCheck(Boolean check) {
        this.check = check;
    }
}
