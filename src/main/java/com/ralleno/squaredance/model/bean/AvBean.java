package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getAdvList: the title clips that can be put in front of a recorded video.
 */
public class AvBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One title clip. adv_video and adv_img are paths under MyConstants.VieDioHOST.
     */
    public static class DataBean {

        private String adv_title;
        private String adv_notes;
        private String adv_video;
        private String adv_img;

        public String getAdv_title() {
            return adv_title;
        }

        public void setAdv_title(String adv_title) {
            this.adv_title = adv_title;
        }

        public String getAdv_notes() {
            return adv_notes;
        }

        public void setAdv_notes(String adv_notes) {
            this.adv_notes = adv_notes;
        }

        public String getAdv_video() {
            return adv_video;
        }

        public void setAdv_video(String adv_video) {
            this.adv_video = adv_video;
        }

        public String getAdv_img() {
            return adv_img;
        }

        public void setAdv_img(String adv_img) {
            this.adv_img = adv_img;
        }
    }
}
