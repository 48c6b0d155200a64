package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getBackdropList: the backgrounds offered while recording.
 */
public class BackPicBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One background. A type of "2" is animated: fileUrl names a zip that holds the frames and
     * describe is passed on with it. Other types are still images read from cover. The recording
     * screen puts an empty bean in front of the list as the "none" entry, so every field may be null.
     */
    public static class DataBean {

        private String title;
        private String cover;
        private String type;
        private String fileUrl;
        private String describe;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public String getType() {
            return type;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
