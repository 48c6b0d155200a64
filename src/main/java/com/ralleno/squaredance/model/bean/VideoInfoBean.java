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

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public String getLevelid() {
            return levelid;
        }

        public void setLevelid(String levelid) {
            this.levelid = levelid;
        }

        public List<GetVedioBean.DataBean.PracticelistBean> getPracticelist() {
            return practicelist;
        }

        public void setPracticelist(List<GetVedioBean.DataBean.PracticelistBean> practicelist) {
            this.practicelist = practicelist;
        }
    }
}
