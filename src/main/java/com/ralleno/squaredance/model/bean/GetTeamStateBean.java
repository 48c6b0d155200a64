package com.ralleno.squaredance.model.bean;

/**
 * Reply asking for the user's team. When the user has no team data is an empty array, which
 * the caller checks before parsing this.
 */
public class GetTeamStateBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
