/*
 * Serializable id and title. id has a setter but no getter, so this class can write it but never
 * read it back.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Fenqi implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
