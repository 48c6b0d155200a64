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

    public DataBean getData() {
        return data;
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

        public String getCommentNum() {
            return commentNum;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<ReCommentListBean.DataBean> getCommentList() {
            return commentList;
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

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getIsFree() {
                return isFree;
            }

            public String getIsBuy() {
                return isBuy;
            }
        }
    }
}
