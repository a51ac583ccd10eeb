/*
 * A mutable, serializable data holder for one user record. Every field is private and has a plain
 * public getter and setter that copy the value in or out with no checks, conversion or side
 * effects. No field depends on another, so callers may fill any subset in any order. Unset numbers
 * stay 0 or 0.0 and unset strings stay null. No constructor, equals, hashCode or toString is
 * declared, so instances come from the implicit no-arg constructor and compare by identity.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole instance travel through Java object serialization. Every
 * instance field is non-transient, so each one is written to the stream and restored from it.
 */
public class User implements Serializable {

	/**
	 * Java serialization checks this fixed identifier on read. Changing it makes previously
	 * written User streams fail with InvalidClassException. Adding or removing fields while it
	 * stays the same keeps old streams readable, and fields missing from the stream come back with
	 * their default values.
	 */
	private static final long serialVersionUID = -5974391334246737474L;
	
	/**
	 * yuer is a double, while realprice, chongzhi and xiaofei below are float, so the same amount
	 * can round differently depending on where it is kept.
	 */
	private double yuer;
	/**
	 * A float keeps about seven significant digits. For example, setting 123456.78f stores
	 * 123456.78125, because the gap between neighbouring floats at that size is 0.0078125.
	 */
	private float realprice;
	private int id;
	private String uid;
    private String pic;
    private float chongzhi;
    private float xiaofei;
    private int dj;
    private int lnum;
    private int rnum;
    /**
     * yongjin is held as a String, unlike the numeric fields around it. Any arithmetic on it needs
     * parsing by the caller, and a null or non-numeric value must be handled there.
     */
    private String yongjin;
    /**
     * zscore is an int, while the score field further down is a String, so the two cannot be
     * assigned to each other without conversion.
     */
    private int zscore;

    private String paypassword;
    
    private String u1;
    private String u2;
    private String xiangmu;
    
	private int o1;
	private int o2;
	private int o3;
	private int o4;
	private int o5;
	private int o6;

	/**
	 * hyy is an int that starts at 0 until a setter runs. The setter accepts any int, so allowed
	 * values are enforced, if at all, outside this bean.
	 */
	private int hyy;

	private String mdaddress;
	private String mdtel;
	private String lianxir;
	private String yytime;
	private String yyzzpic;
	private String sfzpic;
	private String lianxi;
	private String mdbank;
	
	/**
	 * myc, myc2 and myx are independent ints. Setting one never touches the others.
	 */
	private int myc;
	private int myc2;
	private int myx;

	private int dl;
    /**
     * jinbi and gift_type are ints that default to 0. Like the rest of the bean, they accept
     * negative values unchanged.
     */
    private int jinbi;
    private int gift_type;

    private String pw;
	/**
	 * age is kept as a String while sex is an int, so callers read and compare the two in
	 * different ways.
	 */
	private String age;
	private int sex;
	private String ph;
	private String img;
	/**
	 * moneys is text rather than a number, so formatting such as decimal places is whatever the
	 * caller stored.
	 */
	private String moneys;
	private String bgimgurl;
	private String name;
	/**
	 * days is a String, so no numeric or date check happens here.
	 */
	private String days;
	/**
	 * mendianid is an int, so it reads 0 when never set, and that value cannot be told apart from
	 * an explicit 0.
	 */
	private int mendianid;
	private String company;
	private String address;
	private String uname;
	/**
	 * type starts at 0. Any int passes through setType, and the bean does not restrict it to a set
	 * of values.
	 */
	private int type;
	private String shenfenno;
	private String realname;
	/**
	 * isggt, isggz and isywy, like iscz further down, are ints rather than booleans. They start at
	 * 0, and values other than 0 and 1 are stored as given.
	 */
	private int isggt;
	private int isggz;
	private int isywy;
	private String ggtpic;
	private String ggzpic;
	private String ywypic;
	/**
	 * 店长推荐人电话
	 */
	private String tel;
	/**
	 * 业务员公司
	 */
	private String company2;
	private String address2;
	private String uname2;
	/**
	 * 业务员推荐人电话
	 */
	private String tel2;

