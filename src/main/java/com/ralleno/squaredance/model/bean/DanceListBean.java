package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's dance lists (play lists).
 */
public class DanceListBean {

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
     * One list. lognum is the number of tracks in it.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String cover;
        private String lognum;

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

        public String getLognum() {
            return lognum;
        }

        public void setLognum(String lognum) {
            this.lognum = lognum;
        }
    }
}
