/*
 * Serializable read-only record of eight values, one int id and seven Strings, exposed through
 * getters only; nothing in the class assigns them.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Ordersxm implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String uname;
    private String mobile;
    private String xiangmuname;
    /**
     * The amount is kept as a String, so any arithmetic needs parsing first.
     */
    private String zprice;
    private String addtime;
    private String beizhu;
    private String ordernum;

    public int getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getXiangmuname() {
        return xiangmuname;
    }

    public String getZprice() {
        return zprice;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getOrdernum() {
        return ordernum;
    }
}
