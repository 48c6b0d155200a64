/*
 * Holds the full detail of one square post in a single DataBean: the post's text, media and author
 * fields, its like, collect and comment state, an optional banner, the author's recent posts and
 * the hot comments. The nested AdPositionBean, RecentlistBean and CommentListBean are filled as
 * parts of that same reply and are read only through getters; only those getters give a screen
 * access to the post.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the detail of a square post (video or picture post), with its banner, the recent posts
 * of the author and the hot comments.
 */
public class SquareInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * One post's detail; every text field stays null, and level_id stays 0, for anything the reply
     * does not fill.
     */
    public static class DataBean {

        private String id;
        private String uid;
        private String title;
        private String describe;
        private String cover;
        /**
         * videoUrl and cover are text and stay null when the reply leaves them out, so check them
         * before loading media.
         */
        private String videoUrl;
        /**
         * Picture paths of a picture post, joined with commas.
         */
        private String sImages;
        private String playTime;
        private String nickname;
        private String avatar;
        private String teamID;
        private String teamName;
        /**
         * level_id is an int and reads 0 when absent, while master and daren are text and read
         * null.
         */
        private int level_id;
        private String master;
        /**
         * "2" marks a certified teacher.
         */
        private String daren;
        private String isCheck;
        /**
         * "2" when the user follows the author.
         */
        private String concern;
        /**
         * Like count as numeric text.
         */
        private String likeNum;
        /**
         * likeState, collectState and commentNum are text; parse commentNum before math, e.g. "7"
         * plus one is 8.
         */
        private String likeState;
        private String collectState;
        private String commentNum;
        /**
         * Unix time in seconds, as text.
         */
        private String createTime;
        /**
         * Null when the post has no banner.
         */
        private AdPositionBean adPosition;
        /**
         * Both lists are null, not empty, when the reply omits them, so check for null before
         * iterating.
         */
        private List<RecentlistBean> recentlist;
        private List<CommentListBean> commentList;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getCover() {
            return cover;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /**
         * Split the joined paths with split(","): "a.jpg,b.jpg" gives two paths, but splitting an
         * empty string yields one empty entry, so check for empty text first.
         */
        public String getSImages() {
            return sImages;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTeamID() {
            return teamID;
        }

        public String getTeamName() {
            return teamName;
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

        public String getIsCheck() {
            return isCheck;
        }

        public String getConcern() {
            return concern;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getLikeState() {
            return likeState;
        }

        public String getCollectState() {
            return collectState;
        }

        public String getCommentNum() {
            return commentNum;
        }

        /**
         * Multiply the parsed seconds by 1000 for Java's millisecond time APIs, e.g. "90" gives
         * 90000.
         */
        public String getCreateTime() {
            return createTime;
        }

        /**
         * Callers check the result for null before reading any banner field.
         */
        public AdPositionBean getAdPosition() {
            return adPosition;
        }

        public List<RecentlistBean> getRecentlist() {
            return recentlist;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * Banner under a post. linkType tells what linkID and linkUrl point to: "1" a video,
         * "2" a web page, "3" a user, "5" a game page, "7", "8" and "9" other app pages.
         */
        public static class AdPositionBean {

            private String imgUrl;
            /**
             * Compare linkType as text, e.g. "2".equals(linkType), which also returns false when
             * linkType is null.
             */
            private String linkType;
            private String linkID;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getLinkID() {
                return linkID;
            }

            public String getLinkUrl() {
                return linkUrl;
            }
        }

        /**
         * One recent post of the author.
         */
        public static class RecentlistBean {

            /**
             * A recent post row holds only an id, two type codes, a title and a cover; it has no
             * author fields, since every row belongs to the author of this post.
             */
            private String id;
            private String type;
            private String stype;
            private String title;
            private String cover;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getStype() {
                return stype;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * One hot comment of the post.
         */
        public static class CommentListBean {

            private String id;
            private String uid;
            private String nickname;
            private String avatar;
            private String content;
            private String userLevel;
            /**
             * level_id is an int reading 0 when absent; userLevel, master and daren are text
             * reading null.
             */
            private int level_id;
            private String master;
            private String daren;
            /**
             * Like count as numeric text.
             */
            private String upvote;
            /**
             * "2" when the user has liked the comment.
             */
            private String likeStatus;
            /**
             * Unix time in seconds, as text.
             */
            private String createTime;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }

            public String getUserLevel() {
                return userLevel;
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

            /**
             * The like count has no setter here, unlike in ReCommentListBean; parse it, e.g. "4"
             * gives 4, to show a changed count.
             */
            public String getUpvote() {
                return upvote;
            }

            public String getLikeStatus() {
                return likeStatus;
            }

            /**
             * Multiply the parsed seconds by 1000 for millisecond APIs, e.g. "90" becomes 90000.
             */
            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
