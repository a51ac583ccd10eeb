/*
 * Holds one area entry: an int id, a name and a pid string, each stored and returned as given
 * through a getter and setter pair.
 */
package com.wy.guandong.widget.DropDownMenuplus.demobean;

/**
 * Third level of the place filter.
 */
public class AreaBean {
    private int id;
    private String name;
    private String pid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
