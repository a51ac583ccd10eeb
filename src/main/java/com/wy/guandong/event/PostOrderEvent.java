/*
 * Wraps a single Orders reference that can be read and replaced.
 */
package com.wy.guandong.event;

import com.wy.guandong.bean.Orders;

public class PostOrderEvent {
    private Orders orders;

    /**
     * Keeps the reference it is given, so getOrders returns that same object, or null if null was
     * passed.
     */
    public PostOrderEvent(Orders o) {
        this.orders = o;
    }

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }
}
