/*
 * Java-serializable bean with int, float and string fields, no logic beyond plain accessors, and
 * nothing tying the fields to one another.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Hongbao implements Serializable {
    /**
     * Changing this value stops objects serialized earlier from reading back, and ApiCacheTool
     * then drops those entries as unreadable.
     */
    private static final long serialVersionUID = -7876797562510688660L;
    private int id;//记录ID
    private int bid;//红包id
    private int renshu;//限制人数
    private String companyname;//公司名称
    /**
     * Neither setter checks that pricelast stays within price or that either is non-negative.
     */
    private float pricelast;//剩余金额
    private float price;//原始金额
    /**
     * Kept as a string, so any date comparison requires parsing by the caller.
     */
    private String yxdate;//有效日期
    /**
     * Any int value is accepted here, since no set of allowed codes is defined.
     */
    private int flag;//是否可以领取

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getRenshu() {
        return renshu;
    }

    public void setRenshu(int renshu) {
        this.renshu = renshu;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public float getPricelast() {
        return pricelast;
    }

    public void setPricelast(float pricelast) {
        this.pricelast = pricelast;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getYxdate() {
        return yxdate;
    }

    public void setYxdate(String yxdate) {
        this.yxdate = yxdate;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
