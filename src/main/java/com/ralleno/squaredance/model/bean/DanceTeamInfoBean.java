package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the team page: the team's details, the user's standing in it and one page of the
 * members' posts.
 */
public class DanceTeamInfoBean {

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

    /**
     * gxStatus is the user's relation to the team ("1" not a member; "2" and "3" members, "2"
     * with the right to edit the team); applyNum is the count of open join requests, as text.
     */
    public static class DataBean {

        private String teamName;
        private String teamNo;
        private String teamCover;
        private String teamSlogan;
        private String teamNotice;
        private String nickname;
        private String memberNum;
        private String gxStatus;
        private String applyNum;
        private RankingBean ranking;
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

        public String getTeamSlogan() {
            return teamSlogan;
        }

        public void setTeamSlogan(String teamSlogan) {
            this.teamSlogan = teamSlogan;
        }

        public String getTeamNotice() {
            return teamNotice;
        }

        public void setTeamNotice(String teamNotice) {
            this.teamNotice = teamNotice;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(String memberNum) {
            this.memberNum = memberNum;
        }

        public String getGxStatus() {
            return gxStatus;
        }

        public void setGxStatus(String gxStatus) {
            this.gxStatus = gxStatus;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public RankingBean getRanking() {
            return ranking;
        }

        public void setRanking(RankingBean ranking) {
            this.ranking = ranking;
        }

        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        public void setSourceList(List<SourceListBean> sourceList) {
            this.sourceList = sourceList;
        }

        /**
         * The team's place in the ranking and its medal and activity counts.
         */
        public static class RankingBean {

            private String rownum;
            private String silver_number;
            private String gold_number;
            private String activity_number;

            public String getRownum() {
                return rownum;
            }

            public void setRownum(String rownum) {
                this.rownum = rownum;
            }

            public String getSilver_number() {
                return silver_number;
            }

            public void setSilver_number(String silver_number) {
                this.silver_number = silver_number;
            }

            public String getGold_number() {
                return gold_number;
            }

            public void setGold_number(String gold_number) {
                this.gold_number = gold_number;
            }

            public String getActivity_number() {
                return activity_number;
            }

            public void setActivity_number(String activity_number) {
                this.activity_number = activity_number;
            }
        }

        /**
         * One post of a member. stype "1" is a video, anything else a picture post whose paths are
         * in sImages, joined with commas. concern is "2" when the user follows the author.
         */
        public static class SourceListBean {

            private String id;
            private String uid;
            private String stype;
            private String title;
            private String describe;
            private String cover;
            private String videoUrl;
            private String sImages;
            private String avatar;
            private String nickname;
            private String descCard;
            private String site;
            private String teamID;
            private String teamName;
            private String clickNum;
            private String shareNum;
            private String createTime;
            private String concern;
            private String master;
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

            public String getDescCard() {
                return descCard;
            }

            public void setDescCard(String descCard) {
                this.descCard = descCard;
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
