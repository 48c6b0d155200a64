/*
 * Holds the hot video ranking; each DataBean gives a video's id, type, title, cover, poster's
 * avatar and nickname, and three counts, plus a client-side icon flag. Rows keep the order of the
 * reply's list.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the hot video ranking. showIcon is kept on the client only and marks the first three.
 */
public class RankListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String title;
        private String cover;
        private String avatar;
        private String nickname;
        /**
         * totalNum, tbNum and flowerNum are numeric text; parse them before comparing, as "9"
         * sorts after "10" as text.
         */
        private String totalNum;
        private String tbNum;
        private String flowerNum;
        /**
         * Starts false on every row; code must call setShowIcon(true) for the rows that should
         * show the icon, e.g. indexes 0 to 2.
         */
        private boolean showIcon;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public String getTbNum() {
            return tbNum;
        }

        public String getFlowerNum() {
            return flowerNum;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }
    }
}
