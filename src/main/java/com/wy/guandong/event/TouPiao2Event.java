/*
 * Holds a String key, mkey, a Product reference, item, and an int, morder, each with a getter and
 * a setter and no validation.
 */
package com.wy.guandong.event;

import com.wy.guandong.bean.Product;

public class TouPiao2Event {
    private Product item;
    private int morder;
    private String mkey;

    /**
     * Order is mkey, item, morder; the Product reference is stored as given, so getItem returns
     * that same object, or null if null was passed.
     */
    public TouPiao2Event(String mkey, Product item, int morder) {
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
