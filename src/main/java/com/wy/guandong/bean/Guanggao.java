/*
 * Serializable record of mostly string fields, the ints id, flag, hbprice and ywyuid, and a list
 * of Youhui. Every field has a getter and none has a setter, so values arrive only through direct
 * field writes such as deserialization.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class Guanggao implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic;
    private String content;
    private String adtype;
    private String hit;
    private String juli;
    private int id;
    private String ordernum;
    private String state;
    private String adtitle;
    private String admi;
    private String adggfl;
    private String adtime;
    private String addtime;
    /**
     * adprice is kept as a String and is returned exactly as stored, with no parsing.
     */
    private String adprice;
    private int flag;
    private String adarea;
    /**
     * An int, unlike adprice; when unset it reads 0, the same as a real 0.
     */
    private int hbprice;
    private int ywyuid;
    /**
     * Null until it is written. getYouhui returns this list itself, not a copy. Serializing a
     * Guanggao also writes each Youhui in the list.
     */
    private List<Youhui> youhui;

    public String getPic() {
        return pic;
    }

    public String getContent() {
        return content;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getHit() {
        return hit;
    }

    public String getJuli() {
        return juli;
    }

    public int getId() {
        return id;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getState() {
        return state;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public String getAdmi() {
        return admi;
    }

    public String getAdggfl() {
        return adggfl;
    }

    public String getAdtime() {
        return adtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAdprice() {
        return adprice;
    }

    public int getFlag() {
        return flag;
    }

    public String getAdarea() {
        return adarea;
    }

    public int getHbprice() {
        return hbprice;
    }

    public int getYwyuid() {
        return ywyuid;
    }

    public List<Youhui> getYouhui() {
        return youhui;
    }
}
