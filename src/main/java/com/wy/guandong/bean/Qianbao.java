/*
 * Serializable read-only record with getters for two ints and five Strings, fen1 to fen3 among
 * them; the class never assigns any field itself.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Qianbao implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String uname;
    private String dengji;
    private String fen1;
    private String fen2;
    private String fen3;
    /**
     * Primitive, so an absent value reads 0.
     */
    private int f;

    public int getId() {
        return id;
    }

    public String getUname() {
        return uname;
    }

    public String getDengji() {
        return dengji;
    }

    public String getFen1() {
        return fen1;
    }

    public String getFen2() {
        return fen2;
    }

    public String getFen3() {
        return fen3;
    }

    public int getF() {
        return f;
    }
}
