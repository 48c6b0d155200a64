/*
 * Models the pending join requests for a team leader: data is a JSON array whose rows each hold an
 * id, a nickname and an avatar, all as text.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the join requests waiting for the team leader.
 */
public class WaitHandleBean {

    private int returnCode;
    private String returnMsg;
    /**
     * A list because data is an array here; MyBaseRequst.getReturnTypeData gives its row count, or
     * -1 when data is no array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
