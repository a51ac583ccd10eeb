/*
 * Serializable read-only record of id, pic, name and type; the two int fields default to 0 and the
 * two Strings to null when never set.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Sing implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String pic;
    private String name;
    private int type;

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
