package com.wy.guandong.bean;

import java.io.Serializable;

/**
 * Serializable record of ten values read through getters, with types the only field callers can
 * also set.
 */
public class Xiaoxi implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * types is an int while type below is a String; they are separate fields, and only types has a
     * setter.
     */
    private int types;
    private String url;
    private String title;
    /**
     * price is kept as a String, so it needs parsing before any arithmetic.
     */
    private String price;
    private String pic;
    private String ordernum;
    private String startime;
    private String addtime;
    private String type;

    public int getId() {
        return id;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getStartime() {
        return startime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getType() {
        return type;
    }
}
