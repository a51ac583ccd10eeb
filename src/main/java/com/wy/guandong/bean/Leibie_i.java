/*
 * Serializable node with name, id, mid, pid and pic. products holds child Leibie_i nodes, forming
 * a tree. name, id and mid have setters; pid, pic and products are read-only.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class Leibie_i implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int id;
    private int mid;
    private int pid;
    private String pic;
    /**
     * Null until it is written, and returned without copying.
     */
    private List<Leibie_i> products;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getPid() {
        return pid;
    }

    public String getPic() {
        return pic;
    }

    public List<Leibie_i> getProducts() {
        return products;
    }
}
