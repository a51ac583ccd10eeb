/*
 * Serializable record of eleven values, read through getters. pid alone has a setter, so it is the
 * one field callers can change after the object exists.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Taocanxq implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * lid, id, pid and tid are primitive ints, so unset values read 0.
     */
    private int lid;
    private String title;
    private String title_fu;
    private String lname;
    private String ptitle;
    private String bname;
    private String model;
    private String pic;
    private int id;
    private int pid;
    private int tid;

    public int getLid() {
        return lid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Bean introspection names this property title_fu, keeping the underscore from the getter
     * name.
     */
    public String getTitle_fu() {
        return title_fu;
    }

    public String getLname() {
        return lname;
    }

    public String getPtitle() {
        return ptitle;
    }

    public String getBname() {
        return bname;
    }

    public String getModel() {
        return model;
    }

    public String getPic() {
        return pic;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getTid() {
        return tid;
    }
}
