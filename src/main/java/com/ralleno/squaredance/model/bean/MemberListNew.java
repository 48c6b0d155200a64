package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the member list of a team in its managing screens. checked is kept on the client only,
 * for the rows a leader has picked.
 */
public class MemberListNew {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String uid;
        /**
         * "3" is the leader, "2" an admin.
         */
        private String userType;
        private String nickname;
        /**
         * The member's card name in the team; shown instead of the nickname when set.
         */
        private String descCard;
        private String avatar;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUserType() {
            return userType;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDescCard() {
            return descCard;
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
