package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the square themes; their ids and titles become the square tabs.
 */
public class SquarethemeListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
