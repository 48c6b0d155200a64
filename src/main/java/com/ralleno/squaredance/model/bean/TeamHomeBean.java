package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a team home page: the team and its members' posts.
 */
public class TeamHomeBean {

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
        /**
         * Leader's nickname.
         */
        private String nickname;
        private String leadID;
        private String teamNum;
        private String leaveMessNum;
        private String danceTypes;
        /**
         * Visit count.
         */
        private String pv;
        private String area;
        private String joinState;
        /**
         * "2" when the user has liked the team.
         */
        private String likeStatus;
        private List<SourceListBean> sourceList;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLeadID() {
            return leadID;
        }

        public void setLeadID(String leadID) {
            this.leadID = leadID;
        }

        public String getTeamNum() {
            return teamNum;
        }

        public void setTeamNum(String teamNum) {
            this.teamNum = teamNum;
        }

        public String getLeaveMessNum() {
            return leaveMessNum;
        }

        public void setLeaveMessNum(String leaveMessNum) {
            this.leaveMessNum = leaveMessNum;
        }

        public String getDanceTypes() {
            return danceTypes;
        }

        public void setDanceTypes(String danceTypes) {
            this.danceTypes = danceTypes;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getJoinState() {
            return joinState;
        }

        public void setJoinState(String joinState) {
            this.joinState = joinState;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }

        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        public void setSourceList(List<SourceListBean> sourceList) {
            this.sourceList = sourceList;
        }

        /**
         * One post. stype "1" is a video, anything else a picture post.
         */
        public static class SourceListBean {

            private String id;
            private String uid;
            private String stype;
            private String title;
            private String describe;
            private String cover;
            private String videoUrl;
            /**
             * Picture paths of a picture post, joined with commas.
             */
            private String sImages;
            private String avatar;
            private String nickname;
            private String site;
            private String teamID;
            private String teamName;
            private String clickNum;
            private String shareNum;
            /**
             * Unix time in seconds, as text.
             */
            private String createTime;
            /**
             * "2" when the user follows the author.
             */
            private String concern;
            private String master;
            /**
             * "2" marks a certified teacher.
             */
            private String daren;
            private int level_id;
            private String loginLevel;
            private String shareLevel;
            private String uploadLevel;
            private String ranklevel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getSImages() {
                return sImages;
            }

            public void setSImages(String sImages) {
                this.sImages = sImages;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSite() {
                return site;
            }

            public void setSite(String site) {
                this.site = site;
            }

            public String getTeamID() {
                return teamID;
            }

            public void setTeamID(String teamID) {
                this.teamID = teamID;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getClickNum() {
                return clickNum;
            }

            public void setClickNum(String clickNum) {
                this.clickNum = clickNum;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getConcern() {
                return concern;
            }

            public void setConcern(String concern) {
                this.concern = concern;
            }

            public String getMaster() {
                return master;
            }

            public void setMaster(String master) {
                this.master = master;
            }

            public String getDaren() {
                return daren;
            }

            public void setDaren(String daren) {
                this.daren = daren;
            }

            public int getLevel_id() {
                return level_id;
            }

            public void setLevel_id(int level_id) {
                this.level_id = level_id;
            }

            public String getLoginLevel() {
                return loginLevel;
            }

            public void setLoginLevel(String loginLevel) {
                this.loginLevel = loginLevel;
            }

            public String getShareLevel() {
                return shareLevel;
            }

            public void setShareLevel(String shareLevel) {
                this.shareLevel = shareLevel;
            }

            public String getUploadLevel() {
                return uploadLevel;
            }

            public void setUploadLevel(String uploadLevel) {
                this.uploadLevel = uploadLevel;
            }

            public String getRanklevel() {
                return ranklevel;
            }

            public void setRanklevel(String ranklevel) {
                this.ranklevel = ranklevel;
            }
        }
    }
}
