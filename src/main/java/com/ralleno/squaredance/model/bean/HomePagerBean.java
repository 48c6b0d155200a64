package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getIndexPage: banners, the ad picture and the video sections of the home screen.
 */
public class HomePagerBean {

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

    /**
     * Each section is a list of HotRecommendBean rows, the same rows the section's "more" pages load.
     */
    public static class DataBean {

        private List<BannerListBean> bannerList;
        private AdPositionBean adPosition;
        private List<HotRecommendBean.DataBean> hotVideoList;
        private List<HotRecommendBean.DataBean> squareVideoList;
        private List<HotRecommendBean.DataBean> courseList;
        private List<HotRecommendBean.DataBean> showVideoList;
        private List<HotRecommendBean.DataBean> homeliftsVideoList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public AdPositionBean getAdPosition() {
            return adPosition;
        }

        public void setAdPosition(AdPositionBean adPosition) {
            this.adPosition = adPosition;
        }

        public List<HotRecommendBean.DataBean> getHotVideoList() {
            return hotVideoList;
        }

        public void setHotVideoList(List<HotRecommendBean.DataBean> hotVideoList) {
            this.hotVideoList = hotVideoList;
        }

        public List<HotRecommendBean.DataBean> getSquareVideoList() {
            return squareVideoList;
        }

        public void setSquareVideoList(List<HotRecommendBean.DataBean> squareVideoList) {
            this.squareVideoList = squareVideoList;
        }

        public List<HotRecommendBean.DataBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<HotRecommendBean.DataBean> courseList) {
            this.courseList = courseList;
        }

        public List<HotRecommendBean.DataBean> getShowVideoList() {
            return showVideoList;
        }

        public void setShowVideoList(List<HotRecommendBean.DataBean> showVideoList) {
            this.showVideoList = showVideoList;
        }

        public List<HotRecommendBean.DataBean> getHomeliftsVideoList() {
            return homeliftsVideoList;
        }

        public void setHomeliftsVideoList(List<HotRecommendBean.DataBean> homeliftsVideoList) {
            this.homeliftsVideoList = homeliftsVideoList;
        }

        /**
         * One banner. linkType: "1" video (linkID), "2" web page (linkUrl), "3" user space (linkID),
         * "5" event page, "7" lottery, "8" shop, "9" special topic, and so on.
         */
        public static class BannerListBean {

            private String imgUrl;
            private String linkType;
            private String linkID;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getLinkID() {
                return linkID;
            }

            public void setLinkID(String linkID) {
                this.linkID = linkID;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        /**
         * The ad picture under the shortcuts; linkType as for the banners.
         */
        public static class AdPositionBean {

            private String imgUrl;
            private String linkType;
            private String linkID;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getLinkID() {
                return linkID;
            }

            public void setLinkID(String linkID) {
                this.linkID = linkID;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        /**
         * A video row as the popularity grid shows it; cover and avatar are full addresses.
         */
        public static class ShowVideoListBean {

            private String title;
            private String cover;
            private String avatar;
            private String nickname;
            private String daren;
            private String commentNum;
            private String clickNum;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getDaren() {
                return daren;
            }

            public void setDaren(String daren) {
                this.daren = daren;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public void setCommentNum(String commentNum) {
                this.commentNum = commentNum;
            }

            public String getClickNum() {
                return clickNum;
            }

            public void setClickNum(String clickNum) {
                this.clickNum = clickNum;
            }
        }
    }
}
