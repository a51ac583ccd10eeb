/*
 * Java-serializable bean with two int fields and seven string fields, set and read only through
 * plain accessors. The setters store whatever they are given, nulls included, with no checks.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Cheliang implements Serializable {

    /**
     * The same value is used in Jilu and Mendian. Changing it makes objects serialized earlier,
     * such as those written by ApiCacheTool, fail to read back, and getResultFromCache then
     * deletes the file and returns null.
     */
    private static final long serialVersionUID = 6464950351495690796L;

    /**
     * Both ids default to 0 until they are set.
     */
    private int id;
    private int uid;
    private String owner;
    private String chehao;
    private String model;
    private String chesbdh;
    private String enginenum;
    private String chepic;
    private String jzpic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getChehao() {
        return chehao;
    }

    public void setChehao(String chehao) {
        this.chehao = chehao;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getChesbdh() {
        return chesbdh;
    }

    public void setChesbdh(String chesbdh) {
        this.chesbdh = chesbdh;
    }

    public String getEnginenum() {
        return enginenum;
    }

    public void setEnginenum(String enginenum) {
        this.enginenum = enginenum;
    }

    public String getChepic() {
        return chepic;
    }

    public void setChepic(String chepic) {
        this.chepic = chepic;
    }

    public String getJzpic() {
        return jzpic;
    }

    public void setJzpic(String jzpic) {
        this.jzpic = jzpic;
    }
}
