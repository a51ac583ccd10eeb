/*
 * Serializable record of 44 fields: 34 strings, eight ints, the double zprice and a list of
 * Product. Every field is read through a getter. There are no setters or constructor, so values
 * arrive only through direct field writes such as deserialization. Unset strings read null, ints
 * read 0, and zprice reads 0.0.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class Orders implements Serializable {

    /**
     * A fixed version id, so stored Orders stay readable after compatible changes such as added
     * fields; a change to a field's type breaks reading them.
     */
    private static final long serialVersionUID = 1L;

    private String ordernum;
    /**
     * peisong and pfid are ints with no range checks; unset, each reads 0.
     */
    private int peisong;
    private String peiname;
    private String paddtime;
    private String pbeizhu;
    private int pfid;
    private String pxinxi;
    private String address1;
    private String address2;
    private String ordernum_main;
    /**
     * orderstate, zhifustate and statu are three independent Strings; nothing in this class
     * derives one from another.
     */
    private String orderstate;
    private String score;
    /**
     * zpricex is a String separate from the double zprice, and this class does not keep the two in
     * step.
     */
    private String zpricex;
    private String uname;
    private String addtime;
    private String mobile;
    private String pstime;
    private String yunfei;
    private String beizhu;
    private String ydetail;
    /**
     * The only double field. A binary double cannot hold every decimal value exactly; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double zprice;
    private int id;
    private int sflag;
    private int fptype;
    /**
     * tkyy is an int and tkyy2 a separate String; the class does not link them.
     */
    private int tkyy;
    private String hexiaonum;
    private String tkly;
    private String tkyy2;
    private String mdname;
    private String mdimg;
    private String orderCd;
    private String sign;
    private String qrdata;
    private String paymet;
    private String zhifustate;
    private String wuliuno;
    /**
     * type, flag and sflag are plain ints with no range checks, and each reads 0 when unset.
     */
    private int type;
    private int flag;
    private String goodsname;
    private String num;
    private String statu;
    private String pic;
    private String txtmsg;
    /**
     * Null until it is written, and getProducts returns the list itself, not a copy. Serializing
     * an Orders also writes each Product, so each one must be serializable.
     */
    private List<Product> products;

    public String getOrdernum() {
        return ordernum;
    }

    public int getPeisong() {
        return peisong;
    }

    public String getPeiname() {
        return peiname;
    }

    public String getPaddtime() {
        return paddtime;
    }

    public String getPbeizhu() {
        return pbeizhu;
    }

    public int getPfid() {
        return pfid;
    }

    public String getPxinxi() {
        return pxinxi;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getOrdernum_main() {
        return ordernum_main;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public String getScore() {
        return score;
    }

    public String getZpricex() {
        return zpricex;
    }

    public String getUname() {
        return uname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPstime() {
        return pstime;
    }

    public String getYunfei() {
        return yunfei;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public String getYdetail() {
        return ydetail;
    }

    public double getZprice() {
        return zprice;
    }

    public int getId() {
        return id;
    }

    public int getSflag() {
        return sflag;
    }

    public int getFptype() {
        return fptype;
    }

    public int getTkyy() {
        return tkyy;
    }

    public String getHexiaonum() {
        return hexiaonum;
    }

    public String getTkly() {
        return tkly;
    }

    public String getTkyy2() {
        return tkyy2;
    }

    public String getMdname() {
        return mdname;
    }

    public String getMdimg() {
        return mdimg;
    }

    public String getOrderCd() {
        return orderCd;
    }

    public String getSign() {
        return sign;
    }

    public String getQrdata() {
        return qrdata;
    }

    public String getPaymet() {
        return paymet;
    }

    public String getZhifustate() {
        return zhifustate;
    }

    public String getWuliuno() {
        return wuliuno;
    }

    public int getType() {
        return type;
    }

    public int getFlag() {
        return flag;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getNum() {
        return num;
    }

    public String getStatu() {
        return statu;
    }

    public String getPic() {
        return pic;
    }

    public String getTxtmsg() {
        return txtmsg;
    }

    public List<Product> getProducts() {
        return products;
    }
}
