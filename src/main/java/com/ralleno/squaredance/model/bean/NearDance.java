/*
 * Plain holder for one nearby dance entry: name, address and time, all kept as raw text. Nothing
 * is parsed or checked, and each field is null until its setter runs.
 */
package com.ralleno.squaredance.model.bean;

public class NearDance {

    private String dancename;
    private String danceaddress;
    private String dancetime;

    public String getDancename() {
        return dancename;
    }

    public void setDancename(String dancename) {
        this.dancename = dancename;
    }

    public String getDanceaddress() {
        return danceaddress;
    }

    public void setDanceaddress(String danceaddress) {
        this.danceaddress = danceaddress;
    }

    public String getDancetime() {
        return dancetime;
    }

    public void setDancetime(String dancetime) {
        this.dancetime = dancetime;
    }
}
