/*
 * Read-only serializable record of sixteen values: one float, two ints and thirteen Strings. Every
 * field has a getter and none has a setter, and nothing in the class assigns them. Instances
 * therefore hold data only when filled by reflection or deserialization.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class OrdersPinglun implements Serializable {

    private static final long serialVersionUID = 1L;

    private String picpath;
    /**
     * star is the only fractional field; an absent value reads back as 0.0f.
     */
    private float star;
    private String pname;
    private String comment;
    private String upic;
    /**
     * id and tuid are primitive ints, so missing values read back as 0 rather than null.
     */
    private int id;
    private int tuid;
    private String uname;
    private String addtime;
    private String zprice;
    private String ispay;
    private String tbriqi;
    private String ordernum;
    private String content;
    private String beizhu;
    private String xianzhong;

    public String getPicpath() {
        return picpath;
    }

    public float getStar() {
        return star;
    }

    public String getPname() {
        return pname;
    }

    public String getComment() {
        return comment;
    }

    public String getUpic() {
        return upic;
    }

    public int getId() {
        return id;
    }

    public int getTuid() {
        return tuid;
    }

    public String getUname() {
        return uname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getZprice() {
        return zprice;
    }

    public String getIspay() {
        return ispay;
    }

    public String getTbriqi() {
        return tbriqi;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getContent() {
        return content;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getXianzhong() {
        return xianzhong;
    }
}
