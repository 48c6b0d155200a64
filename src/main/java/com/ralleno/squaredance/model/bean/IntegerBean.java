package com.ralleno.squaredance.model.bean;

/**
 * A checked row position in the download list.
 */
public class IntegerBean {

    private int pos;

    public void setPos(int pos) {
        this.pos = pos;
    }
}
