/*
 * Carries a single prepay id string, passed in through the constructor and replaceable later
 * through the setter.
 */
package com.ralleno.squaredance.model.eventbus;

public class PayShopEvent {
    private String prepayid;

    public PayShopEvent(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
