package com.ralleno.squaredance.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing dance songs (hot list or search result).
 */
public class GetHotMusicBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One song. It is handed to the recording screen in an intent, so it is Serializable.
     * playTime is the length in whole seconds, as text. The three flags are only the state of
     * the row in the list (selected, previewing, expanded) and are never sent by the server.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String title;
        private String performer;
        private String audioUrl;
        private String playTime;
        private boolean isChecked;
        private boolean isPlaying;
        private boolean isOnItemClicked;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPerformer() {
            return performer;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getPlayTime() {
            return playTime;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            this.isChecked = checked;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            this.isPlaying = playing;
        }

        public boolean isOnItemClicked() {
            return isOnItemClicked;
        }

        public void setOnItemClicked(boolean onItemClicked) {
            this.isOnItemClicked = onItemClicked;
        }
    }
}
