package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the member list of a team in the leader's member manager. checked is kept on the client
 * only.
 */
public class TeamMemberListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private boolean checked;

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
