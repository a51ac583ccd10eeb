package com.wy.guandong.bean;

import android.widget.Adapter;

/**
 * One group of CategoryAdapter: its title row and the adapter that supplies its rows.
 */
public class Category {

    private String title;
    private Adapter adapter;

    public Category(String title, Adapter adapter) {
        this.title = title;
        this.adapter = adapter;
    }

    public String getTitle() {
        return title;
    }

    public Adapter getAdapter() {
        return adapter;
    }
}
