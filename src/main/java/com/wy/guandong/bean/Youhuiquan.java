/*
 * Serializable data holder: private fields, each exposed through a plain getter and setter pair,
 * with no constructor logic, validation or derived values, so instances carry whatever a caller or
 * deserializer puts in them.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Youhuiquan implements Serializable{
	/**
	 * Fixed serialization version; Java serialization checks it when reading a stream, so changing
	 * it makes previously serialized instances fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 6464950351495690796L;
	private int id;//课程主键ID
	private String title;//课程名称
	private String subtitle;//课程副标题
	/**
	 * Time and date fields are kept as raw strings and never parsed here, so their format is
	 * whatever the code that fills them used.
	 */
	private String addtime;//添加时间
	private int classid;//分类ID
	private int flag;//最新推荐
	/**
	 * Prices are binary doubles, so sums can drift slightly (0.1 + 0.2 gives 0.30000000000000004),
	 * and display code should round.
	 */
	private double price;//价格   售价
	private double xprice;//原价
	private String yxtime;//有效时间
	private int mendianid;//提交门店ID
	private int hit;//点击率
	/**
	 * Unlike price, xprice and mprice, this and zprice are strings; a caller needing arithmetic
	 * must parse them and handle null or non-numeric text.
	 */
	private String jprice;//拼团价格
	private String lb;//优惠券类别
	private double mprice;//满足
	private int endtype;//条件
	private int lbtype;//优惠券类别
	private int mdtype;//门店或公司
	private int fid;//所属公司ID
	private int lq;//是否领取    1：领取
	/**
	 * youhuiquanid is distinct from id; both are plain ints and nothing here links one to the
	 * other.
	 */
	private int youhuiquanid;//演示商品ID
	/**
	 * The int status and the String statu further down are separate fields with separate
	 * accessors; setting one leaves the other untouched.
	 */
	private int status;//审核
	private String beizhu;//备注
	private String yxdate;//有效日期
	private String startime;//申请开始时间
	private String endtime;//申请结束时间
    private String ordernum;//订单号，核销用
    private String goodsname;//商品名称
    private String statu;
    private String zprice;
    private int jflag;//0--打折，1--是金额
    private int tixian;//能否提现(以积分付款类型)
	/**
	 * Accessors store and return values as given; int fields never set read as 0 and String fields
	 * as null, so 0 cannot tell an unset flag from an explicit zero.
	 */
	public String getYxdate() {
		return yxdate;
	}

	public void setYxdate(String yxdate) {
		this.yxdate = yxdate;
	}

	public double getXprice() {
		return xprice;
	}

	public void setXprice(double xprice) {
		this.xprice = xprice;
	}

	public int getLq() {
		return lq;
	}

	public void setLq(int lq) {
		this.lq = lq;
	}

	public int getYouhuiquanid() {
		return youhuiquanid;
	}

	public void setYouhuiquanid(int youhuiquanid) {
		this.youhuiquanid = youhuiquanid;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public int getClassid() {
		return classid;
	}

	public void setClassid(int classid) {
		this.classid = classid;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getYxtime() {
		return yxtime;
	}

	public void setYxtime(String yxtime) {
		this.yxtime = yxtime;
	}

	public int getMendianid() {
		return mendianid;
	}

	public void setMendianid(int mendianid) {
		this.mendianid = mendianid;
	}

	public int getHit() {
		return hit;
	}

	public void setHit(int hit) {
		this.hit = hit;
	}

	public String getJprice() {
		return jprice;
	}

	public void setJprice(String jprice) {
		this.jprice = jprice;
	}

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public double getMprice() {
		return mprice;
	}

	public void setMprice(double mprice) {
		this.mprice = mprice;
	}

	public int getEndtype() {
		return endtype;
	}

	public void setEndtype(int endtype) {
		this.endtype = endtype;
	}

	public int getLbtype() {
		return lbtype;
	}

	public void setLbtype(int lbtype) {
		this.lbtype = lbtype;
	}

	public int getMdtype() {
		return mdtype;
	}

	public void setMdtype(int mdtype) {
		this.mdtype = mdtype;
	}

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public String getStartime() {
		return startime;
	}

	public void setStartime(String startime) {
		this.startime = startime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getStatu() {
		return statu;
	}

	public void setStatu(String statu) {
		this.statu = statu;
	}

	public String getZprice() {
		return zprice;
	}

	public void setZprice(String zprice) {
		this.zprice = zprice;
	}

	public int getJflag() {
		return jflag;
	}

	public void setJflag(int jflag) {
		this.jflag = jflag;
	}

	public int getTixian() {
		return tixian;
	}

	public void setTixian(int tixian) {
		this.tixian = tixian;
	}
	
	
	
}
