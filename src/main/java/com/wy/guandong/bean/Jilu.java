/*
 * Java-serializable bean with the same nine fields and types as Cheliang, except that the
 * identification field is named chesbh rather than chesbdh. Data copied between the two classes by
 * property name would therefore not carry that field across. The setters accept any values, nulls
 * included.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class Jilu implements Serializable {

    /**
     * Same serialVersionUID as Cheliang and Mendian; changing it makes earlier serialized Jilu
     * objects unreadable.
     */
    private static final long serialVersionUID = 6464950351495690796L;

    private int id;
    private int uid;
    private String owner;
    private String chehao;
    private String model;
    /**
     * Spelled chesbh here but chesbdh in Cheliang.
     */
    private String chesbh;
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

    public String getChesbh() {
        return chesbh;
    }

    public void setChesbh(String chesbh) {
        this.chesbh = chesbh;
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
