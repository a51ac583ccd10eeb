/*
 * Java-serializable bean of about thirty fields, mostly strings and ints, with three list fields
 * for nested items and no logic beyond plain accessors. Numeric-looking values such as
 * coordinates, distance and price are kept as strings, so callers parse them themselves. List
 * getters return the stored list itself, so changes made through that reference change the bean.
 * For Java serialization to succeed, every element in the lists must itself be Serializable.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class Mendian implements Serializable {
    /**
     * Shared with Cheliang and Jilu; changing it makes earlier serialized Mendian objects fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6464950351495690796L;
    private int id;
    private String pic;
    private String title;
    private String address;
    /**
     * A single string that exists alongside the xiangmus list; the two are set separately, and
     * nothing keeps them consistent.
     */
    private String xiangmu;
    private String tel;
    private String yytime;
    private String content;
    /**
     * Kept as strings; parsing into numbers for any distance calculation is left to callers.
     */
    private String latitude;
    private String longitude;
    private String juli;
    private String price;//平均价格
    private String classid;
    /**
     * A string here, while iscang below is an int; each follows its own representation.
     */
    private String guanzhu;//是否关注
    private int flag;
    private int hit;
    private String bg;
    private String tpic1;//环境图1
    private String tpic2;//环境图2
    private String tpic3;//环境图3
    /**
     * A single string next to the three tpic fields; it is set independently of them.
     */
    private String pics;
    /**
     * List fields default to null rather than empty, so callers check for null before iterating.
     */
    private List<Xiangmu> xiangmus;
    private String weizhi;
    private String gongli;
    private String biaoqian;//标签
    private int iscang;
    private int jtype;
    /**
     * Holds a List of Product; serializing the bean also serializes each of its elements.
     */
    private List<Product> p;
    private List<Leibie_i> leibie;
    /**
     * Both counts default to 0 until set.
     */
    private int znum;
    private int snum;

    public int getSnum() {
        return snum;
    }

    public void setSnum(int snum) {
        this.snum = snum;
    }

    public int getZnum() {
        return znum;
    }

    public void setZnum(int znum) {
        this.znum = znum;
    }

    public int getJtype() {
        return jtype;
    }

    public void setJtype(int jtype) {
        this.jtype = jtype;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns the same list the bean holds, not a copy.
     */
    public List<Product> getP() {
        return p;
    }

    public void setP(List<Product> p) {
        this.p = p;
    }

    public List<Leibie_i> getLeibie() {
        return leibie;
    }

    public void setLeibie(List<Leibie_i> leibie) {
        this.leibie = leibie;
    }

    public String getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(String guanzhu) {
        this.guanzhu = guanzhu;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public String getTpic1() {
        return tpic1;
    }

    public void setTpic1(String tpic1) {
        this.tpic1 = tpic1;
    }

    public String getTpic2() {
        return tpic2;
    }

    public void setTpic2(String tpic2) {
        this.tpic2 = tpic2;
    }

    public String getTpic3() {
        return tpic3;
    }

    public void setTpic3(String tpic3) {
        this.tpic3 = tpic3;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXiangmu() {
        return xiangmu;
    }

    public void setXiangmu(String xiangmu) {
        this.xiangmu = xiangmu;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getYytime() {
        return yytime;
    }

    public void setYytime(String yytime) {
        this.yytime = yytime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public List<Xiangmu> getXiangmus() {
        return xiangmus;
    }

    /**
     * Stores the caller's list itself, so later changes made by the caller also show up in the
     * bean.
     */
    public void setXiangmus(List<Xiangmu> xiangmus) {
        this.xiangmus = xiangmus;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public String getGongli() {
        return gongli;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public String getWeizhi() {
        return weizhi;
    }

    public void setWeizhi(String weizhi) {
        this.weizhi = weizhi;
    }

    public int getIscang() {
        return iscang;
    }

    public void setIscang(int iscang) {
        this.iscang = iscang;
    }
}
