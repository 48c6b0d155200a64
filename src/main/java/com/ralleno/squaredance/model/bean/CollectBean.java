package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's collected (or recently viewed) dances.
 */
public class CollectBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One dance. resid is the id of the video itself; playTime is its length in whole seconds;
     * type "5" is a song. cover and videoUrl are paths under the image and video hosts.
     */
    public static class DataBean {

        private String resid;
        private String title;
        private String playTime;
        private String cover;
        private String videoUrl;
        private String type;

        public String getResid() {
            return resid;
        }

        public String getTitle() {
            return title;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getCover() {
            return cover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getType() {
            return type;
        }
    }
}
