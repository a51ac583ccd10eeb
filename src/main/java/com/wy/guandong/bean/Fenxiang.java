/*
 * Serializable pid, title and content strings, all read-only; pid is held as a String, not an int.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Fenxiang implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pid;
    private String title;
    private String content;

    public String getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
