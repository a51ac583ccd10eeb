/*
 * Holds six values set together by the constructor: two ints, pkid and pid, and four strings,
 * title, brand, ppic and model. Each has a plain getter and setter, and nothing is checked, so
 * nulls and any int are stored as given.
 */
package com.wy.guandong.event;

public class TaocanEvent {
    private int pkid;
    private int pid;
    private String title;
    private String brand;
    private String ppic;
    private String model;

    /**
     * pkid comes before pid and both are ints, so swapped arguments still compile.
     */
    public TaocanEvent(int pkid, int pid, String title, String brand, String ppic, String model) {
        this.pkid = pkid;
        this.pid = pid;
        this.title = title;
        this.brand = brand;
        this.ppic = ppic;
        this.model = model;
    }

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPpic() {
        return ppic;
    }

    public void setPpic(String ppic) {
        this.ppic = ppic;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
