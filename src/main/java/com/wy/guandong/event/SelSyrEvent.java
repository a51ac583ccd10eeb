/*
 * Holds an int, syrid, and a String, cname, each with a getter and a setter that overwrites it
 * unchecked.
 */
package com.wy.guandong.event;

public class SelSyrEvent {
    private int syrid;
    private String cname;

    /**
     * syrid comes first and cname second; a null cname is stored as given.
     */
    public SelSyrEvent(int syrid, String cname) {
        this.syrid = syrid;
        this.cname = cname;
    }

    public int getSyrid() {
        return syrid;
    }

    public void setSyrid(int syrid) {
        this.syrid = syrid;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
