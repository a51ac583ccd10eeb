/*
 * Serializable wrapper around a single Product that can be read and replaced. Java serialization
 * of a DetailsBean needs product to be serializable or null.
 */
package com.wy.guandong.bean;

import java.io.Serializable;

public class DetailsBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
