/*
 * Holds one dance string; the no-argument constructor leaves it null until setDance is called.
 */
package com.ralleno.squaredance.model.bean;

public class DanceSortBean {
    public DanceSortBean(String dance) {
        this.dance = dance;
    }

    public DanceSortBean() {
    }

    private String dance;

    public String getDance() {
        return dance;
    }

    public void setDance(String dance) {
        this.dance = dance;
    }
}
