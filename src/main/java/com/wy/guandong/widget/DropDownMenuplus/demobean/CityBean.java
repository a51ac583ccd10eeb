/*
 * Holds one city entry: an int id, a name, a pid string and the AreaBean list under it. The
 * setters store references as given, so the child list is shared with the caller and not copied.
 */
package com.wy.guandong.widget.DropDownMenuplus.demobean;

import java.util.ArrayList;

/**
 * Second level of the place filter; its areas are the third level.
 */
public class CityBean {
    private int id;
    private String name;
    private String pid;
    /**
     * Null until setChild is called, so code walking the tree must check it before iterating.
     */
    private ArrayList<AreaBean> child;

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

    public ArrayList<AreaBean> getChild() {
        return child;
    }

    public void setChild(ArrayList<AreaBean> child) {
        this.child = child;
    }
}
