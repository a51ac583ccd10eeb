/*
 * Serializable holder of the guanzhu string and the int flag, both read-only through getters.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Common implements Serializable {

    private static final long serialVersionUID = 1L;

    private String guanzhu;
    private int flag;

    public String getGuanzhu() {
        return guanzhu;
    }

    public int getFlag() {
        return flag;
    }
}
