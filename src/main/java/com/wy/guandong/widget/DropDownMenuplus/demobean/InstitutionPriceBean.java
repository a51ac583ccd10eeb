package com.wy.guandong.widget.DropDownMenuplus.demobean;

/**
 * One entry of a price (or other single-choice) grid of the filter menu.
 */
public class InstitutionPriceBean {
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
