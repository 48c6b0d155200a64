package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing messages (team, official or user messages).
 */
public class DanceTeamMessageList {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message. createTime is a timestamp in seconds; isread "1" means not read yet and the
     * screens set it to "2" once the message is opened.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String content;
        private String createTime;
        private String isread;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }
    }
}
