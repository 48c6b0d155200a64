/*
 * Holds the square's top topics as a list of id, name, image and participant count, all text with
 * no setters.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the top topics of the square.
 */
public class TopTopicBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String imgurl;
        /**
         * Number of people taking part.
         */
        private String total;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        /**
         * Participant count as text; parse before comparing, since as text "9" sorts after "35".
         */
        public String getTotal() {
            return total;
        }
    }
}
