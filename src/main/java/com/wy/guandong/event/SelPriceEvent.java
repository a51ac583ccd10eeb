/*
 * Wraps one Item reference, stored and returned as the same object.
 */
package com.wy.guandong.event;

import com.wy.guandong.bean.Item;

public class SelPriceEvent {
    private Item it;

    /**
     * Accepts any Item, including null, without checks.
     */
    public SelPriceEvent(Item it) {
        this.it = it;
    }

    public Item getIt() {
        return it;
    }

    public void setIt(Item it) {
        this.it = it;
    }
}
