package com.ralleno.squaredance.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the tracks of one dance list.
 */
public class DanceListDesBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One track. The whole list is handed to the manage screen in an intent, so this is
     * Serializable. isChecked is only the tick on that screen and is never sent by the server.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String resid;
        private String title;
        private String type;
        private String cover;
        private String playTime;
        private String videoUrl;
        private String audioUrl;
        private boolean isChecked;

        public String getId() {
            return id;
        }

        public String getResid() {
            return resid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getCover() {
            return cover;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            this.isChecked = checked;
        }
    }
}
