/*
 * Wraps one amount as a string, mny, and, unlike the other beans, is not Serializable.
 */
package com.wy.guandong.bean;

public class Money {
    private  String mny;

    public String getMny() {
        return mny;
    }

    public void setMny(String mny) {
        this.mny = mny;
    }
}
