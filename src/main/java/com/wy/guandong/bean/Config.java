/*
 * Serializable holder of configuration values: mostly strings plus three ints, every one read
 * through a getter, with no setters or constructor. Strings are null and ints are 0 until the
 * fields are written directly, for example by deserialization, and no getter falls back to a
 * default. The fixed version id keeps stored instances readable after compatible changes such as
 * added fields.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Config implements Serializable {

    private static final long serialVersionUID = 1L;

    private String days;
    private String appurl;
    private String phone;
    private String qq;
    private String weixin;
    private String returnurl;
    private String ticket;
    /**
     * The numbered ad fields run from ad1 to ad9, then ad19 and ad20. No fields exist in between,
     * so each value is reached through its own getter and cannot be reached by an index.
     */
    private String ad1;
    private String ad2;
    private String ad3;
    private String ad4;
    private String ad5;
    private String ad6;
    private String ad7;
    private String ad8;
    private String ad9;
    private String ad19;
    private String ad20;
    /**
     * The adtitle numbering runs from 1 to 9 and then 20, which does not match the ad fields: ad19
     * exists but adtitle19 does not.
     */
    private String adtitle1;
    private String adtitle2;
    private String adtitle3;
    private String adtitle4;
    private String adtitle5;
    private String adtitle6;
    private String adtitle7;
    private String adtitle8;
    private String adtitle9;
    private String adtitle20;
    private String adurl;
    private String adtype;
    /**
     * adpid is held as a String, while gif_pid, main_pid and main_pid2 below are ints.
     */
    private String adpid;
    private String adpic;
    /**
     * adtype2 and adurl2 are separate fields from adtype and adurl; nothing here copies one pair
     * into the other.
     */
    private String adtype2;
    private String adurl2;
    private String gpic;
    private String gifpic;
    private String mainpic;
    private String mainpic2;
    /**
     * The three pid fields are ints that read 0 when unset, a value that cannot be told apart from
     * a real 0.
     */
    private int gif_pid;
    private int main_pid;
    private int main_pid2;

    public String getDays() {
        return days;
    }

    public String getAppurl() {
        return appurl;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getReturnurl() {
        return returnurl;
    }

    public String getTicket() {
        return ticket;
    }

    public String getAd1() {
        return ad1;
    }

    public String getAd2() {
        return ad2;
    }

    public String getAd3() {
        return ad3;
    }

    public String getAd4() {
        return ad4;
    }

    public String getAd5() {
        return ad5;
    }

    public String getAd6() {
        return ad6;
    }

    public String getAd7() {
        return ad7;
    }

    public String getAd8() {
        return ad8;
    }

    public String getAd9() {
        return ad9;
    }

    public String getAd19() {
        return ad19;
    }

    public String getAd20() {
        return ad20;
    }

    public String getAdtitle1() {
        return adtitle1;
    }

    public String getAdtitle2() {
        return adtitle2;
    }

    public String getAdtitle3() {
        return adtitle3;
    }

    public String getAdtitle4() {
        return adtitle4;
    }

    public String getAdtitle5() {
        return adtitle5;
    }

    public String getAdtitle6() {
        return adtitle6;
    }

    public String getAdtitle7() {
        return adtitle7;
    }

    public String getAdtitle8() {
        return adtitle8;
    }

    public String getAdtitle9() {
        return adtitle9;
    }

    public String getAdtitle20() {
        return adtitle20;
    }

    public String getAdurl() {
        return adurl;
    }

    public String getAdtype() {
        return adtype;
    }

    public String getAdpid() {
        return adpid;
    }

    public String getAdpic() {
        return adpic;
    }

    public String getAdtype2() {
        return adtype2;
    }

    public String getAdurl2() {
        return adurl2;
    }

    public String getGpic() {
        return gpic;
    }

    public String getGifpic() {
        return gifpic;
    }

    public String getMainpic() {
        return mainpic;
    }

    public String getMainpic2() {
        return mainpic2;
    }

    public int getGif_pid() {
        return gif_pid;
    }

    public int getMain_pid() {
        return main_pid;
    }

    public int getMain_pid2() {
        return main_pid2;
    }
}
