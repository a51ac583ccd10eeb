/*
 * Serializable record exposing just a read-only int id that defaults to 0.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Rush implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    public int getId() {
        return id;
    }
}
