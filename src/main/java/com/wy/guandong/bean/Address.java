/*
 * Serializable holder of one address record: 23 private fields, each read through a getter. Only
 * selectid and ai have setters, so they are the only values callers can change through methods on
 * an existing instance. Strings start as null and ints as 0, and no getter substitutes a default
 * for them.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Address implements Serializable {

    /**
     * A fixed version id lets Java deserialization read stored instances after compatible changes,
     * such as adding a field. Changing a field's type still breaks reading instances stored before
     * the change.
     */
    private static final long serialVersionUID = 1L;

    private String uname;
    private String address;
    private int id;
    /**
     * Writable through setSelectid and reads 0 until it is set.
     */
    private int selectid;
    private String mobile;
    private String address2;
    private String address1;
    private int psid;
    /**
     * Writable through setAi, like selectid; all the other fields can be written only directly,
     * for example by deserialization.
     */
    private int ai;
    private String psname;
    private int sex;
    private String change01;
    /**
     * An int here, whereas House keeps a field of the same name as a String.
     */
    private int biaoqian;
    private String banknum;
    private String bank;
    private String bank2;
    private String idnumber;
    private String cardph;
    private String starttime;
    private String endtime;
    private String juli;
    private String pic;
    private int type;

    public String getUname() {
        return uname;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public int getSelectid() {
        return selectid;
    }

    public void setSelectid(int selectid) {
        this.selectid = selectid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddress1() {
        return address1;
    }

    public int getPsid() {
        return psid;
    }

    public int getAi() {
        return ai;
    }

    public void setAi(int ai) {
        this.ai = ai;
    }

    public String getPsname() {
        return psname;
    }

    public int getSex() {
        return sex;
    }

    public String getChange01() {
        return change01;
    }

    public int getBiaoqian() {
        return biaoqian;
    }

    public String getBanknum() {
        return banknum;
    }

    public String getBank() {
        return bank;
    }

    public String getBank2() {
        return bank2;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public String getCardph() {
        return cardph;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getJuli() {
        return juli;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }
}
