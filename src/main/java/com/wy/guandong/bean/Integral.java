/*
 * Serializable record of strings plus the ints flag, weizhi, ztype and id, all read-only through
 * getters with no setters.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Integral implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * type is a String while ztype is a separate int; this class links neither to the other.
     */
    private String type;
    private int flag;
    private String score;
    private String addtime;
    private int weizhi;
    private int ztype;
    private int id;
    /**
     * price, score and shouxufei are Strings returned exactly as stored, and they read null when
     * unset.
     */
    private String price;
    private String title;
    private String name;
    private String number;
    private String shouxufei;
    private String jujueyuanyin;

    public String getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public String getScore() {
        return score;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getWeizhi() {
        return weizhi;
    }

    public int getZtype() {
        return ztype;
    }

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getShouxufei() {
        return shouxufei;
    }

    public String getJujueyuanyin() {
        return jujueyuanyin;
    }
}
