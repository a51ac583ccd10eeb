/*
 * Serializable record of id, title, addtime, num and pic. Only id has a setter. num is kept as a
 * String.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class News implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String title;
    private String addtime;
    private String num;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getNum() {
        return num;
    }

    public String getPic() {
        return pic;
    }
}
