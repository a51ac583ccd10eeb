/*
 * Serializable read-only record of six Strings and an int id, served through getters only.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Taocan implements Serializable {

    private static final long serialVersionUID = 1L;

    private String beizhu;
    private String name;
    /**
     * price1 and toilet_price are Strings, so sums or comparisons need parsing, and a null value
     * must be handled before that.
     */
    private String price1;
    private String pic;
    private int id;
    private String toilet_price;
    private String banner;

    public String getBeizhu() {
        return beizhu;
    }

    public String getName() {
        return name;
    }

    public String getPrice1() {
        return price1;
    }

    public String getPic() {
        return pic;
    }

    public int getId() {
        return id;
    }

    public String getToilet_price() {
        return toilet_price;
    }

    public String getBanner() {
        return banner;
    }
}
