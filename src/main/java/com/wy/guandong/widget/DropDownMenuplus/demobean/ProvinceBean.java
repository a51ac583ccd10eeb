/*
 * Holds one province entry: an int id, a name, a pid string and the CityBean list under it. The
 * setters store references as given, so the child list is shared with the caller and not copied.
 */
package com.wy.guandong.widget.DropDownMenuplus.demobean;

import java.util.ArrayList;

/**
 * First level of the place filter; its cities are the second level.
 */
public class ProvinceBean {
    private int id;
    private String name;
    private String pid;
    /**
     * Null until setChild is called, so code walking the tree must check it before iterating.
     */
    private ArrayList<CityBean> child;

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

    public ArrayList<CityBean> getChild() {
        return child;
    }

    public void setChild(ArrayList<CityBean> child) {
        this.child = child;
    }
}
