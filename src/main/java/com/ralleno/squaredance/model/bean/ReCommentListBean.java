package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of a comment list. Each comment carries its replies in replyList.
 */
public class ReCommentListBean {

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
         * Id of the commented post.
         */
        private String resid;
        /**
         * "3" is a gift rather than a text comment.
         */
        private String type;
        private String content;
        private String nickname;
        private String avatar;
        private int level_id;
        private String master;
        private String daren;
        /**
         * Like count as numeric text.
         */
        private String upvote;
        /**
         * "2" when the user has liked the comment, "1" when not.
         */
        private String likeStatus;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;
        /**
         * Image and count of a gift comment.
         */
        private String imgUrl;
        private String amount;
        private List<ReplyListBean> replyList;

        /**
         * Set on the client once all replies of this comment are shown; not part of the reply.
         */
        public transient boolean hasClickMore;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getResid() {
            return resid;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getMaster() {
            return master;
        }

        public String getDaren() {
            return daren;
        }

        public String getUpvote() {
            return upvote;
        }

        public void setUpvote(String upvote) {
            this.upvote = upvote;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAmount() {
            return amount;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * One reply to a comment; reuid and renickname name the user it answers.
         */
        public static class ReplyListBean {

            private String id;
            private String uid;
            private String nickname;
            private String avatar;
            private String reuid;
            private String renickname;
            private String content;
            /**
             * Unix time in seconds, as text.
             */
            private String createTime;

            public void setId(String id) {
                this.id = id;
            }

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

            public String getReuid() {
                return reuid;
            }

            public void setReuid(String reuid) {
                this.reuid = reuid;
            }

            public String getRenickname() {
                return renickname;
            }

            public void setRenickname(String renickname) {
                this.renickname = renickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
