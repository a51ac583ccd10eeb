package com.wy.guandong.widget.DropDownMenuplus.demobean;

/**
 * One entry of the room-layout grid of the filter menu.
 */
public class InstitutionHuxingBean {
    private int id;
    private String name;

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
}
