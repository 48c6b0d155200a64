/*
 * Stands in for the app's backend, which can't be had: the actions of watching: video detail and comments, practice room, courses, search, rankings, sign-in, lottery, matches.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Data of seed-watching.json: videoDetails (what the player shows beyond the video row of
 * seed.json: describe, levelid, likeNum, practicelist), videoComments (with likedBy and replies),
 * videoGifts (gifts sent to a video: vid, uid, camount, famount), courseDetails (member prices of
 * the courses of seed.json), courseLessons, courseComments, coursePurchases (uid, course, cid ""
 * for the whole course; payCourseSource adds them), matches, matchEntries (the works entered in a
 * match: aid, playerid, uid, vid), rankTypes (the kinds of the video ranking: id, title),
 * starTeachers (the star teacher list: uid, describe, in order) and topics (special topics: id,
 * name, videos as a list of video ids). likeNum of videoDetails counts the likes a video had
 * before those that the social area keeps ("likes": uid, id).
 */
class WatchingActions implements Actions {

    private static final int DEFAULT_PERNUMBER = 10;
    /** Hot comments of the player page: the most liked ones, with at least one like. */
    private static final int HOT_COMMENTS = 3;
    private static final int RECENT_POSTS = 4;
    /** Rows of the hot search list. */
    private static final int HOT_SEARCHES = 10;

    private final BackendStore mStore;

    WatchingActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        // The rows are read and changed live, so one action at a time.
        synchronized (mStore) {
            switch (action) {
                case "getVideoInfo":
                    return getVideoInfo(form);
                case "getCommentList":
                    return getCommentList(form);
                case "addComment":
                    return addComment(form);
                case "addCommentReply":
                    return addReply("videoComments", form);
                case "addCommentLike":
                    return toggleLike("videoComments", form);
                case "getGiftsRank":
                    return getGiftsRank(form);
                case "getVideoList":
                    return getVideoList(form);
                case "getAllSetCourse":
                    return getAllSetCourse(form);
                case "getCourseInfo":
                    return getCourseInfo(form);
                case "payCourseSource":
                    return payCourseSource(form);
                case "addCourseComment":
                    return addCourseComment(form);
                case "addCourseCommentReply":
                    return addReply("courseComments", form);
                case "addCourseCommentLike":
                    return toggleLike("courseComments", form);
                case "getMatchInfo":
                    return getMatchInfo(form);
                case "getWordsVersion":
                    return getWordsVersion();
                case "getAboutSearchList":
                    return BackendStandIn.ok("", new JsonPrimitive(searchWords()));
                case "getHotVideoList":
                    return getHotVideoList();
                case "appRankList":
                    return appRankList(form);
                case "getRanktypeList":
                    return BackendStandIn.ok("", mStore.rows("rankTypes").deepCopy());
                case "getMatchRankList":
                    return getMatchRankList(form);
                case "getNewDarenList":
                    return getNewDarenList(form);
                case "addSignin":
                    return addSignin(form);
                case "getDisssourceList":
                    return getDisssourceList(form);
                default:
                    return null;
            }
        }
    }

    // ---- videos ----

    /** The player page (VideoInfoBean): the video, its author, hot comments and teaching clips. */
    private JsonObject getVideoInfo(PostedForm form) {
        JsonObject video = mStore.findRow("videos", "id", form.get("id"));
        if (video == null) {
            return BackendStandIn.fail("视频不存在或已删除");
        }
        String vid = text(video, "id");
        String authorUid = text(video, "uid");
        JsonObject detail = mStore.findRow("videoDetails", "id", vid);
        JsonObject author = mStore.findUser(authorUid);
        JsonObject data = new JsonObject();
        data.addProperty("id", vid);
        data.addProperty("uid", authorUid);
        data.addProperty("title", text(video, "title"));
        data.addProperty("describe", detail != null ? text(detail, "describe") : "");
        data.addProperty("cover", text(video, "cover"));
        data.addProperty("videoUrl", text(video, "videoUrl"));
        data.addProperty("playTime", text(video, "playTime"));
        data.addProperty("nickname", author != null ? text(author, "nickname") : "");
        data.addProperty("avatar", author != null ? mStore.imgPath(text(author, "avatar")) : "");
        JsonObject team = teamOf(authorUid);
        data.addProperty("teamID", team != null ? text(team, "id") : "");
        data.addProperty("teamName", team != null ? text(team, "teamName") : "");
        data.addProperty("level_id", BackendStore.levelId(author));
        data.addProperty("master", orZero(author, "master"));
        data.addProperty("daren", author != null ? text(author, "daren") : "0");
        // "1" while the video waits for review (status "0"): it may not be shared yet.
        data.addProperty("isCheck", "0".equals(text(video, "status")) ? "1" : "0");
        // "2" is yes. Follows and likes are kept by the social area (addConcern, addLike).
        data.addProperty("concern", follows(form.get("uid"), authorUid) ? "2" : "1");
        data.addProperty("likeNum", String.valueOf(likeCount(vid)));
        data.addProperty("likeState", liked(form.get("uid"), vid) ? "2" : "1");
        data.addProperty("collectState", collected(form.get("uid"), vid) ? "2" : "1");
        List<JsonObject> comments = rowsWhere("videoComments", "vid", vid);
        data.addProperty("commentNum", String.valueOf(comments.size()));
        data.addProperty("createTime", seconds(text(video, "addtime")));
        data.add("recentlist", recentPosts(authorUid, vid));
        data.add("commentList", hotComments(comments, form.get("uid")));
        data.addProperty("clickNum", text(video, "clickNum"));
        data.addProperty("levelid", detail != null ? text(detail, "levelid") : "");
        data.add("practicelist", detail != null && detail.has("practicelist")
                ? detail.getAsJsonArray("practicelist") : new JsonArray());
        recordPlay(form.get("uid"), form.get("identification"), vid);
        return BackendStandIn.ok("", data);
    }

    /** Whether the user collected the video (LibraryActions keeps "collections": uid, resid). */
    private boolean collected(String uid, String vid) {
        for (JsonObject collect : rowsWhere("collections", "uid", uid)) {
            if (vid.equals(text(collect, "resid"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The play counts in the video's clickNum and goes to the end of the play history
     * (LibraryActions' "playHistory": id, uid or, logged out, identification, resid, addtime),
     * once per video.
     */
    private void recordPlay(String uid, String identification, String vid) {
        JsonObject video = mStore.liveRow("videos", "id", vid);
        video.addProperty("clickNum", String.valueOf(number(text(video, "clickNum")) + 1));
        String field = uid.isEmpty() ? "identification" : "uid";
        String who = uid.isEmpty() ? identification : uid;
        if (who.isEmpty()) {
            return;
        }
        JsonArray history = mStore.rows("playHistory");
        for (int i = history.size() - 1; i >= 0; i--) {
            JsonObject row = history.get(i).getAsJsonObject();
            if (who.equals(text(row, field)) && vid.equals(text(row, "resid"))) {
                history.remove(i);
            }
        }
        JsonObject play = new JsonObject();
        play.addProperty("id", mStore.nextId("playHistory"));
        play.addProperty(field, who);
        play.addProperty("resid", vid);
        play.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        history.add(play);
    }

    /** The author's other videos, newest first; covers as full addresses (RecentAdapter). */
    private JsonArray recentPosts(String uid, String exceptId) {
        JsonArray list = new JsonArray();
        for (String kind : new String[]{"video", "show"}) {
            for (JsonObject video : mStore.videos(kind)) {
                if (list.size() < RECENT_POSTS && uid.equals(text(video, "uid")) && !exceptId.equals(text(video, "id"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", text(video, "id"));
                    row.addProperty("type", "1");
                    row.addProperty("stype", "1");
                    row.addProperty("title", text(video, "title"));
                    row.addProperty("cover", mStore.imgUrl(text(video, "cover")));
                    list.add(row);
                }
            }
        }
        return list;
    }

    /** The most liked comments (SquareInfoBean.CommentListBean); avatars as paths. */
    private JsonArray hotComments(List<JsonObject> comments, String uid) {
        List<JsonObject> liked = new ArrayList<JsonObject>();
        for (JsonObject comment : comments) {
            if (comment.getAsJsonArray("likedBy").size() > 0) {
                liked.add(comment);
            }
        }
        Collections.sort(liked, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.getAsJsonArray("likedBy").size() - a.getAsJsonArray("likedBy").size();
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < liked.size() && i < HOT_COMMENTS; i++) {
            JsonObject comment = liked.get(i);
            JsonObject author = mStore.findUser(text(comment, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(comment, "id"));
            row.addProperty("uid", text(comment, "uid"));
            row.addProperty("nickname", author != null ? text(author, "nickname") : "");
            row.addProperty("avatar", author != null ? mStore.imgPath(text(author, "avatar")) : "");
            row.addProperty("content", text(comment, "content"));
            row.addProperty("userLevel", author != null ? text(author, "userLevel") : "1");
            row.addProperty("level_id", BackendStore.levelId(author));
            row.addProperty("master", orZero(author, "master"));
            row.addProperty("daren", author != null ? text(author, "daren") : "0");
            row.addProperty("upvote", String.valueOf(comment.getAsJsonArray("likedBy").size()));
            row.addProperty("likeStatus", likedBy(comment, uid) ? "2" : "1");
            row.addProperty("createTime", text(comment, "createTime"));
            list.add(row);
        }
        return list;
    }

    /** One page of a video's comments, newest first (ReCommentListBean). */
    private JsonObject getCommentList(PostedForm form) {
        List<JsonObject> comments = rowsWhere("videoComments", "vid", form.get("id"));
        return BackendStandIn.ok("", page(commentRows(comments, "vid", form.get("uid")), form));
    }

    private JsonObject addComment(PostedForm form) {
        // Videos and square posts share one id space; a post's comments are kept here too.
        if (mStore.findRow("videos", "id", form.get("id")) == null
                && mStore.findRow("squares", "id", form.get("id")) == null) {
            return BackendStandIn.fail("视频不存在或已删除");
        }
        return addComment("videoComments", "vid", form);
    }

    /** Gift totals of a video or square post and who sent them, most coins first (GiftRankBean). */
    private JsonObject getGiftsRank(PostedForm form) {
        long coins = 0;
        long flowers = 0;
        List<JsonObject> gifts = rowsWhere(mStore.giftsKey(form.get("sid")), "vid", form.get("sid"));
        Collections.sort(gifts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(text(b, "camount")), number(text(a, "camount")));
            }
        });
        JsonArray ranklist = new JsonArray();
        for (JsonObject gift : gifts) {
            coins += number(text(gift, "camount"));
            flowers += number(text(gift, "famount"));
            JsonObject sender = mStore.findUser(text(gift, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("uid", text(gift, "uid"));
            row.addProperty("sid", text(gift, "vid"));
            row.addProperty("nickname", sender != null ? text(sender, "nickname") : "");
            row.addProperty("avatar", sender != null ? mStore.imgUrl(text(sender, "avatar")) : "");
            row.addProperty("level_id", BackendStore.levelId(sender));
            row.addProperty("camount", text(gift, "camount"));
            row.addProperty("famount", text(gift, "famount"));
            row.addProperty("createTime", text(gift, "createTime"));
            for (String field : new String[]{"ranklevel", "loginLevel", "shareLevel", "daren", "uploadLevel", "userLevel"}) {
                row.addProperty(field, sender != null ? text(sender, field) : "0");
            }
            ranklist.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("flowerstotal", String.valueOf(flowers));
        data.addProperty("cointotal", String.valueOf(coins));
        data.add("ranklist", ranklist);
        return BackendStandIn.ok("", data);
    }

    /**
     * Videos of the practice room and of the search (GetVidioListBean): sid is a dance sort of
     * getVideosortList (empty: all), levelid the difficulty, searchkey a part of the title;
     * orderType 2 puts the most played first, otherwise the newest come first; markid 2 (the
     * category pages' 作品 tab) lists the shows instead of the tutorials. Avatars are full
     * addresses, covers paths.
     */
    private JsonObject getVideoList(PostedForm form) {
        List<JsonObject> videos = mStore.videos("2".equals(form.get("markid")) ? "show" : "video");
        List<JsonObject> chosen = new ArrayList<JsonObject>();
        for (JsonObject video : videos) {
            JsonObject detail = mStore.findRow("videoDetails", "id", text(video, "id"));
            String level = detail != null ? text(detail, "levelid") : "";
            if ((form.get("sid").isEmpty() || form.get("sid").equals(text(video, "sort")))
                    && (form.get("levelid").isEmpty() || form.get("levelid").equals(level))
                    && text(video, "title").contains(form.get("searchkey"))) {
                chosen.add(video);
            }
        }
        if ("2".equals(form.get("orderType"))) {
            Collections.sort(chosen, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Long.compare(number(text(b, "clickNum")), number(text(a, "clickNum")));
                }
            });
        }
        JsonArray rows = new JsonArray();
        for (JsonObject video : chosen) {
            JsonObject author = mStore.findUser(text(video, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(video, "id"));
            row.addProperty("type", text(video, "type"));
            row.addProperty("title", text(video, "title"));
            row.addProperty("cover", text(video, "cover"));
            row.addProperty("avatar", author != null ? mStore.imgUrl(text(author, "avatar")) : "");
            row.addProperty("nickname", author != null ? text(author, "nickname") : "");
            row.addProperty("userLevel", author != null ? text(author, "userLevel") : "1");
            row.addProperty("daren", author != null ? text(author, "daren") : "0");
            row.addProperty("commentNum", String.valueOf(rowsWhere("videoComments", "vid", text(video, "id")).size()));
            row.addProperty("clickNum", text(video, "clickNum"));
            rows.add(row);
        }
        return BackendStandIn.ok("", page(rows, form));
    }

    // ---- courses ----

    /** Type 1 every course, type 2 those the user bought (ClassListBean). */
    private JsonObject getAllSetCourse(PostedForm form) {
        String uid = form.get("uid");
        JsonArray rows = new JsonArray();
        for (JsonObject course : mStore.courses()) {
            if (!"2".equals(form.get("type")) || bought(uid, text(course, "id"), "")) {
                rows.add(courseRow(course));
            }
        }
        return BackendStandIn.ok("", page(rows, form));
    }

    /** The course with what the user bought of it, its lessons and comments (CourseInfoBean). */
    private JsonObject getCourseInfo(PostedForm form) {
        JsonObject course = findCourse(form.get("id"));
        if (course == null) {
            return BackendStandIn.fail("课程不存在");
        }
        String id = text(course, "id");
        String uid = form.get("uid");
        JsonObject data = courseRow(course);
        data.addProperty("isBuy", bought(uid, id, "") ? "1" : "0");
        JsonArray lessons = new JsonArray();
        for (JsonObject lesson : rowsWhere("courseLessons", "course", id)) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "title", "cover", "videoUrl", "playTime", "isFree"}) {
                row.addProperty(field, text(lesson, field));
            }
            row.addProperty("isBuy", bought(uid, id, text(lesson, "id")) ? "1" : "0");
            lessons.add(row);
        }
        data.add("courseList", lessons);
        JsonArray comments = commentRows(rowsWhere("courseComments", "course", id), "course", uid);
        data.addProperty("commentNum", String.valueOf(comments.size()));
        data.add("commentList", comments);
        return BackendStandIn.ok("", data);
    }

    /**
     * Buys a course (type 1) or one lesson of it (type 2, cid) with credits (pay_type 1) or coins
     * (pay_type 2) at the price of the user's member level (a lesson costs its share of the course,
     * rounded up); a price of 0 means the course is not sold that way. The user must have enough;
     * the purchase is kept and the amount leaves the user's credits or coins.
     */
    private JsonObject payCourseSource(PostedForm form) {
        String uid = form.get("uid");
        JsonObject user = mStore.findUser(uid);
        if (user == null) {
            return BackendStandIn.fail("请先登录");
        }
        JsonObject course = findCourse(form.get("sid"));
        if (course == null) {
            return BackendStandIn.fail("课程不存在");
        }
        String id = text(course, "id");
        boolean lesson = "2".equals(form.get("type"));
        String cid = lesson ? form.get("cid") : "";
        if (lesson) {
            JsonObject row = mStore.findRow("courseLessons", "id", cid);
            if (row == null || !id.equals(text(row, "course"))) {
                return BackendStandIn.fail("课程不存在");
            }
            if ("1".equals(text(row, "isFree"))) {
                return BackendStandIn.fail("本课可免费观看");
            }
        }
        if (bought(uid, id, "") || bought(uid, id, cid)) {
            return BackendStandIn.fail("您已购买过该课程");
        }
        boolean coins = "2".equals(form.get("pay_type"));
        JsonObject prices = courseRow(course);
        String level = new String[]{"", "silver_", "gold_"}[Math.min(BackendStore.levelId(user), 2)];
        long price = number(text(prices, level + (coins ? "coin_amount" : "integral")));
        if (lesson) {
            long lessons = Math.max(1, number(text(course, "totalNum")));
            price = (price + lessons - 1) / lessons;
        }
        if (price == 0) {
            return BackendStandIn.fail(coins ? "该课程不支持跳币购买" : "该课程不支持积分购买");
        }
        String field = coins ? "coin_amount" : "integral";
        long have = BackendStore.amount(user, field);
        if (have < price) {
            return BackendStandIn.fail(coins ? "跳币不足" : "积分不足");
        }
        mStore.setUserField(uid, field, String.valueOf(have - price));
        String what = "购买课程" + text(course, "title");
        JsonObject flow = new JsonObject();
        if (coins) {
            flow.addProperty("id", mStore.nextId("coinFlows"));
            flow.addProperty("kind", "1");
            flow.addProperty("ftype", "2");
            flow.addProperty("amount", String.valueOf(price));
            flow.addProperty("remark", what);
        } else {
            flow.addProperty("id", mStore.nextId("incomes"));
            flow.addProperty("type", "2");
            flow.addProperty("integral", String.valueOf(price));
            flow.addProperty("content", what);
        }
        flow.addProperty("uid", uid);
        flow.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        mStore.rows(coins ? "coinFlows" : "incomes").add(flow);
        JsonObject purchase = new JsonObject();
        purchase.addProperty("uid", uid);
        purchase.addProperty("course", id);
        purchase.addProperty("cid", cid);
        mStore.rows("coursePurchases").add(purchase);
        return BackendStandIn.ok("购买成功", new JsonArray());
    }

    private JsonObject addCourseComment(PostedForm form) {
        if (findCourse(form.get("id")) == null) {
            return BackendStandIn.fail("课程不存在");
        }
        return addComment("courseComments", "course", form);
    }

    private JsonObject findCourse(String id) {
        for (JsonObject course : mStore.courses()) {
            if (text(course, "id").equals(id)) {
                return course;
            }
        }
        return null;
    }

    /** A course as the lists show it, with its member prices; the cover is a full address. */
    private JsonObject courseRow(JsonObject course) {
        String id = text(course, "id");
        JsonObject prices = mStore.findRow("courseDetails", "id", id);
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("title", text(course, "title"));
        row.addProperty("describe", text(course, "describe"));
        row.addProperty("sImages", mStore.imgUrl(text(course, "sImages")));
        row.addProperty("totalNum", text(course, "totalNum"));
        row.addProperty("integral", text(course, "integral"));
        row.addProperty("coin_amount", text(course, "coin_amount"));
        for (String field : new String[]{"silver_integral", "silver_coin_amount", "gold_integral", "gold_coin_amount"}) {
            row.addProperty(field, prices != null ? text(prices, field) : "0");
        }
        row.addProperty("isActive", text(course, "isActive"));
        return row;
    }

    /** Whether the user bought the course (cid "") or this lesson of it. */
    private boolean bought(String uid, String course, String cid) {
        for (JsonObject purchase : rowsWhere("coursePurchases", "uid", uid)) {
            if (course.equals(text(purchase, "course")) && cid.equals(text(purchase, "cid"))) {
                return true;
            }
        }
        return false;
    }

    // ---- matches ----

    private JsonObject getMatchInfo(PostedForm form) {
        JsonObject match = mStore.findRow("matches", "id", form.get("aid"));
        if (match == null) {
            return BackendStandIn.fail("活动不存在");
        }
        match.addProperty("logoUrl", mStore.imgUrl(text(match, "logoUrl")));
        return BackendStandIn.ok("", match);
    }

    // ---- search ----

    /** The version of the keyword list: it changes whenever the list does. */
    private JsonObject getWordsVersion() {
        JsonObject data = new JsonObject();
        data.addProperty("wordsVersion", Integer.toHexString(searchWords().hashCode()));
        return BackendStandIn.ok("", data);
    }

    /**
     * The keywords that the search screen suggests from, ";"-joined (KeywordBean): the words of
     * the titles of the videos that the search finds, once each.
     */
    private String searchWords() {
        Set<String> words = new LinkedHashSet<String>();
        for (JsonObject video : mStore.videos("video")) {
            for (String word : text(video, "title").split("\\s+")) {
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        }
        StringBuilder text = new StringBuilder();
        for (String word : words) {
            text.append(text.length() > 0 ? ";" : "").append(word);
        }
        return text.toString();
    }

    /** The hot searches (HotMusicBean): titles of the most played videos. */
    private JsonObject getHotVideoList() {
        JsonArray rows = new JsonArray();
        for (JsonObject video : mostPlayed()) {
            if (rows.size() < HOT_SEARCHES) {
                JsonObject row = new JsonObject();
                row.addProperty("title", text(video, "title"));
                rows.add(row);
            }
        }
        return BackendStandIn.ok("", rows);
    }

    // ---- rankings ----

    /**
     * The video ranking (RankListBean): type 1 the videos, 2 the best of them, 3 the shows; subtype
     * the measure, 1 to 3 the plays of the last day, week and month (the viewers of the play
     * history whose last play falls in it), 4 the comments, 5 the likes, 6 the gifts (coins, then
     * flowers). totalNum is that measure; ties go by all-time plays. Avatar and cover are full
     * addresses (the ranking loads them as they are).
     */
    private JsonObject appRankList(PostedForm form) {
        String type = form.get("type");
        final int subtype = positive(form.get("subtype"), 1);
        List<JsonObject> videos = new ArrayList<JsonObject>();
        for (JsonObject video : mStore.videos("3".equals(type) ? "show" : "video")) {
            if (!"2".equals(type) || video.has("best") && video.get("best").getAsBoolean()) {
                long[] gifts = giftTotals(text(video, "id"));
                video.addProperty("measure", subtype == 6 ? gifts[0] : measure(text(video, "id"), subtype));
                video.addProperty("tbNum", String.valueOf(gifts[0]));
                video.addProperty("flowerNum", String.valueOf(gifts[1]));
                videos.add(video);
            }
        }
        Collections.sort(videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Long.compare(b.get("measure").getAsLong(), a.get("measure").getAsLong());
                if (order == 0 && subtype == 6) {
                    order = Long.compare(number(text(b, "flowerNum")), number(text(a, "flowerNum")));
                }
                return order != 0 ? order : Long.compare(number(text(b, "clickNum")), number(text(a, "clickNum")));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject video : videos) {
            JsonObject author = mStore.findUser(text(video, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(video, "id"));
            row.addProperty("type", text(video, "type"));
            row.addProperty("title", text(video, "title"));
            row.addProperty("cover", mStore.imgUrl(text(video, "cover")));
            row.addProperty("avatar", author != null ? mStore.imgUrl(text(author, "avatar")) : "");
            row.addProperty("nickname", author != null ? text(author, "nickname") : "");
            row.addProperty("totalNum", subtype == 6 ? text(video, "clickNum") : text(video, "measure"));
            row.addProperty("tbNum", text(video, "tbNum"));
            row.addProperty("flowerNum", text(video, "flowerNum"));
            rows.add(row);
        }
        return BackendStandIn.ok("", page(rows, form));
    }

    /** A video's measure of the ranking subtype 1 to 5. */
    private long measure(String vid, int subtype) {
        if (subtype == 4) {
            return rowsWhere("videoComments", "vid", vid).size();
        }
        if (subtype == 5) {
            return likeCount(vid);
        }
        long days = subtype == 1 ? 1 : subtype == 2 ? 7 : 30;
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - days * 24 * 3600 * 1000));
        long plays = 0;
        for (JsonObject play : rowsWhere("playHistory", "resid", vid)) {
            if (text(play, "addtime").compareTo(since) >= 0) {
                plays++;
            }
        }
        return plays;
    }

    /** The coins and flowers sent to a work (videoGifts). */
    private long[] giftTotals(String vid) {
        long[] totals = new long[2];
        for (JsonObject gift : rowsWhere("videoGifts", "vid", vid)) {
            totals[0] += number(text(gift, "camount"));
            totals[1] += number(text(gift, "famount"));
        }
        return totals;
    }

    /**
     * The ranking of a match (MatchRankList): the works entered (matchEntries of aid), most coins
     * then most flowers sent to them first, then by entry number; avatars as full addresses.
     */
    private JsonObject getMatchRankList(PostedForm form) {
        if (mStore.findRow("matches", "id", form.get("aid")) == null) {
            return BackendStandIn.fail("活动不存在");
        }
        List<JsonObject> entries = rowsWhere("matchEntries", "aid", form.get("aid"));
        for (JsonObject entry : entries) {
            long[] gifts = giftTotals(text(entry, "vid"));
            entry.addProperty("tbNum", String.valueOf(gifts[0]));
            entry.addProperty("flowerNum", String.valueOf(gifts[1]));
        }
        Collections.sort(entries, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int order = Long.compare(number(text(b, "tbNum")), number(text(a, "tbNum")));
                if (order == 0) {
                    order = Long.compare(number(text(b, "flowerNum")), number(text(a, "flowerNum")));
                }
                return order != 0 ? order : Long.compare(number(text(a, "playerid")), number(text(b, "playerid")));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject entry : entries) {
            JsonObject player = mStore.findUser(text(entry, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("nickname", player != null ? text(player, "nickname") : "");
            row.addProperty("avatar", player != null ? mStore.imgUrl(text(player, "avatar")) : "");
            row.addProperty("playerid", text(entry, "playerid"));
            row.addProperty("tbNum", text(entry, "tbNum"));
            row.addProperty("flowerNum", text(entry, "flowerNum"));
            rows.add(row);
        }
        return BackendStandIn.ok("", page(rows, form));
    }

    /** The videos that the search finds, most played first. */
    private List<JsonObject> mostPlayed() {
        List<JsonObject> videos = mStore.videos("video");
        Collections.sort(videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(text(b, "clickNum")), number(text(a, "clickNum")));
            }
        });
        return videos;
    }

    /**
     * Type 1, the star teachers of starTeachers in their order (StarTeacherBean): courses they
     * teach and their fans (SocialActions' "follows": uid follows buid); avatars as paths.
     */
    private JsonObject getNewDarenList(PostedForm form) {
        JsonArray rows = new JsonArray();
        if ("1".equals(form.get("type"))) {
            for (JsonElement element : mStore.rows("starTeachers")) {
                String uid = text(element.getAsJsonObject(), "uid");
                JsonObject user = mStore.findUser(uid);
                if (user == null) {
                    continue;
                }
                int courses = 0;
                for (JsonObject course : mStore.courses()) {
                    if (uid.equals(text(course, "uid"))) {
                        courses++;
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("uid", uid);
                row.addProperty("nickname", text(user, "nickname"));
                row.addProperty("avatar", mStore.imgPath(mStore.imgUrl(text(user, "avatar"))));
                row.addProperty("describe", text(element.getAsJsonObject(), "describe"));
                row.addProperty("courseNum", String.valueOf(courses));
                row.addProperty("fansNum", String.valueOf(rowsWhere("follows", "buid", uid).size()));
                row.addProperty("master", text(user, "master").isEmpty() ? "0" : text(user, "master"));
                row.addProperty("daren", text(user, "daren"));
                row.addProperty("level_id", BackendStore.levelId(user));
                for (String field : new String[]{"loginLevel", "shareLevel", "uploadLevel", "ranklevel"}) {
                    row.addProperty(field, text(user, field));
                }
                rows.add(row);
            }
        }
        return BackendStandIn.ok("", page(rows, form));
    }

    // ---- sign-in ----

    /** Today's sign-in of the user for today's gift (sid), once a day; the gift is credited. */
    private JsonObject addSignin(PostedForm form) {
        String uid = form.get("uid");
        JsonObject user = mStore.findUser(uid);
        if (user == null) {
            return BackendStandIn.fail("请先登录");
        }
        JsonObject gift = mStore.signGift();
        if (!text(gift, "id").equals(form.get("sid"))) {
            return BackendStandIn.fail("签到奖励不存在");
        }
        if (!mStore.addSignin(uid)) {
            return BackendStandIn.fail("今日已签到");
        }
        mStore.setUserField(uid, "flower_amount", String.valueOf(number(text(user, "flower_amount")) + number(text(gift, "flower"))));
        mStore.setUserField(uid, "integral", String.valueOf(number(text(user, "integral")) + number(text(gift, "integral"))));
        return BackendStandIn.ok("签到成功", new JsonArray());
    }

    // ---- special topics ----

    /**
     * One page of the videos of a special topic (DisssourceList), in the topic's order; searchkey,
     * when posted, a part of the title. Covers and avatars are paths.
     */
    private JsonObject getDisssourceList(PostedForm form) {
        JsonObject topic = mStore.findRow("topics", "id", form.get("id"));
        if (topic == null) {
            return BackendStandIn.fail("专题不存在");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : topic.getAsJsonArray("videos")) {
            JsonObject video = mStore.findRow("videos", "id", element.getAsString());
            if (video == null || !text(video, "title").contains(form.get("searchkey"))) {
                continue;
            }
            JsonObject author = mStore.findUser(text(video, "uid"));
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "title", "cover", "shareNum", "clickNum"}) {
                row.addProperty(field, text(video, field));
            }
            row.addProperty("avatar", author != null ? mStore.imgPath(mStore.imgUrl(text(author, "avatar"))) : "");
            row.addProperty("nickname", author != null ? text(author, "nickname") : "");
            row.addProperty("userLevel", author != null ? text(author, "userLevel") : "1");
            row.addProperty("daren", author != null ? text(author, "daren") : "0");
            row.addProperty("commentNum", String.valueOf(rowsWhere("videoComments", "vid", text(video, "id")).size()));
            rows.add(row);
        }
        return BackendStandIn.ok("", page(rows, form));
    }

    // ---- comments of videos and courses ----

    /** A new comment of the posting user on the row whose id is posted as "id". */
    private JsonObject addComment(String key, String parentField, PostedForm form) {
        if (mStore.findUser(form.get("uid")) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (form.get("content").trim().isEmpty()) {
            return BackendStandIn.fail("请输入评论内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", mStore.nextId(key));
        comment.addProperty(parentField, form.get("id"));
        comment.addProperty("uid", form.get("uid"));
        comment.addProperty("content", form.get("content"));
        comment.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        comment.add("likedBy", new JsonArray());
        comment.add("replies", new JsonArray());
        mStore.rows(key).add(comment);
        // An empty list: no experience gained, so the app shows no reward animation.
        return BackendStandIn.ok("评论成功", new JsonArray());
    }

    /** A reply (content) of uid to reuid under the comment whose id is posted as "id". */
    private JsonObject addReply(String key, PostedForm form) {
        JsonObject comment = mStore.liveRow(key, "id", form.get("id"));
        if (comment == null) {
            return BackendStandIn.fail("评论不存在");
        }
        if (mStore.findUser(form.get("uid")) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (form.get("content").trim().isEmpty()) {
            return BackendStandIn.fail("请输入评论内容");
        }
        JsonArray replies = comment.getAsJsonArray("replies");
        JsonObject reply = new JsonObject();
        reply.addProperty("id", String.valueOf(replies.size() + 1));
        reply.addProperty("uid", form.get("uid"));
        reply.addProperty("reuid", form.get("reuid"));
        reply.addProperty("content", form.get("content"));
        reply.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        replies.add(reply);
        if ("videoComments".equals(key)) {
            mStore.addMessage(form.get("reuid"), "uNum", form.get("uid"), "回复了你", form.get("content"),
                    text(comment, "vid"));
        }
        return BackendStandIn.ok("回复成功", new JsonArray());
    }

    /** Likes the comment whose id is posted, or takes the like back. */
    private JsonObject toggleLike(String key, PostedForm form) {
        JsonObject comment = mStore.liveRow(key, "id", form.get("id"));
        String uid = form.get("uid");
        if (comment == null) {
            return BackendStandIn.fail("评论不存在");
        }
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        JsonArray likedBy = comment.getAsJsonArray("likedBy");
        for (int i = 0; i < likedBy.size(); i++) {
            if (uid.equals(likedBy.get(i).getAsString())) {
                likedBy.remove(i);
                return BackendStandIn.ok("取消点赞", new JsonArray());
            }
        }
        likedBy.add(uid);
        if ("videoComments".equals(key)) {
            mStore.addMessage(text(comment, "uid"), "lNum", uid, "赞了你的评论", text(comment, "content"),
                    text(comment, "vid"));
        }
        return BackendStandIn.ok("点赞成功", new JsonArray());
    }

    /**
     * Comments with their replies as ReCommentListBean reads them, newest first; avatars are full
     * addresses (CommentAdpter loads them as they are).
     */
    private JsonArray commentRows(List<JsonObject> comments, String parentField, String uid) {
        Collections.sort(comments, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(text(b, "createTime")), number(text(a, "createTime")));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject comment : comments) {
            JsonObject author = mStore.findUser(text(comment, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(comment, "id"));
            row.addProperty("uid", text(comment, "uid"));
            row.addProperty("resid", text(comment, parentField));
            row.addProperty("type", "1");
            row.addProperty("content", text(comment, "content"));
            row.addProperty("nickname", author != null ? text(author, "nickname") : "");
            row.addProperty("avatar", author != null ? mStore.imgUrl(text(author, "avatar")) : "");
            row.addProperty("level_id", BackendStore.levelId(author));
            row.addProperty("master", orZero(author, "master"));
            row.addProperty("daren", author != null ? text(author, "daren") : "0");
            row.addProperty("upvote", String.valueOf(comment.getAsJsonArray("likedBy").size()));
            row.addProperty("likeStatus", likedBy(comment, uid) ? "2" : "1");
            row.addProperty("createTime", text(comment, "createTime"));
            row.addProperty("imgUrl", "");
            row.addProperty("amount", "0");
            row.add("replyList", mStore.replyRows(comment));
            rows.add(row);
        }
        return rows;
    }

    private static boolean likedBy(JsonObject comment, String uid) {
        for (JsonElement element : comment.getAsJsonArray("likedBy")) {
            if (element.getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }

    // ---- helpers ----

    /** Whether uid follows buid (SocialActions' "follows"). */
    private boolean follows(String uid, String buid) {
        for (JsonObject follow : rowsWhere("follows", "uid", uid)) {
            if (buid.equals(text(follow, "buid"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether uid likes the video or post id (SocialActions' "likes"). */
    private boolean liked(String uid, String id) {
        for (JsonObject like : rowsWhere("likes", "uid", uid)) {
            if (id.equals(text(like, "id"))) {
                return true;
            }
        }
        return false;
    }

    /** The likes of a video: those of videoDetails and those kept since. */
    private long likeCount(String vid) {
        JsonObject detail = mStore.findRow("videoDetails", "id", vid);
        return (detail != null ? number(text(detail, "likeNum")) : 0) + rowsWhere("likes", "id", vid).size();
    }

    private static String orZero(JsonObject user, String field) {
        return user == null || text(user, field).isEmpty() ? "0" : text(user, field);
    }

    /** The team that the user belongs to (seed-teams.json), or null. */
    private JsonObject teamOf(String uid) {
        for (JsonElement element : mStore.rows("teams")) {
            JsonObject team = element.getAsJsonObject();
            if (team.has("members")) {
                for (JsonElement member : team.getAsJsonArray("members")) {
                    if (member.getAsString().equals(uid)) {
                        return team.deepCopy();
                    }
                }
            }
        }
        return null;
    }

    /** Copies of the rows under key whose field has this value. */
    private List<JsonObject> rowsWhere(String key, String field, String value) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement element : mStore.rows(key)) {
            JsonObject row = element.getAsJsonObject();
            if (text(row, field).equals(value)) {
                list.add(row.deepCopy());
            }
        }
        return list;
    }

    /** The posted page (from 1) of pernumber rows, DEFAULT_PERNUMBER when none is posted. */
    private static JsonArray page(JsonArray rows, PostedForm form) {
        int size = positive(form.get("pernumber"), DEFAULT_PERNUMBER);
        int from = (positive(form.get("page"), 1) - 1) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    /** Unix seconds of a "yyyy-MM-dd HH:mm:ss" time; the text itself when it is not one. */
    private static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return time;
        }
    }


    private static String text(JsonObject row, String field) {
        return BackendStore.text(row, field);
    }

    private static long number(String text) {
        return text.matches("\\d{1,18}") ? Long.parseLong(text) : 0;
    }

    private static int positive(String text, int otherwise) {
        if (text.matches("\\d{1,6}") && Integer.parseInt(text) > 0) {
            return Integer.parseInt(text);
        }
        return otherwise;
    }
}
