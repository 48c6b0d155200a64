package com.ralleno.squaredance.model.bean;

/**
 * Reply of a lottery draw: the prize chosen by the server.
 */
public class LotteryBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Prize id; the panel stops at index id - 1.
         */
        private int id;
        private String videoUrl;
        private String remark;

        public int getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getRemark() {
            return remark;
        }
    }
}
