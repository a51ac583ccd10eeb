/*
 * Serializable record of string fields and an int id, all read through getters with no setters.
 * Unset strings read null and id reads 0.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Jiayou implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    private String img;
    /**
     * Held as a String, so comparing two values compares text, not numbers.
     */
    private String juli;
    private String price;
    private String address;
    private int id;
    private String biaoqian1;
    private String addtime;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getJuli() {
        return juli;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public String getBiaoqian1() {
        return biaoqian1;
    }

    public String getAddtime() {
        return addtime;
    }
}
