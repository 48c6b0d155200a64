package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getCourseInfo: one set course as the list shows it (ClassListBean), whether the user
 * has bought it, its lessons and its comments. The server alone decides what is bought.
 */
public class CourseInfoBean {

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

    public static class DataBean extends ClassListBean.DataBean {

        /**
         * "1" when the user has bought the whole course.
         */
        private String isBuy;
        private String commentNum;
        private List<CourseListBean> courseList;
        /**
         * Comments with their replies, in the shape of the video comments.
         */
        private List<ReCommentListBean.DataBean> commentList;

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public List<ReCommentListBean.DataBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<ReCommentListBean.DataBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * One lesson of the course. isFree "1" is a free preview; isBuy "1" when the user has
         * bought this lesson alone.
         */
        public static class CourseListBean {

            private String id;
            private String title;
            private String cover;
            private String videoUrl;
            private String playTime;
            private String isFree;
            private String isBuy;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getPlayTime() {
                return playTime;
            }

            public void setPlayTime(String playTime) {
                this.playTime = playTime;
            }

            public String getIsFree() {
                return isFree;
            }

            public void setIsFree(String isFree) {
                this.isFree = isFree;
            }

            public String getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(String isBuy) {
                this.isBuy = isBuy;
            }
        }
    }
}