	/**
	 * 招财猫业务员推荐人电话
	 */
	private String telywy;

	/**
	 * 招财猫店长电话
	 */
	private String telcz;
	/**
	 * 招财猫店长名称
	 */
	private String czname;

	private String xianlu;

	/**
	 * 招财猫图片
	 */
	private String czpic;

	private String jiegou;

	/**
	 * 是否是招财猫
	 */
	private int iscz;
	/**
	 * 格格通信息
	 */
	private String ggtmsg;
	/**
	 * 格格掌信息
	 */
	private String ggzmsg;
	/**
	 * 业务员信息
	 */
	private String ywymsg;
	/**
	 * 招财猫信息
	 */
	private String czmsg;

	/**
	 * ordernums is a String, while ordernum01 to ordernum03 are ints. The bean does not link or
	 * sum them, so keeping them consistent is up to callers.
	 */
	private String ordernums;

	private String ctpic;
	private String bank;
	private String banknum;
	private String idnumber;
	private String cardname;

	private int ordernum01;
	private int ordernum02;
	private int ordernum03;

	/**
	 * score is text, unlike the int zscore, so ordering values such as "9" and "10" as strings
	 * gives "10" first.
	 */
	private String score;

	/**
	 * percentage is held as text, and no range or format is checked.
	 */
	private String percentage;
    private String eno;

	/**
	 * ps_price and mj_price are ints, so they hold whole numbers only, unlike the float realprice.
	 */
	private int ps_price;
	private int mj_price;

    /**
     * yxdate is stored as a plain String, so no date parsing or validation happens in the bean.
     */
    private String yxdate;
	/**
	 * Getters return the stored value directly. String and primitive fields cannot be changed
	 * through the returned value.
	 */
	public String getPaypassword() {
		return paypassword;
	}

	/**
	 * Setters assign without validation. Null, empty or out-of-range values are accepted and later
	 * returned unchanged by the matching getter.
	 */
	public void setPaypassword(String paypassword) {
		this.paypassword = paypassword;
	}

	public float getRealprice() {
		return realprice;
	}

	public void setRealprice(float realprice) {
		this.realprice = realprice;
	}

	public float getChongzhi() {
		return chongzhi;
	}

	public void setChongzhi(float chongzhi) {
		this.chongzhi = chongzhi;
	}

	public float getXiaofei() {
		return xiaofei;
	}

	public void setXiaofei(float xiaofei) {
		this.xiaofei = xiaofei;
	}

	public int getDj() {
		return dj;
	}

	public void setDj(int dj) {
		this.dj = dj;
	}

	public int getLnum() {
		return lnum;
	}

	public void setLnum(int lnum) {
		this.lnum = lnum;
	}

	public int getRnum() {
		return rnum;
	}

	public void setRnum(int rnum) {
		this.rnum = rnum;
	}

	public String getYongjin() {
		return yongjin;
	}

	public void setYongjin(String yongjin) {
		this.yongjin = yongjin;
	}

	/**
	 * The value comes back as a double even though the neighbouring amounts are floats, so mixing
	 * them in arithmetic widens to double.
	 */
	public double getYuer() {
		return yuer;
	}

	public void setYuer(double yuer) {
		this.yuer = yuer;
	}

	public int getPs_price() {
		return ps_price;
	}

	public void setPs_price(int ps_price) {
		this.ps_price = ps_price;
	}

	public int getMj_price() {
		return mj_price;
	}

	public void setMj_price(int mj_price) {
		this.mj_price = mj_price;
	}

	public String getU2() {
		return u2;
	}

	public void setU2(String u2) {
		this.u2 = u2;
	}

    public String getYxdate() {
        return yxdate;
    }

    public void setYxdate(String yxdate) {
        this.yxdate = yxdate;
    }

