/*
 * Serializable name and addtime strings, read-only and null until written.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Jiangpin implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String addtime;

    public String getName() {
        return name;
    }

    public String getAddtime() {
        return addtime;
    }
}
