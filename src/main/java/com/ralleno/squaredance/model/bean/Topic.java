package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the topic list a post can be filed under.
 */
public class Topic {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
