/*
 * Models the list of running matches. Each DataBean holds a match's id, name, description and logo
 * address as strings.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the running match list that a post can join.
 */
public class MatchListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * MatchInfoBean.DataBean extends this class, so a field or getter added here also appears in
     * the single-match reply.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String describe;
        private String logoUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescribe() {
            return describe;
        }

        public String getLogoUrl() {
            return logoUrl;
        }
    }
}
