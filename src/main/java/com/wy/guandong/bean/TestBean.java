/*
 * Serializable wrapper around one untyped list, returned by reference and null until set
 * externally.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class TestBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
