package com.wy.guandong.bean;

import java.io.Serializable;

/**
 * Serializable read-only record of an int id and nine Strings, including c001 to c005, exposed by
 * getters and never assigned inside the class.
 */
public class Yaoqing implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    /**
     * znum is a String, not a number, so counting or comparing with it requires Integer.parseInt,
     * which throws on null or non-digit text.
     */
    private String znum;
    private String addtime;
    private String pic;
    private String c001;
    private String c002;
    private String c003;
    private String c004;
    private String c005;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZnum() {
        return znum;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getPic() {
        return pic;
    }

    public String getC001() {
        return c001;
    }

    public String getC002() {
        return c002;
    }

    public String getC003() {
        return c003;
    }

    public String getC004() {
        return c004;
    }

    public String getC005() {
        return c005;
    }
}
