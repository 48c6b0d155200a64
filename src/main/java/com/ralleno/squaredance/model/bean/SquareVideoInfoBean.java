package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a square post list. stype "1" is a video post, anything else a picture post.
 */
public class SquareVideoInfoBean {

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

    public static class DataBean {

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
        private int level_id;
        private String master;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        private String loginLevel;
        private String shareLevel;
        private String uploadLevel;
        private String ranklevel;
        /**
         * "2" when the user follows the author, "1" when not.
         */
        private String concern;
        /**
         * Like count as numeric text.
         */
        private String likeNum;
        /**
         * "2" when the user has liked the post, "1" when not.
         */
        private String likeState;
        private String clickNum;
        private String sharetimes;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;
        /**
         * Users recommended to follow, shown inside the list; may be null.
         */
        private List<ConcernListBean> concernList;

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

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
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

        public String getConcern() {
            return concern;
        }

        public void setConcern(String concern) {
            this.concern = concern;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public String getLikeState() {
            return likeState;
        }

        public void setLikeState(String likeState) {
            this.likeState = likeState;
        }

        public String getClickNum() {
            return clickNum;
        }

        public void setClickNum(String clickNum) {
            this.clickNum = clickNum;
        }

        public String getSharetimes() {
            return sharetimes;
        }

        public void setSharetimes(String sharetimes) {
            this.sharetimes = sharetimes;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<ConcernListBean> getConcernList() {
            return concernList;
        }

        public void setConcernList(List<ConcernListBean> concernList) {
            this.concernList = concernList;
        }

        /**
         * A user recommended to follow. concern is "2" once followed, "1" when not.
         */
        public static class ConcernListBean {

            private String uid;
            private String nickname;
            private String avatar;
            private String describe;
            private String concern;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getConcern() {
                return concern;
            }

            public void setConcern(String concern) {
                this.concern = concern;
            }
        }
    }
}
