/*
 * Bundles mkey (a String), a Product reference named item and the int morder into a mutable object
 * with an unchecked getter and setter for each.
 */
package com.wy.guandong.event;

import com.wy.guandong.bean.Product;

public class TouPiaoEvent {
    private Product item;
    private int morder;
    private String mkey;

    /**
     * Takes mkey, then item, then morder; item is kept by reference, so changes made to that
     * Product through any other reference are seen via getItem.
     */
    public TouPiaoEvent(String mkey, Product item, int morder) {
        this.item = item;
        this.morder = morder;
        this.mkey = mkey;
    }

    public Product getItem() {
        return item;
    }

    public void setItem(Product item) {
        this.item = item;
    }

    public int getMorder() {
        return morder;
    }

    public void setMorder(int morder) {
        this.morder = morder;
    }

    public String getMkey() {
        return mkey;
    }

    public void setMkey(String mkey) {
        this.mkey = mkey;
    }
}
