/*
 * Serializable read-only order record whose products list nests TcProduct entries; it has getters
 * only and assigns nothing itself.
 */
package com.wy.guandong.bean;

import java.io.Serializable;
import java.util.List;

public class TcOrders implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String ordernum;
    /**
     * The total is a double while price and num below are Strings, so relating them requires
     * parsing the Strings first. A double total can also carry binary rounding error, such as 0.1
     * + 0.2 giving 0.30000000000000004.
     */
    private double allprice;
    private String addtime;
    private String mdname;
    private String mdimg;
    private String price;
    private String num;
    private String area;
    /**
     * getProducts hands out this list reference itself, so changes made through it change the
     * order.
     */
    private List<TcProduct> products;
    private String tatitle;
    private String tapic;
    private String mdpic;
    private String orderstate;
    private int ywc;

    public int getId() {
        return id;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public double getAllprice() {
        return allprice;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getMdname() {
        return mdname;
    }

    public String getMdimg() {
        return mdimg;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }

    public String getArea() {
        return area;
    }

    public List<TcProduct> getProducts() {
        return products;
    }

    public String getTatitle() {
        return tatitle;
    }

    public String getTapic() {
        return tapic;
    }

    public String getMdpic() {
        return mdpic;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public int getYwc() {
        return ywc;
    }
}
