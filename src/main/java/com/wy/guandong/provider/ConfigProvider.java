/*
 * Names the values ConfigProvider_ keeps in the default preferences under keys of the same names,
 * with strings defaulting to empty and ints to 0. Its ad1 to ad6 and saved keys match
 * AdConfigProvider's, so a write through either helper shows in the other.
 */
package com.wy.guandong.provider;

public interface ConfigProvider {
	
	String ticket();
	
	String returnurl();
	
	String appurl();
	
	String weixin();
	
	String qq();
	
	String phone();
	
	String days();
	
	/*以下是广告的东西*/
	String ad1();
	
	String ad2();
	
	String ad3();
	
	String ad4();
	
	String ad5();
	
	String ad6();
	
	String ad7();
	
	String ad8();
	
	String ad9();
	
	String ad19();
	
	String ad20();
	
	String ad21();
	
	
	String adtitle1();
	
	String adtitle2();
	
	String adtitle3();
	
	String adtitle4();
	
	String adtitle5();
	
	String adtitle6();
	
	String adtitle7();
	
	String adtitle8();
	
	String adtitle9();
	
	String adtitle20();
	
	String adurl();
	
	String adtype();
	
	String adpid();
	
	String adpic();
	
	String adurl2();
	
	String adtype2();
	
	String gpic();
	
	String gifpic();
	
	String mainpic();
	
	String mainpic2();
	
	String gprice();
	
	
	
	String latitude();
	
	String lontitude();
	
	
	String maintwo_pic();
	
	int xieyi();
	
	int gif_pid();
	
	int main_pid();
	
	int main_pid2();
	
	/**
	 * Reads false until something writes it.
	 */
	boolean saved();
}
