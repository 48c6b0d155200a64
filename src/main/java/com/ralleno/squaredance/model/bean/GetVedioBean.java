package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply with the practice videos of a dance.
 */
public class GetVedioBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PracticelistBean> practicelist;

        public List<PracticelistBean> getPracticelist() {
            return practicelist;
        }

        public void setPracticelist(List<PracticelistBean> practicelist) {
            this.practicelist = practicelist;
        }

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
