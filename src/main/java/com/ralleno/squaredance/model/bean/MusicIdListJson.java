package com.ralleno.squaredance.model.bean;

/**
 * One id of a list that is sent to the server as a JSON array, e.g. [{"id":"12"}].
 */
public class MusicIdListJson {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
