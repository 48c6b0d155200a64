package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getIndexPage: banners, the ad picture and the video sections of the home screen.
 */
public class HomePagerBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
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

        public AdPositionBean getAdPosition() {
            return adPosition;
        }

        public List<HotRecommendBean.DataBean> getHotVideoList() {
            return hotVideoList;
        }

        public List<HotRecommendBean.DataBean> getSquareVideoList() {
            return squareVideoList;
        }

        public List<HotRecommendBean.DataBean> getCourseList() {
            return courseList;
        }

        public List<HotRecommendBean.DataBean> getShowVideoList() {
            return showVideoList;
        }

        public List<HotRecommendBean.DataBean> getHomeliftsVideoList() {
            return homeliftsVideoList;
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

            public String getCover() {
                return cover;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDaren() {
                return daren;
            }

            public String getCommentNum() {
                return commentNum;
            }

            public String getClickNum() {
                return clickNum;
            }
        }
    }
}
