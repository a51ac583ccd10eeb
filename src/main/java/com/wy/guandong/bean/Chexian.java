/*
 * Serializable record of an id, a title, a summary and a pic, all read-only through getters. There
 * are no setters or constructor arguments, so id stays 0 and the strings stay null until the
 * fields are written directly.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Chexian implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String summary;
    private String pic;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPic() {
        return pic;
    }
}
