/*
 * Wraps a single mutable pay ID string, given at construction and stored as passed, null included.
 */
package com.ralleno.squaredance.model.bean;

public class ShoppingBean {

    private String payID;

    public String getPayID() {
        return payID;
    }

    public ShoppingBean(String payID) {
        this.payID = payID;
    }

    public void setPayID(String payID) {
        this.payID = payID;
    }
}
