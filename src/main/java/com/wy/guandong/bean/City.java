/*
 * Serializable id and name pair, read-only; the defaults are 0 and null.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
