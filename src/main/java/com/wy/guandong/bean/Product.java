/*
 * Holds one record of many optional attributes as a mutable serializable bean, and nests further
 * records of the same type through three lists, so one object can carry a tree of them. Numeric
 * fields are primitives, so absent values read back as 0 or 0.0 rather than null, while every
 * String and List field starts as null. Only some fields have setters; the rest are read here but
 * never assigned inside the class, and keep their defaults unless written by reflection or
 * deserialization.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {

    /**
     * Kept fixed so that Java serialization treats differently compiled builds of this class as
     * compatible; a different value makes reading older serialized Product objects fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so a record without an id reads 0, which cannot be told apart from a real id of
     * zero.
     */
    private int id;
    private String pic;
    private String content;
    private int mid;
    private int cp;
    private int ispintuan;
    private String pics;
    private int type;
    private String title;
    /**
     * price, price2 and yunfei are doubles, while price_y and yuanjia keep amounts as Strings. The
     * String ones need Double.parseDouble before arithmetic, which throws on null or non-numeric
     * text. Double sums can also show rounding error, e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double price2;
    private double yunfei;
    private String mdname;
    private int pid;
    /**
     * A String rather than a number, so sorting by it compares text: "9" sorts after "10".
     */
    private String sales;
    private int num;
    /**
     * Primitive int with a setter; an absent value reads 0.
     */
    private int kucun;
    private String guanzhu;
    private String mdpf;
    private String shengchanriqi;
    private String baozhiqi;
    private String mdpic;
    /**
     * First of three lists of nested Product records, with p and p2 below. Java serialization of a
     * Product walks into them, so the List implementation and every element must be Serializable
     * or writeObject throws NotSerializableException. A list that refers back to its owner is
     * handled by serialization's shared-reference tracking rather than looping forever.
     */
    private List<Product> canshu;
    private String shuoming;
    private String hotpiao;
    private String name;
    private String biaoqian;
    private String biaoqian2;
    private int iscang;
    private String attrs;
    /**
     * Bean introspection names this property c_goods_id: Introspector.decapitalize lowers the
     * first letter of C_goods_id because the second character, '_', is not upper case. The same
     * rule yields price_y and pic_p1 to pic_p4.
     */
    private String c_goods_id;
    private String chicun;
    private String tstips;
    private String yuanjia;
    private int shiid;
    private String url;
    /**
     * From here to the end of the field list, only sid has a setter, so the other fields stay 0,
     * 0.0 or null unless written by reflection.
     */
    private int integral;
    private String lockCode;
    private int yscore;
    private int videotime;
    /**
     * Getter-only, like p2: neither list is assigned in this class, so both are null until filled
     * externally, and callers iterating getP() or getP2() must check for null.
     */
    private List<Product> p;
    private List<Product> p2;
    private int com;
    private String video;
    private String banknum;
    private String bank;
    /**
     * A double with no setter; it reads 0.0 when absent.
     */
    private double yuer;
    private int bid;
    private String msg;
    private String tel;
    private int sid;
    private int score;
    private String alltype;
    private int stype;
    private String ordernum;
    private String orderCd;
    private String sign;
    private String qrdata;
    private String kefuph;
    /**
     * Primitive int, so a missing flag reads 0 and cannot be told from an explicit 0.
     */
    private int flag;
    private String bianhao;
    private String piao;
    private String rank;
    private String piao2;
    private String url2;
    private String addtime;
    private String hit;
    private String biaoqian3;
    private String color;
    private String pintuan;
    private String price_y;
    private String baozhang;
    private int tid;
    private String city;
    private String statu;
    private String pic_p1;
    private String pic_p2;
    private String pic_p3;
    private String pic_p4;
    private String summary;

    public int getId() {
        return id;
    }

    /**
     * Stores any int, negatives and 0 included, with no validation.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getCp() {
        return cp;
    }

    public int getIspintuan() {
        return ispintuan;
    }

    public String getPics() {
        return pics;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Accepts any double unchecked, including negatives, NaN and infinities; a stored NaN then
     * compares unequal even to itself.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice2() {
        return price2;
    }

    public double getYunfei() {
        return yunfei;
    }

    public String getMdname() {
        return mdname;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getSales() {
        return sales;
    }

    public int getNum() {
        return num;
    }

    public int getKucun() {
        return kucun;
    }

    public String getGuanzhu() {
        return guanzhu;
    }

    public String getMdpf() {
        return mdpf;
    }

    public String getShengchanriqi() {
        return shengchanriqi;
    }

    public String getBaozhiqi() {
        return baozhiqi;
    }

    public String getMdpic() {
        return mdpic;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * Product's nested records directly.
     */
    public List<Product> getCanshu() {
        return canshu;
    }

    public String getShuoming() {
        return shuoming;
    }

    public String getHotpiao() {
        return hotpiao;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public String getBiaoqian2() {
        return biaoqian2;
    }

    public void setBiaoqian2(String biaoqian2) {
        this.biaoqian2 = biaoqian2;
    }

    public int getIscang() {
        return iscang;
    }

    public void setIscang(int iscang) {
        this.iscang = iscang;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getC_goods_id() {
        return c_goods_id;
    }

    public String getChicun() {
        return chicun;
    }

    public void setChicun(String chicun) {
        this.chicun = chicun;
    }

    public String getTstips() {
        return tstips;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public int getShiid() {
        return shiid;
    }

    public String getUrl() {
        return url;
    }

    public int getIntegral() {
        return integral;
    }

    public String getLockCode() {
        return lockCode;
    }

    public int getYscore() {
        return yscore;
    }

    public int getVideotime() {
        return videotime;
    }

    public List<Product> getP() {
        return p;
    }

    public List<Product> getP2() {
        return p2;
    }

    public int getCom() {
        return com;
    }

    public String getVideo() {
        return video;
    }

    public String getBanknum() {
        return banknum;
    }

    public String getBank() {
        return bank;
    }

    public double getYuer() {
        return yuer;
    }

    public int getBid() {
        return bid;
    }

    public String getMsg() {
        return msg;
    }

    public String getTel() {
        return tel;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getScore() {
        return score;
    }

    public String getAlltype() {
        return alltype;
    }

    public int getStype() {
        return stype;
    }

    public String getOrdernum() {
        return ordernum;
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

    public String getKefuph() {
        return kefuph;
    }

    public int getFlag() {
        return flag;
    }

    public String getBianhao() {
        return bianhao;
    }

    public String getPiao() {
        return piao;
    }

    public String getRank() {
        return rank;
    }

    public String getPiao2() {
        return piao2;
    }

    public String getUrl2() {
        return url2;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getHit() {
        return hit;
    }

    public String getBiaoqian3() {
        return biaoqian3;
    }

    public String getColor() {
        return color;
    }

    public String getPintuan() {
        return pintuan;
    }

    public String getPrice_y() {
        return price_y;
    }

    public String getBaozhang() {
        return baozhang;
    }

    public int getTid() {
        return tid;
    }

    public String getCity() {
        return city;
    }

    public String getStatu() {
        return statu;
    }

    public String getPic_p1() {
        return pic_p1;
    }

    public String getPic_p2() {
        return pic_p2;
    }

    public String getPic_p3() {
        return pic_p3;
    }

    public String getPic_p4() {
        return pic_p4;
    }

    public String getSummary() {
        return summary;
    }

    // Setters through which fastjson fills the product of OkHttpEngine's detail pages.

    public void setContent(String content) {
        this.content = content;
    }

    public void setCp(int cp) {
        this.cp = cp;
    }

    public void setIspintuan(int ispintuan) {
        this.ispintuan = ispintuan;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPrice2(double price2) {
        this.price2 = price2;
    }

    public void setYunfei(double yunfei) {
        this.yunfei = yunfei;
    }

    public void setMdname(String mdname) {
        this.mdname = mdname;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setKucun(int kucun) {
        this.kucun = kucun;
    }

    public void setGuanzhu(String guanzhu) {
        this.guanzhu = guanzhu;
    }

    public void setMdpf(String mdpf) {
        this.mdpf = mdpf;
    }

    public void setShengchanriqi(String shengchanriqi) {
        this.shengchanriqi = shengchanriqi;
    }

    public void setBaozhiqi(String baozhiqi) {
        this.baozhiqi = baozhiqi;
    }

    public void setMdpic(String mdpic) {
        this.mdpic = mdpic;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list show through
     * getCanshu; passing null makes it return null.
     */
    public void setCanshu(List<Product> canshu) {
        this.canshu = canshu;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setC_goods_id(String c_goods_id) {
        this.c_goods_id = c_goods_id;
    }

    public void setTstips(String tstips) {
        this.tstips = tstips;
    }

    public void setYuanjia(String yuanjia) {
        this.yuanjia = yuanjia;
    }

    public void setShiid(int shiid) {
        this.shiid = shiid;
    }
}
