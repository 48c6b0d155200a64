package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getVideoInfo as the player page reads it: the square detail (SquareInfoBean) plus the
 * play count, the difficulty and the teaching clips of the dance.
 */
public class VideoInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends SquareInfoBean.DataBean {

        /**
         * Play count as numeric text.
         */
        private String clickNum;
        /**
         * Difficulty, "1" to "5" stars, the value the practice room filters on; empty when not
         * rated.
         */
        private String levelid;
        /**
         * Teaching clips of the dance (front, back, slow …); empty or absent when it has none.
         */
        private List<GetVedioBean.DataBean.PracticelistBean> practicelist;

        public String getClickNum() {
            return clickNum;
        }

        public String getLevelid() {
            return levelid;
        }

        public List<GetVedioBean.DataBean.PracticelistBean> getPracticelist() {
            return practicelist;
        }
    }
}
