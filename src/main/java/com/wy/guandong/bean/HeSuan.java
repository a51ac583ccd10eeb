/*
 * Serializable holder of one hsprice string; it is null until written and read-only.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class HeSuan implements Serializable {

    private static final long serialVersionUID = 1L;

    private String hsprice;

    public String getHsprice() {
        return hsprice;
    }
}
