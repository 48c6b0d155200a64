/*
 * Models the practice-video reply as nested plain objects. The outer bean holds returnCode,
 * returnMsg and a DataBean, and the DataBean's practicelist holds one PracticelistBean per video.
 * Only the list entries expose getters and setters.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply with the practice videos of a dance.
 */
public class GetVedioBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public static class DataBean {

        /**
         * Has no accessor in this class, so its entries are reached only through whatever fills
         * the field directly.
         */
        private List<PracticelistBean> practicelist;

        public static class PracticelistBean {

            private String title;
            private String cover;
            private String videoUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}
