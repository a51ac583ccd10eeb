/*
 * Serializable read-only record of five Strings and an int id, exposed by getters only and never
 * assigned within the class.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Shangkan implements Serializable {

    private static final long serialVersionUID = 1L;

    private String shuoming;
    private String ggtname;
    private String ywyname;
    private String addtime;
    private String ordernum;
    /**
     * Primitive int, so a missing id reads back as 0.
     */
    private int id;

    public String getShuoming() {
        return shuoming;
    }

    public String getGgtname() {
        return ggtname;
    }

    public String getYwyname() {
        return ywyname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public int getId() {
        return id;
    }
}
