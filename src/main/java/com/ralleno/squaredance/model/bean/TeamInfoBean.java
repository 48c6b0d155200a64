package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the info page of a team.
 */
public class TeamInfoBean {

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

    public static class DataBean {

        private String teamName;
        private String teamNo;
        private String teamCover;
        private String teamSlogan;
        /**
         * Leader's nickname.
         */
        private String nickname;
        private String createTime;
        private String danceNum;
        private String memberNum;
        private String likeNum;
        private List<MemberListBean> memberList;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamNo() {
            return teamNo;
        }

        public void setTeamNo(String teamNo) {
            this.teamNo = teamNo;
        }

        public String getTeamCover() {
            return teamCover;
        }

        public void setTeamCover(String teamCover) {
            this.teamCover = teamCover;
        }

        public String getTeamSlogan() {
            return teamSlogan;
        }

        public void setTeamSlogan(String teamSlogan) {
            this.teamSlogan = teamSlogan;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDanceNum() {
            return danceNum;
        }

        public void setDanceNum(String danceNum) {
            this.danceNum = danceNum;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public static class MemberListBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
