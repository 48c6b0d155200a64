package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getAdvList: the title clips that can be put in front of a recorded video.
 */
public class AvBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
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

        public String getAdv_notes() {
            return adv_notes;
        }

        public String getAdv_video() {
            return adv_video;
        }

        public String getAdv_img() {
            return adv_img;
        }
    }
}
