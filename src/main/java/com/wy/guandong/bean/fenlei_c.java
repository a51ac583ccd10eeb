/*
 * Serializable read-only pair of an int id, 0 when unset, and a String name.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class fenlei_c implements Serializable {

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
