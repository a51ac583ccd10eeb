/*
 * A serializable bean for a record with a title, subtitle, add time, class id and flag. It also
 * has four numbered module slots, each with an int switch, a name and an icon name, plus further
 * int switches and a shuoming text. Every field has a plain getter and setter with no checks or
 * side effects. A freshly built instance therefore has every switch at 0 and every string at null
 * until callers set them.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Wenda implements Serializable {

	/**
	 * This number is the same as the serialVersionUID in Xiangmu. Serialization compares it only
	 * against a class of the same name, so the two classes do not interfere.
	 */
	private static final long serialVersionUID = 6464950351495690796L;

	private int id;
	private String title;
	private String subtitle;
	private String addtime;
	private int classid;
	private int flag;
	private String baoming_pic;
	/**
	 * isyzm is an int flag with no range check, and it reads 0 when never set.
	 */
	private int isyzm;
	/**
	 * The four module slots match up by suffix: module1_switch goes with module_name1 and
	 * icon_name1, and so on up to 4. Adding a slot means adding a field and an accessor pair in
	 * each of the three groups.
	 */
	private int module1_switch;
	private int module2_switch;
	private int module3_switch;
	private int module4_switch;
	/**
	 * 兑换开关
	 */
	private int exchange;

	/**
	 * 模块一名称
	 */
	private String module_name1;
	/**
	 * 模块二名称
	 */
	private String module_name2;
	/**
	 * 模块三名称
	 */
	private String module_name3;
	/**
	 * 模块四名称
	 */
	private String module_name4;

	/**
	 * 模块一图标
	 */
	private String icon_name1;
	/**
	 * 模块二图标
	 */
	private String icon_name2;
	/**
	 * 模块三图标
	 */
	private String icon_name3;
	/**
	 * 模块四图标
	 */
	private String icon_name4;
	/**
	 * 更多
	 */
	private int gengduo_switch;
	/**
	 * 生活
	 */
	private int life_switch;
	/**
	 * 热点
	 */
	private int hot_switch;

	/**
	 * shuoming is free text. Null means it was never set.
	 */
	private String shuoming;


	/**
	 * Switch getters return the stored int as given, so 0, 1 or any other value set earlier comes
	 * back unchanged.
	 */
	public int getModule1_switch() {
		return module1_switch;
	}

	public void setModule1_switch(int module1_switch) {
		this.module1_switch = module1_switch;
	}

	public int getModule2_switch() {
		return module2_switch;
	}

	public void setModule2_switch(int module2_switch) {
		this.module2_switch = module2_switch;
	}

	public int getModule3_switch() {
		return module3_switch;
	}

	public void setModule3_switch(int module3_switch) {
		this.module3_switch = module3_switch;
	}

	public int getModule4_switch() {
		return module4_switch;
	}

	public void setModule4_switch(int module4_switch) {
		this.module4_switch = module4_switch;
	}

	public int getExchange() {
		return exchange;
	}

	public void setExchange(int exchange) {
		this.exchange = exchange;
	}

	public String getIcon_name1() {
		return icon_name1;
	}

	public void setIcon_name1(String icon_name1) {
		this.icon_name1 = icon_name1;
	}

	public String getIcon_name2() {
		return icon_name2;
	}

	public void setIcon_name2(String icon_name2) {
		this.icon_name2 = icon_name2;
	}

	public String getIcon_name3() {
		return icon_name3;
	}

	public void setIcon_name3(String icon_name3) {
		this.icon_name3 = icon_name3;
	}

	public String getIcon_name4() {
		return icon_name4;
	}

	public void setIcon_name4(String icon_name4) {
		this.icon_name4 = icon_name4;
	}

	public String getModule_name1() {
		return module_name1;
	}

	public void setModule_name1(String module_name1) {
		this.module_name1 = module_name1;
	}

	public String getModule_name2() {
		return module_name2;
	}

	public void setModule_name2(String module_name2) {
		this.module_name2 = module_name2;
	}

	public String getModule_name3() {
		return module_name3;
	}

	public void setModule_name3(String module_name3) {
		this.module_name3 = module_name3;
	}

	public String getModule_name4() {
		return module_name4;
	}

	public void setModule_name4(String module_name4) {
		this.module_name4 = module_name4;
	}

	/**
	 * gengduo_switch, life_switch and hot_switch are separate from the four module switches, and
	 * no setter updates more than one of them.
	 */
	public int getGengduo_switch() {
		return gengduo_switch;
	}

	public void setGengduo_switch(int gengduo_switch) {
		this.gengduo_switch = gengduo_switch;
	}

	public int getLife_switch() {
		return life_switch;
	}

	public void setLife_switch(int life_switch) {
		this.life_switch = life_switch;
	}

	public int getHot_switch() {
		return hot_switch;
	}

	public void setHot_switch(int hot_switch) {
		this.hot_switch = hot_switch;
	}

	public String getShuoming() {
		return shuoming;
	}

	public void setShuoming(String shuoming) {
		this.shuoming = shuoming;
	}

	public int getIsyzm() {
		return isyzm;
	}

	public void setIsyzm(int isyzm) {
		this.isyzm = isyzm;
	}

	public String getBaoming_pic() {
		return baoming_pic;
	}

	public void setBaoming_pic(String baoming_pic) {
		this.baoming_pic = baoming_pic;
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


	/**
	 * flag comes back exactly as stored, and the bean gives none of its values a special meaning.
	 */
	public int getFlag() {
		return flag;
	}


	public void setFlag(int flag) {
		this.flag = flag;
	}

}
