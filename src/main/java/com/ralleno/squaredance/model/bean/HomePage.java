package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getHomePage: the pictures of the old home screen and where each one links.
 */
public class HomePage {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * linkType tells how linkID and linkUrl are used (see the home banners).
     */
    public static class DataBean {

        private String imgUrl;
        private String linkType;
        private String linkID;
        private String linkUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLinkID() {
            return linkID;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
