package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's dance lists (play lists).
 */
public class DanceListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One list. lognum is the number of tracks in it.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String cover;
        private String lognum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getLognum() {
            return lognum;
        }
    }
}
