/*
 * Serializable record with many string fields, the ints id and iscang, and two lists, p and
 * xiaoquitem, that hold further House objects. Because of these lists, records can nest to any
 * depth, and Java serialization writes the whole tree. Only id has a setter; every other field is
 * read through a getter alone.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class House implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only field with a setter; it reads 0 until it is set.
     */
    private int id;
    private String mdtel;
    private String summary;
    private String pics;
    private String pic;
    /**
     * An int, so an unset value reads 0, the same as a real 0.
     */
    private int iscang;
    /**
     * price and huxingprice are kept as Strings and returned exactly as stored, with no parsing.
     */
    private String price;
    private String kaipan;
    private String shi;
    private String huxingprice;
    private String address;
    /**
     * Null until it is written. getP returns this list itself, so changes made through the
     * returned list show in the record.
     */
    private List<House> p;
    private String name;
    private String area;
    private String direction;
    private String pattern;
    private String louceng;
    private String dianti;
    private String niandai;
    private String gongnuan;
    private String lvhua;
    private String ruzhu;
    private String qianyue;
    private String zhuyi;
    private String tnum;
    /**
     * A second list of House, returned without copying like p. Each nested House may hold its own
     * p and xiaoquitem, so code that walks the tree must stop at null lists.
     */
    private List<House> xiaoquitem;
    /**
     * A String here, whereas Address keeps biaoqian as an int.
     */
    private String biaoqian;
    /**
     * pic, pic2, pic3 and pics are four independent strings; nothing here splits pics or fills one
     * from another.
     */
    private String pic2;
    private String pic3;
    private String title;
    private String mianji;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMdtel() {
        return mdtel;
    }

    public String getSummary() {
        return summary;
    }

    public String getPics() {
        return pics;
    }

    public String getPic() {
        return pic;
    }

    public int getIscang() {
        return iscang;
    }

    public String getPrice() {
        return price;
    }

    public String getKaipan() {
        return kaipan;
    }

    public String getShi() {
        return shi;
    }

    public String getHuxingprice() {
        return huxingprice;
    }

    public String getAddress() {
        return address;
    }

    public List<House> getP() {
        return p;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getDirection() {
        return direction;
    }

    public String getPattern() {
        return pattern;
    }

    public String getLouceng() {
        return louceng;
    }

    public String getDianti() {
        return dianti;
    }

    public String getNiandai() {
        return niandai;
    }

    public String getGongnuan() {
        return gongnuan;
    }

    public String getLvhua() {
        return lvhua;
    }

    public String getRuzhu() {
        return ruzhu;
    }

    public String getQianyue() {
        return qianyue;
    }

    public String getZhuyi() {
        return zhuyi;
    }

    public String getTnum() {
        return tnum;
    }

    public List<House> getXiaoquitem() {
        return xiaoquitem;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getTitle() {
        return title;
    }

    public String getMianji() {
        return mianji;
    }
}
