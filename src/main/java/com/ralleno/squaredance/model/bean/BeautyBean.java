/*
 * Holds an integer image id and a title, both set by the constructor and changeable through
 * setters; the accessors keep the titile spelling.
 */
package com.ralleno.squaredance.model.bean;

public class BeautyBean {
    private int imgId;
    private String titile;

    public BeautyBean(int imgId, String titile) {
        this.imgId = imgId;
        this.titile = titile;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }
}
