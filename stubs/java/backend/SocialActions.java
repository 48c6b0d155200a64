/*
 * Stands in for the app's backend, which can't be had: the actions of the square and social jobs: square feeds, image posts, follows, likes, spaces, guestbooks, gifts, shares.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data of seed-social.json: squareCategories (the topics of the square), follows (uid follows
 * buid), likes (uid likes the video or post id), squares (the posts: type/stype 1 a video, 3
 * pictures; status 1 published, 0 waiting for review) and individualLeavemess (the guestbooks of
 * the spaces: buid, uid, content, replies).
 * It also reads matches (seed-watching.json) and the comments of posts, which WatchingActions
 * keeps in videoComments.
 */
class SocialActions implements Actions {

    private static final int DEFAULT_PERNUMBER = 10;
    /** Other posts of the author on a post's page. */
    private static final int RECENT_POSTS = 4;
    /** Hot comments of a post's page: the most liked ones, with at least one like. */
    private static final int HOT_COMMENTS = 3;

    private final BackendStore mStore;

    SocialActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            case "getSquarecategorytList":
                return squareCategories();
            case "getSpaceInfo":
                return getSpaceInfo(form);
            case "getConcernList":
                return getConcernList(form);
            case "getMyFansList":
                return getMyFansList(form);
            case "addConcern":
                return addConcern(form);
            case "addLike":
                return addLike(form);
            case "getRecommendConcernList":
                return getRecommendConcernList(form);
            case "getTopRecommendList":
                return getTopRecommendList(form);
            case "getMyImageslist":
                return pictures(ownPosts(form.get("buid")), form);
            case "getMyVideoList":
                return videos(Collections.singletonList(form.get("buid")), form);
            case "getTeamSourceList":
                return getTeamSourceList(form);
            case "getSquareList":
                return getSquareList(form);
            case "getTopicList":
                return getTopicList();
            case "getSquareInfo":
                return getSquareInfo(form);
            case "getMatchList":
                return getMatchList();
            case "delMySource":
                return delMySource(form);
            case "updateUserInfo":
                return updateUserInfo(form);
            case "getIndividualLeavemesslist":
                return getIndividualLeavemesslist(form);
            case "addIndividualLeavemess":
                return addIndividualLeavemess(form);
            case "addIndividualLeavemessReply":
                return addIndividualLeavemessReply(form);
            default:
                return null;
        }
    }

    private JsonObject squareCategories() {
        synchronized (mStore) {
            return BackendStandIn.ok("", mStore.rows("squareCategories").deepCopy());
        }
    }

    /**
     * A user's space: the header (usersinfo) and one page of the user's posts (sourceList). type
     * "2" lists the posts that wait for review, shown to their author only; otherwise the
     * published ones.
     */
    private JsonObject getSpaceInfo(PostedForm form) {
        String buid = form.get("buid");
        String uid = form.get("uid");
        JsonObject user = mStore.findUser(buid);
        if (user == null) {
            return BackendStandIn.fail("用户不存在");
        }
        JsonObject info = new JsonObject();
        info.addProperty("nickname", BackendStore.text(user, "nickname"));
        info.addProperty("avatar", mStore.imgUrl(BackendStore.text(user, "avatar")));
        info.addProperty("sex", BackendStore.text(user, "sex"));
        info.addProperty("concernNum", String.valueOf(follows("uid", buid).size()));
        info.addProperty("bconcernNum", String.valueOf(follows("buid", buid).size()));
        info.addProperty("leaveMessNum", String.valueOf(countRows("individualLeavemess", "buid", buid)));
        // The coins earned from gifts, as stored.
        info.addProperty("get_coin_amount", String.valueOf(BackendStore.amount(user, "get_coin_amount")));
        info.addProperty("flower_amount", BackendStore.text(user, "flower_amount"));
        info.addProperty("ranklevel", number(BackendStore.text(user, "ranklevel")));
        info.addProperty("shareLevel", BackendStore.text(user, "shareLevel"));
        info.addProperty("loginLevel", BackendStore.text(user, "loginLevel"));
        info.addProperty("uploadLevel", BackendStore.text(user, "uploadLevel"));
        info.addProperty("master", orZero(BackendStore.text(user, "master")));
        info.addProperty("daren", orZero(BackendStore.text(user, "daren")));
        info.addProperty("userLevel", BackendStore.text(user, "userLevel"));
        info.addProperty("level_id", BackendStore.levelId(user));
        info.addProperty("concern", isFollowing(uid, buid) ? "2" : "1");

        boolean pending = "2".equals(form.get("type"));
        List<JsonObject> posts = new ArrayList<JsonObject>();
        if (!pending || buid.equals(uid)) {
            synchronized (mStore) {
                for (JsonElement element : mStore.rows("squares")) {
                    JsonObject post = element.getAsJsonObject();
                    boolean published = "1".equals(BackendStore.text(post, "status"));
                    if (buid.equals(BackendStore.text(post, "uid")) && published != pending) {
                        posts.add(post.deepCopy());
                    }
                }
            }
        }
        Collections.sort(posts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(BackendStore.text(b, "createTime")),
                        number(BackendStore.text(a, "createTime")));
            }
        });
        JsonArray sourceList = new JsonArray();
        for (JsonObject post : page(posts, form)) {
            sourceList.add(postRow(post, uid));
        }
        JsonObject data = new JsonObject();
        data.add("usersinfo", info);
        return BackendStandIn.homePage(data, sourceList, form.get("page"));
    }

    /** The users that uid follows, found by nickname when a searchkey is posted. */
    private JsonObject getConcernList(PostedForm form) {
        String searchkey = form.get("searchkey");
        JsonArray list = new JsonArray();
        for (String buid : follows("uid", form.get("uid"))) {
            JsonObject user = mStore.findUser(buid);
            if (user == null || !BackendStore.text(user, "nickname").contains(searchkey)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", buid);
            row.addProperty("nickname", BackendStore.text(user, "nickname"));
            // The follow list puts IMGHOST before the avatar itself.
            row.addProperty("avatar", mStore.imgPath(BackendStore.text(user, "avatar")));
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /** The fans of buid; concern tells whether the viewer (uid) follows each of them. */
    private JsonObject getMyFansList(PostedForm form) {
        String viewer = form.get("uid");
        JsonArray list = new JsonArray();
        for (String fan : follows("buid", form.get("buid"))) {
            JsonObject user = mStore.findUser(fan);
            if (user == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", fan);
            row.addProperty("uid", fan);
            row.addProperty("nickname", BackendStore.text(user, "nickname"));
            row.addProperty("avatar", mStore.imgUrl(BackendStore.text(user, "avatar")));
            row.addProperty("master", orZero(BackendStore.text(user, "master")));
            row.addProperty("daren", orZero(BackendStore.text(user, "daren")));
            row.addProperty("level_id", BackendStore.levelId(user));
            row.addProperty("concern", isFollowing(viewer, fan) ? "2" : "1");
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /** Follows buid, or unfollows when uid already follows buid. */
    private JsonObject addConcern(PostedForm form) {
        String uid = form.get("uid");
        String buid = form.get("buid");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (mStore.findUser(buid) == null) {
            return BackendStandIn.fail("用户不存在");
        }
        if (uid.equals(buid)) {
            return BackendStandIn.fail("不能关注自己");
        }
        if (!toggle("follows", uid, "buid", buid)) {
            return BackendStandIn.ok("取消关注成功", new JsonArray());
        }
        String nickname = BackendStore.text(mStore.findUser(uid), "nickname");
        mStore.addMessage(buid, "userNum", uid, nickname + "关注了你", nickname + "成为了你的粉丝。", "");
        return BackendStandIn.ok("关注成功", new JsonArray());
    }

    /** Likes the video or post id, or takes the like back. */
    private JsonObject addLike(PostedForm form) {
        String uid = form.get("uid");
        String id = form.get("id");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        JsonObject work = mStore.findRow("squares", "id", id);
        if (work == null && (work = mStore.findRow("videos", "id", id)) == null) {
            return BackendStandIn.fail("视频不存在或已删除");
        }
        if (!toggle("likes", uid, "id", id)) {
            return BackendStandIn.ok("取消点赞", new JsonArray());
        }
        // A picture post has no title but its text.
        String title = BackendStore.text(work, "title").isEmpty()
                ? BackendStore.text(work, "describe") : BackendStore.text(work, "title");
        mStore.addMessage(BackendStore.text(work, "uid"), "lNum", uid, "赞了你的作品", title, id);
        return BackendStandIn.ok("点赞成功", new JsonArray());
    }

    /** Takes out the row of key that has this uid and field value, or adds one; true when added. */
    private boolean toggle(String key, String uid, String field, String value) {
        synchronized (mStore) {
            JsonArray rows = mStore.rows(key);
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (uid.equals(BackendStore.text(row, "uid")) && value.equals(BackendStore.text(row, field))) {
                    rows.remove(i);
                    return false;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", uid);
            row.addProperty(field, value);
            rows.add(row);
            return true;
        }
    }

    /**
     * Users to follow for one who follows nobody yet: the others he doesn't follow, most fans
     * first (TopConnerListBean; avatars as paths, the list puts the image host before them).
     */
    private JsonObject getRecommendConcernList(PostedForm form) {
        String uid = form.get("uid");
        JsonArray list = new JsonArray();
        for (JsonObject user : popularUsers(uid)) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", BackendStore.text(user, "uid"));
            row.addProperty("nickname", BackendStore.text(user, "nickname"));
            row.addProperty("avatar", mStore.imgPath(BackendStore.text(user, "avatar")));
            row.addProperty("concern", "1");
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /** The hot users at the top of the square: most fans first, avatars as full addresses. */
    private JsonObject getTopRecommendList(PostedForm form) {
        JsonArray list = new JsonArray();
        for (JsonObject user : popularUsers(form.get("uid"))) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", BackendStore.text(user, "uid"));
            row.addProperty("nickname", BackendStore.text(user, "nickname"));
            row.addProperty("avatar", mStore.imgUrl(BackendStore.text(user, "avatar")));
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /** The users other than uid whom uid doesn't follow, most fans first. */
    private List<JsonObject> popularUsers(String uid) {
        List<String> followed = follows("uid", uid);
        List<JsonObject> users = new ArrayList<JsonObject>();
        final Map<String, Integer> fans = new HashMap<String, Integer>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("users")) {
                JsonObject user = element.getAsJsonObject();
                String id = BackendStore.text(user, "uid");
                if (!id.equals(uid) && !followed.contains(id)) {
                    users.add(user.deepCopy());
                    fans.put(id, follows("buid", id).size());
                }
            }
        }
        Collections.sort(users, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return fans.get(BackendStore.text(b, "uid")) - fans.get(BackendStore.text(a, "uid"));
            }
        });
        return users;
    }

    // ---- the works of a user or a team ----

    /** The published picture posts of the user, newest first. */
    private List<JsonObject> ownPosts(String uid) {
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject post : publishedPosts()) {
            if (uid.equals(BackendStore.text(post, "uid")) && "3".equals(BackendStore.text(post, "stype"))) {
                posts.add(post);
            }
        }
        return posts;
    }

    /**
     * A team's works (id): type 1 its members' videos, type 2 their published picture posts
     * (teams of seed-teams.json).
     */
    private JsonObject getTeamSourceList(PostedForm form) {
        JsonObject team = mStore.findRow("teams", "id", form.get("id"));
        if (team == null) {
            return BackendStandIn.fail("舞队不存在");
        }
        List<String> members = new ArrayList<String>();
        for (JsonElement member : team.getAsJsonArray("members")) {
            members.add(member.getAsString());
        }
        if ("1".equals(form.get("type"))) {
            return videos(members, form);
        }
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (String member : members) {
            posts.addAll(ownPosts(member));
        }
        Collections.sort(posts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(BackendStore.text(b, "createTime")), number(BackendStore.text(a, "createTime")));
            }
        });
        return pictures(posts, form);
    }

    /** One page of picture posts (TaImgBean, DanceIMGBean) with their likes and comments. */
    private JsonObject pictures(List<JsonObject> posts, PostedForm form) {
        String viewer = form.get("uid");
        JsonArray list = new JsonArray();
        for (JsonObject post : page(posts, form)) {
            String id = BackendStore.text(post, "id");
            JsonObject row = postRow(post, viewer);
            row.addProperty("likeNum", String.valueOf(countRows("likes", "id", id)));
            row.addProperty("likeState", likes(viewer, id) ? "2" : "1");
            row.addProperty("commentNum", String.valueOf(countRows("videoComments", "vid", id)));
            row.addProperty("sharetimes", BackendStore.text(post, "shareNum"));
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /**
     * One page of the videos (tutorials and shows) of these users, newest first
     * (MySpaceVedioInfo, DanceVideoBean): avatars as full addresses, covers as paths.
     */
    private JsonObject videos(List<String> uids, PostedForm form) {
        List<JsonObject> videos = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("videos")) {
                if (uids.contains(BackendStore.text(element.getAsJsonObject(), "uid"))) {
                    videos.add(element.getAsJsonObject().deepCopy());
                }
            }
        }
        Collections.sort(videos, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return BackendStore.text(b, "addtime").compareTo(BackendStore.text(a, "addtime"));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject video : page(videos, form)) {
            JsonObject user = mStore.findUser(BackendStore.text(video, "uid"));
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "uid", "type", "title", "cover", "clickNum"}) {
                row.addProperty(field, BackendStore.text(video, field));
            }
            row.addProperty("avatar", user != null ? mStore.imgUrl(BackendStore.text(user, "avatar")) : "");
            row.addProperty("nickname", user != null ? BackendStore.text(user, "nickname") : "");
            row.addProperty("userLevel", user != null ? BackendStore.text(user, "userLevel") : "1");
            row.addProperty("daren", user != null ? orZero(BackendStore.text(user, "daren")) : "0");
            row.addProperty("commentNum", String.valueOf(countRows("videoComments", "vid", BackendStore.text(video, "id"))));
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    // ---- the square ----

    /**
     * One page of the square (SquareVideoInfoBean), newest first. type is a theme of
     * getSquarethemeList: "2" lists the posts of the users that uid follows, "4" those that
     * entered a match (aid); any other theme lists every published post (the app sends no
     * location, so 同城 is not narrowed). A posted category (a topic of getTopicList) keeps that
     * topic's posts only.
     */
    private JsonObject getSquareList(PostedForm form) {
        String uid = form.get("uid");
        String type = form.get("type");
        String category = form.get("category");
        List<String> followed = follows("uid", uid);
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (JsonObject post : publishedPosts()) {
            if ("2".equals(type) && !followed.contains(BackendStore.text(post, "uid"))) {
                continue;
            }
            if ("4".equals(type) && BackendStore.text(post, "aid").isEmpty()) {
                continue;
            }
            if (!category.isEmpty() && !category.equals(BackendStore.text(post, "sourcecategory"))) {
                continue;
            }
            posts.add(post);
        }
        JsonArray list = new JsonArray();
        for (JsonObject post : page(posts, form)) {
            JsonObject row = postRow(post, uid);
            row.addProperty("likeNum", String.valueOf(countRows("likes", "id", BackendStore.text(post, "id"))));
            row.addProperty("likeState", likes(uid, BackendStore.text(post, "id")) ? "2" : "1");
            row.addProperty("sharetimes", BackendStore.text(post, "shareNum"));
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /**
     * The topics of the square: its categories (the sourcecategory of a post), each with its
     * picture and the number of users who published in it (TopTopicBean, Topic).
     */
    private JsonObject getTopicList() {
        List<JsonObject> posts = publishedPosts();
        JsonArray list = new JsonArray();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("squareCategories")) {
                JsonObject category = element.getAsJsonObject();
                String id = BackendStore.text(category, "id");
                List<String> authors = new ArrayList<String>();
                for (JsonObject post : posts) {
                    String author = BackendStore.text(post, "uid");
                    if (id.equals(BackendStore.text(post, "sourcecategory")) && !authors.contains(author)) {
                        authors.add(author);
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("name", BackendStore.text(category, "title"));
                row.addProperty("imgurl", mStore.imgUrl(BackendStore.text(category, "iconUrl")));
                row.addProperty("total", String.valueOf(authors.size()));
                list.add(row);
            }
        }
        return BackendStandIn.ok("", list);
    }

    /**
     * An image post as its detail page shows it (SquareInfoBean): the author (avatar as a path,
     * the page puts the host before it), the pictures, the author's other posts and the hot
     * comments. Comments of a post are kept with those of the videos (videoComments, vid = the
     * post's id: posts and videos share one id space), which WatchingActions answers.
     */
    private JsonObject getSquareInfo(PostedForm form) {
        String viewer = form.get("uid");
        JsonObject post = mStore.findRow("squares", "id", form.get("id"));
        if (post == null) {
            return BackendStandIn.fail("动态不存在或已删除");
        }
        String id = BackendStore.text(post, "id");
        String author = BackendStore.text(post, "uid");
        JsonObject user = mStore.findUser(author);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"id", "uid", "title", "describe", "cover", "videoUrl", "sImages",
                "playTime", "teamID", "teamName", "createTime"}) {
            data.addProperty(field, BackendStore.text(post, field));
        }
        data.addProperty("nickname", user != null ? BackendStore.text(user, "nickname") : "");
        data.addProperty("avatar", user != null ? mStore.imgPath(BackendStore.text(user, "avatar")) : "");
        data.addProperty("level_id", BackendStore.levelId(user));
        data.addProperty("master", user != null ? orZero(BackendStore.text(user, "master")) : "0");
        data.addProperty("daren", user != null ? orZero(BackendStore.text(user, "daren")) : "0");
        // "1" while the post waits for review: it may not be shared yet.
        data.addProperty("isCheck", "1".equals(BackendStore.text(post, "status")) ? "0" : "1");
        data.addProperty("concern", isFollowing(viewer, author) ? "2" : "1");
        data.addProperty("likeNum", String.valueOf(countRows("likes", "id", id)));
        data.addProperty("likeState", likes(viewer, id) ? "2" : "1");
        data.addProperty("collectState", "1");
        List<JsonObject> comments = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("videoComments")) {
                if (id.equals(BackendStore.text(element.getAsJsonObject(), "vid"))) {
                    comments.add(element.getAsJsonObject().deepCopy());
                }
            }
        }
        data.addProperty("commentNum", String.valueOf(comments.size()));
        data.add("recentlist", recentPosts(author, id));
        data.add("commentList", hotComments(comments, viewer));
        return BackendStandIn.ok("", data);
    }

    /** The matches that a post may enter (MatchListBean); logos as full addresses. */
    private JsonObject getMatchList() {
        JsonArray list = new JsonArray();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("matches")) {
                JsonObject match = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", BackendStore.text(match, "id"));
                row.addProperty("name", BackendStore.text(match, "name"));
                row.addProperty("describe", BackendStore.text(match, "describe"));
                row.addProperty("logoUrl", mStore.imgUrl(BackendStore.text(match, "logoUrl")));
                list.add(row);
            }
        }
        return BackendStandIn.ok("", list);
    }

    /** Deletes the post id of the user's own space; only its author may. */
    private JsonObject delMySource(PostedForm form) {
        String uid = form.get("uid");
        String id = form.get("id");
        synchronized (mStore) {
            JsonArray squares = mStore.rows("squares");
            for (int i = 0; i < squares.size(); i++) {
                JsonObject post = squares.get(i).getAsJsonObject();
                if (!id.equals(BackendStore.text(post, "id"))) {
                    continue;
                }
                if (!uid.equals(BackendStore.text(post, "uid"))) {
                    return BackendStandIn.fail("只能删除自己的动态");
                }
                squares.remove(i);
                return BackendStandIn.ok("删除成功", new JsonArray());
            }
        }
        return BackendStandIn.fail("动态不存在或已删除");
    }

    // ---- profile ----

    /** Keeps the posted profile: nickname, name, sex and age; address and desc when posted. */
    private JsonObject updateUserInfo(PostedForm form) {
        String uid = form.get("uid");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("用户不存在");
        }
        if (form.get("nickname").trim().isEmpty()) {
            return BackendStandIn.fail("昵称不能为空");
        }
        for (String field : new String[]{"nickname", "name", "sex", "age"}) {
            mStore.setUserField(uid, field, form.get(field));
        }
        for (String field : new String[]{"address", "desc"}) {
            if (!form.get(field).isEmpty()) {
                mStore.setUserField(uid, field, form.get(field));
            }
        }
        return BackendStandIn.ok("修改成功", new JsonArray());
    }

    // ---- personal guestbook ----

    /**
     * One page of the messages left in the space of the user id, newest first, with their
     * replies (ReCommentListBean; avatars as full addresses).
     */
    private JsonObject getIndividualLeavemesslist(PostedForm form) {
        String buid = form.get("id");
        List<JsonObject> messages = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("individualLeavemess")) {
                JsonObject message = element.getAsJsonObject();
                if (buid.equals(BackendStore.text(message, "buid"))) {
                    messages.add(message.deepCopy());
                }
            }
        }
        Collections.sort(messages, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(BackendStore.text(b, "createTime")),
                        number(BackendStore.text(a, "createTime")));
            }
        });
        JsonArray list = new JsonArray();
        for (JsonObject message : page(messages, form)) {
            JsonObject user = mStore.findUser(BackendStore.text(message, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStore.text(message, "id"));
            row.addProperty("uid", BackendStore.text(message, "uid"));
            row.addProperty("resid", buid);
            row.addProperty("type", "1");
            row.addProperty("content", BackendStore.text(message, "content"));
            row.addProperty("nickname", user != null ? BackendStore.text(user, "nickname") : "");
            row.addProperty("avatar", user != null ? mStore.imgUrl(BackendStore.text(user, "avatar")) : "");
            row.addProperty("level_id", BackendStore.levelId(user));
            row.addProperty("master", user != null ? orZero(BackendStore.text(user, "master")) : "0");
            row.addProperty("daren", user != null ? orZero(BackendStore.text(user, "daren")) : "0");
            row.addProperty("upvote", "0");
            row.addProperty("likeStatus", "1");
            row.addProperty("createTime", BackendStore.text(message, "createTime"));
            row.addProperty("imgUrl", "");
            row.addProperty("amount", "0");
            row.add("replyList", mStore.replyRows(message));
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /** A message (content) of uid in the space of the user id. */
    private JsonObject addIndividualLeavemess(PostedForm form) {
        String uid = form.get("uid");
        String buid = form.get("id");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (mStore.findUser(buid) == null) {
            return BackendStandIn.fail("用户不存在");
        }
        if (form.get("content").trim().isEmpty()) {
            return BackendStandIn.fail("请输入留言内容");
        }
        JsonObject message = new JsonObject();
        message.addProperty("buid", buid);
        message.addProperty("uid", uid);
        message.addProperty("content", form.get("content"));
        message.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        message.add("replies", new JsonArray());
        synchronized (mStore) {
            message.addProperty("id", mStore.nextId("individualLeavemess"));
            mStore.rows("individualLeavemess").add(message);
        }
        return BackendStandIn.ok("留言成功", new JsonArray());
    }

    /** A reply (content) of uid to reuid under the message id of the space of buid. */
    private JsonObject addIndividualLeavemessReply(PostedForm form) {
        String uid = form.get("uid");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (form.get("content").trim().isEmpty()) {
            return BackendStandIn.fail("请输入回复内容");
        }
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("individualLeavemess")) {
                JsonObject message = element.getAsJsonObject();
                if (!form.get("id").equals(BackendStore.text(message, "id"))
                        || !form.get("buid").equals(BackendStore.text(message, "buid"))) {
                    continue;
                }
                JsonArray replies = message.getAsJsonArray("replies");
                JsonObject reply = new JsonObject();
                reply.addProperty("id", String.valueOf(replies.size() + 1));
                reply.addProperty("uid", uid);
                reply.addProperty("reuid", form.get("reuid"));
                reply.addProperty("content", form.get("content"));
                reply.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
                replies.add(reply);
                return BackendStandIn.ok("回复成功", new JsonArray());
            }
        }
        return BackendStandIn.fail("留言不存在");
    }

    // ---- helpers ----

    /** Copies of the published posts (status 1), newest first. */
    private List<JsonObject> publishedPosts() {
        List<JsonObject> posts = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("squares")) {
                JsonObject post = element.getAsJsonObject();
                if ("1".equals(BackendStore.text(post, "status"))) {
                    posts.add(post.deepCopy());
                }
            }
        }
        Collections.sort(posts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(BackendStore.text(b, "createTime")),
                        number(BackendStore.text(a, "createTime")));
            }
        });
        return posts;
    }

    /**
     * The author's other published posts, newest first (RecentlistBean); the cover, a full
     * address, is a video's cover or a picture post's first picture.
     */
    private JsonArray recentPosts(String author, String exceptId) {
        JsonArray list = new JsonArray();
        for (JsonObject post : publishedPosts()) {
            if (list.size() >= RECENT_POSTS || !author.equals(BackendStore.text(post, "uid"))
                    || exceptId.equals(BackendStore.text(post, "id"))) {
                continue;
            }
            String cover = BackendStore.text(post, "cover");
            if (cover.isEmpty()) {
                cover = BackendStore.text(post, "sImages").split(",")[0];
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStore.text(post, "id"));
            row.addProperty("type", BackendStore.text(post, "type"));
            row.addProperty("stype", BackendStore.text(post, "stype"));
            row.addProperty("title", BackendStore.text(post, "title"));
            row.addProperty("cover", mStore.imgUrl(cover));
            list.add(row);
        }
        return list;
    }

    /**
     * The most liked comments, those with at least one like (CommentListBean); avatars as paths.
     */
    private JsonArray hotComments(List<JsonObject> comments, String viewer) {
        List<JsonObject> liked = new ArrayList<JsonObject>();
        for (JsonObject comment : comments) {
            if (comment.has("likedBy") && comment.getAsJsonArray("likedBy").size() > 0) {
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
            JsonObject user = mStore.findUser(BackendStore.text(comment, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStore.text(comment, "id"));
            row.addProperty("uid", BackendStore.text(comment, "uid"));
            row.addProperty("nickname", user != null ? BackendStore.text(user, "nickname") : "");
            row.addProperty("avatar", user != null ? mStore.imgPath(BackendStore.text(user, "avatar")) : "");
            row.addProperty("content", BackendStore.text(comment, "content"));
            row.addProperty("userLevel", user != null ? BackendStore.text(user, "userLevel") : "1");
            row.addProperty("level_id", BackendStore.levelId(user));
            row.addProperty("master", user != null ? orZero(BackendStore.text(user, "master")) : "0");
            row.addProperty("daren", user != null ? orZero(BackendStore.text(user, "daren")) : "0");
            row.addProperty("upvote", String.valueOf(comment.getAsJsonArray("likedBy").size()));
            boolean likes = false;
            for (JsonElement uid : comment.getAsJsonArray("likedBy")) {
                likes |= uid.getAsString().equals(viewer);
            }
            row.addProperty("likeStatus", likes ? "2" : "1");
            row.addProperty("createTime", BackendStore.text(comment, "createTime"));
            list.add(row);
        }
        return list;
    }


    /** A post with its author's name, avatar and badges, and whether the viewer follows the author. */
    private JsonObject postRow(JsonObject post, String viewer) {
        String author = BackendStore.text(post, "uid");
        JsonObject user = mStore.findUser(author);
        post.addProperty("nickname", user != null ? BackendStore.text(user, "nickname") : "");
        post.addProperty("avatar", user != null ? mStore.imgUrl(BackendStore.text(user, "avatar")) : "");
        post.addProperty("master", user != null ? orZero(BackendStore.text(user, "master")) : "0");
        post.addProperty("daren", user != null ? orZero(BackendStore.text(user, "daren")) : "0");
        post.addProperty("level_id", BackendStore.levelId(user));
        for (String field : new String[]{"loginLevel", "shareLevel", "uploadLevel", "ranklevel"}) {
            post.addProperty(field, user != null ? orZero(BackendStore.text(user, field)) : "0");
        }
        post.addProperty("concern", isFollowing(viewer, author) ? "2" : "1");
        return post;
    }

    /**
     * The other side of the follows whose field (uid: the follower, buid: the followed) is value,
     * in the order they were made.
     */
    private List<String> follows(String field, String value) {
        String other = "uid".equals(field) ? "buid" : "uid";
        List<String> users = new ArrayList<String>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (value.equals(BackendStore.text(follow, field))) {
                    users.add(BackendStore.text(follow, other));
                }
            }
        }
        return users;
    }

    private boolean isFollowing(String uid, String buid) {
        return follows("uid", uid).contains(buid);
    }

    private boolean likes(String uid, String id) {
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("likes")) {
                JsonObject like = element.getAsJsonObject();
                if (uid.equals(BackendStore.text(like, "uid")) && id.equals(BackendStore.text(like, "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private int countRows(String key, String field, String value) {
        int count = 0;
        synchronized (mStore) {
            for (JsonElement element : mStore.rows(key)) {
                if (value.equals(BackendStore.text(element.getAsJsonObject(), field))) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The posted page (from 1) of pernumber rows (default 10). */
    private static List<JsonObject> page(List<JsonObject> rows, PostedForm form) {
        int size = (int) Math.max(number(form.get("pernumber")), 0);
        if (size == 0) {
            size = DEFAULT_PERNUMBER;
        }
        int from = (int) (Math.max(number(form.get("page")), 1) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private static String orZero(String text) {
        return text.isEmpty() ? "0" : text;
    }

    /** Whole number, 0 for anything else. */
    private static long number(String text) {
        return text.matches("\\d{1,18}") ? Long.parseLong(text) : 0;
    }
}
