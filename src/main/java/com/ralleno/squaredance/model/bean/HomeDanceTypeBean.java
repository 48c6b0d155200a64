package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getVideosortList: the dance categories of the practice room.
 */
public class HomeDanceTypeBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category; id is a whole number as text.
     */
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
