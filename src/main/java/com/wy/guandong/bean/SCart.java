/*
 * Mutable serializable pair of an int id and a String shangname; both setters store any value
 * unchecked, null included.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class SCart implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String shangname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShangname() {
        return shangname;
    }

    public void setShangname(String shangname) {
        this.shangname = shangname;
    }
}