    public String getPercentage() {
		return percentage;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getJinbi() {
		return jinbi;
	}

	public void setJinbi(int jinbi) {
		this.jinbi = jinbi;
	}

	public int getGift_type() {
		return gift_type;
	}

	public void setGift_type(int gift_type) {
		this.gift_type = gift_type;
	}

	public int getDl() {
		return dl;
	}

	public void setDl(int dl) {
		this.dl = dl;
	}

	public String getU1() {
		return u1;
	}

	public void setU1(String u1) {
		this.u1 = u1;
	}

	public int getO1() {
		return o1;
	}

	public void setO1(int o1) {
		this.o1 = o1;
	}

	public int getO2() {
		return o2;
	}

	public void setO2(int o2) {
		this.o2 = o2;
	}

	public int getO3() {
		return o3;
	}

	public void setO3(int o3) {
		this.o3 = o3;
	}

	public int getO4() {
		return o4;
	}

	public void setO4(int o4) {
		this.o4 = o4;
	}

	public int getO5() {
		return o5;
	}

	public void setO5(int o5) {
		this.o5 = o5;
	}

	public int getO6() {
		return o6;
	}

	public void setO6(int o6) {
		this.o6 = o6;
	}

	public int getMyc2() {
		return myc2;
	}

	public void setMyc2(int myc2) {
		this.myc2 = myc2;
	}

	public int getMyx() {
		return myx;
	}

	public void setMyx(int myx) {
		this.myx = myx;
	}

	public int getMyc() {
		return myc;
	}

	public void setMyc(int myc) {
		this.myc = myc;
	}

	public int getHyy() {
		return hyy;
	}

	public void setHyy(int hyy) {
		this.hyy = hyy;
	}

	public String getXiangmu() {
		return xiangmu;
	}

	public void setXiangmu(String xiangmu) {
		this.xiangmu = xiangmu;
	}

	public String getMdaddress() {
		return mdaddress;
	}

	public void setMdaddress(String mdaddress) {
		this.mdaddress = mdaddress;
	}



	public String getMdtel() {
		return mdtel;
	}

	public void setMdtel(String mdtel) {
		this.mdtel = mdtel;
	}

	public String getLianxir() {
		return lianxir;
	}

	public void setLianxir(String lianxir) {
		this.lianxir = lianxir;
	}

	public String getYytime() {
		return yytime;
	}

	public void setYytime(String yytime) {
		this.yytime = yytime;
	}

	public String getYyzzpic() {
		return yyzzpic;
	}

	public void setYyzzpic(String yyzzpic) {
		this.yyzzpic = yyzzpic;
	}

	public String getSfzpic() {
		return sfzpic;
	}

	public void setSfzpic(String sfzpic) {
		this.sfzpic = sfzpic;
	}

	public String getLianxi() {
		return lianxi;
	}

	public void setLianxi(String lianxi) {
		this.lianxi = lianxi;
	}

	public String getMdbank() {
		return mdbank;
	}

	public void setMdbank(String mdbank) {
		this.mdbank = mdbank;
	}

	public String getPw() {
		return pw;
	}

	public void setPw(String pw) {
		this.pw = pw;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getMoneys() {
		return moneys;
	}

	public void setMoneys(String moneys) {
		this.moneys = moneys;
	}

	public String getBgimgurl() {
		return bgimgurl;
	}

	public void setBgimgurl(String bgimgurl) {
		this.bgimgurl = bgimgurl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * uid is a String here, while the uid field in Xiangmu is an int, so matching the two needs a
	 * conversion by the caller.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public int getMendianid() {
		return mendianid;
	}

	public void setMendianid(int mendianid) {
		this.mendianid = mendianid;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/**
	 * getType returns 0 for an instance whose type was never set.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getShenfenno() {
		return shenfenno;
	}

	public void setShenfenno(String shenfenno) {
		this.shenfenno = shenfenno;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public int getIsggt() {
		return isggt;
	}

	public void setIsggt(int isggt) {
		this.isggt = isggt;
	}

	public int getIsggz() {
		return isggz;
	}

	public void setIsggz(int isggz) {
		this.isggz = isggz;
	}

	public int getIsywy() {
		return isywy;
	}

	public void setIsywy(int isywy) {
		this.isywy = isywy;
	}

	public String getGgtpic() {
		return ggtpic;
	}

	public void setGgtpic(String ggtpic) {
		this.ggtpic = ggtpic;
	}

	public String getGgzpic() {
		return ggzpic;
	}

	public void setGgzpic(String ggzpic) {
		this.ggzpic = ggzpic;
	}

	public String getYwypic() {
		return ywypic;
	}

	public void setYwypic(String ywypic) {
		this.ywypic = ywypic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getEno() {
		return eno;
	}

	public void setEno(String eno) {
		this.eno = eno;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCompany2() {
		return company2;
	}

	public void setCompany2(String company2) {
		this.company2 = company2;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getUname2() {
		return uname2;
	}

	public void setUname2(String uname2) {
		this.uname2 = uname2;
	}

	public String getTel2() {
		return tel2;
	}

	public void setTel2(String tel2) {
		this.tel2 = tel2;
	}

	public String getTelywy() {
		return telywy;
	}

	public void setTelywy(String telywy) {
		this.telywy = telywy;
	}

	public String getTelcz() {
		return telcz;
	}

	public void setTelcz(String telcz) {
		this.telcz = telcz;
	}

	public String getCzname() {
		return czname;
	}

	public void setCzname(String czname) {
		this.czname = czname;
	}

	public String getXianlu() {
		return xianlu;
	}

	public void setXianlu(String xianlu) {
		this.xianlu = xianlu;
	}

	public String getCzpic() {
		return czpic;
	}

	public void setCzpic(String czpic) {
		this.czpic = czpic;
	}

	public String getJiegou() {
		return jiegou;
	}

	public void setJiegou(String jiegou) {
		this.jiegou = jiegou;
	}

	public int getIscz() {
		return iscz;
	}

	public void setIscz(int iscz) {
		this.iscz = iscz;
	}

	public String getGgtmsg() {
		return ggtmsg;
	}

	public void setGgtmsg(String ggtmsg) {
		this.ggtmsg = ggtmsg;
	}

	public String getGgzmsg() {
		return ggzmsg;
	}

	public void setGgzmsg(String ggzmsg) {
		this.ggzmsg = ggzmsg;
	}

	public String getYwymsg() {
		return ywymsg;
	}

	public void setYwymsg(String ywymsg) {
		this.ywymsg = ywymsg;
	}

	public String getCzmsg() {
		return czmsg;
	}

	public void setCzmsg(String czmsg) {
		this.czmsg = czmsg;
	}

	public String getOrdernums() {
		return ordernums;
	}

	public void setOrdernums(String ordernums) {
		this.ordernums = ordernums;
	}

	public String getCtpic() {
		return ctpic;
	}

	public void setCtpic(String ctpic) {
		this.ctpic = ctpic;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBanknum() {
		return banknum;
	}

	public void setBanknum(String banknum) {
		this.banknum = banknum;
	}

	public String getIdnumber() {
		return idnumber;
	}

	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}

	public String getCardname() {
		return cardname;
	}

	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	/**
	 * The three ordernum getters return independent counters. Each defaults to 0 and is never
	 * updated from ordernums.
	 */
	public int getOrdernum01() {
		return ordernum01;
	}

	public void setOrdernum01(int ordernum01) {
		this.ordernum01 = ordernum01;
	}

	public int getOrdernum02() {
		return ordernum02;
	}

	public void setOrdernum02(int ordernum02) {
		this.ordernum02 = ordernum02;
	}

	public int getOrdernum03() {
		return ordernum03;
	}

	public void setOrdernum03(int ordernum03) {
		this.ordernum03 = ordernum03;
	}

	/**
	 * zscore reads 0 until setZscore is called, and the setter keeps any int, including negatives.
	 */
	public int getZscore() {
		return zscore;
	}

	public void setZscore(int zscore) {
		this.zscore = zscore;
	}
}
