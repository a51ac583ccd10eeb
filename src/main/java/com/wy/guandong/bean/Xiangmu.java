/*
 * A serializable bean for one record with id, title, subtitle, addtime, classid, flag, shenhe,
 * uid, hit, price, quanzhong and kucun. Each field has a plain getter and setter with no
 * validation.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Xiangmu implements Serializable {

	private static final long serialVersionUID = 6464950351495690796L;

	private int id;
	private String title;
	private String subtitle;
	private String addtime;
	private int classid;
	private int flag;
	private int shenhe;

	/**
	 * uid is an int here but a String in User, so the two need converting before they can be
	 * compared.
	 */
	private int uid;
	private int hit;
	
	/**
	 * price is a double. For example, 0.1 plus 0.2 gives 0.30000000000000004, so exact sums need
	 * rounding by callers.
	 */
	private double price;
    private int quanzhong;
    /**
     * kucun and quanzhong are ints, and their setters also accept negative values.
     */
    private int kucun;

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

	public int getShenhe() {
		return shenhe;
	}

	public void setShenhe(int shenhe) {
		this.shenhe = shenhe;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getHit() {
		return hit;
	}

	/**
	 * setHit overwrites the count. It does not add to it.
	 */
	public void setHit(int hit) {
		this.hit = hit;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getQuanzhong() {
		return quanzhong;
	}

	public void setQuanzhong(int quanzhong) {
		this.quanzhong = quanzhong;
	}

	public int getKucun() {
		return kucun;
	}

	public void setKucun(int kucun) {
		this.kucun = kucun;
	}
}
