/*
 * Serializable record of string fields plus the ints id and mid, all read through getters. Only id
 * has a setter. qi holds further Car objects, so a record can nest others of its own type, and
 * Java serialization writes the nested records along with the outer one.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class Car implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only field with a setter, so it can be reassigned after the record exists; it reads 0
     * until it is set.
     */
    private int id;
    private String pics;
    private String pic;
    private String content;
    private String lianxidianhua;
    /**
     * An int that reads 0 when unset, the same as a real 0.
     */
    private int mid;
    private String mdname;
    private String name;
    private String year;
    private String kilometre;
    private String down_payments;
    private String zprice;
    private String mdpic;
    private String lianxiren;
    private String mdtel;
    private String guide_price;
    private String title;
    private String jianjie;
    private String yuegong;
    /**
     * Null until it is written. getQi returns this list itself, not a copy, so a caller who
     * changes the returned list changes the record. Nested Car objects may hold their own qi, so
     * code that walks the nesting must stop at null.
     */
    private List<Car> qi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPics() {
        return pics;
    }

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getLianxidianhua() {
        return lianxidianhua;
    }

    public int getMid() {
        return mid;
    }

    public String getMdname() {
        return mdname;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public String getKilometre() {
        return kilometre;
    }

    public String getDown_payments() {
        return down_payments;
    }

    public String getZprice() {
        return zprice;
    }

    public String getMdpic() {
        return mdpic;
    }

    public String getLianxiren() {
        return lianxiren;
    }

    public String getMdtel() {
        return mdtel;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getTitle() {
        return title;
    }

    public String getJianjie() {
        return jianjie;
    }

    public String getYuegong() {
        return yuegong;
    }

    public List<Car> getQi() {
        return qi;
    }
}
