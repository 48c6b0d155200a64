/*
 * Holds the user's fans as DataBean rows. Each row has the fan's ids, name, avatar, master and
 * daren flags and level, and whether the user follows the fan back. concern is the only field with
 * a setter, so a row can show a new follow state in place; the rest stays as parsed.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's fans.
 */
public class GetFansListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One fan. concern is "2" when the user follows this fan back, "1" otherwise.
     */
    public static class DataBean {

        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String master;
        private String daren;
        private int level_id;
        private String concern;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMaster() {
            return master;
        }

        public String getDaren() {
            return daren;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getConcern() {
            return concern;
        }

        /**
         * Takes the same "1" or "2" as the parsed value; "2" makes the row read as followed back.
         */
        public void setConcern(String concern) {
            this.concern = concern;
        }
    }
}
