/*
 * Serializable read-only record of five Strings, pic, pname, dlname, model and lname; each stays
 * null until set from outside the class, since no setter exists.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class TcProduct implements Serializable {

    private static final long serialVersionUID = 1L;

    private String pic;
    private String pname;
    private String dlname;
    private String model;
    private String lname;

    public String getPic() {
        return pic;
    }

    public String getPname() {
        return pname;
    }

    public String getDlname() {
        return dlname;
    }

    public String getModel() {
        return model;
    }

    public String getLname() {
        return lname;
    }
}
