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
import java.util.List;

class SocialActions implements Actions {

    private static final int DEFAULT_PERNUMBER = 10;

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
        info.addProperty("avatar", imgUrl(BackendStore.text(user, "avatar")));
        info.addProperty("sex", BackendStore.text(user, "sex"));
        info.addProperty("concernNum", String.valueOf(follows("uid", buid).size()));
        info.addProperty("bconcernNum", String.valueOf(follows("buid", buid).size()));
        info.addProperty("leaveMessNum", String.valueOf(countRows("individualLeavemess", "buid", buid)));
        // Coin balances are zero and no member card is activated: the backend decides them.
        info.addProperty("get_coin_amount", "0");
        info.addProperty("flower_amount", BackendStore.text(user, "flower_amount"));
        info.addProperty("ranklevel", number(BackendStore.text(user, "ranklevel")));
        info.addProperty("shareLevel", BackendStore.text(user, "shareLevel"));
        info.addProperty("loginLevel", BackendStore.text(user, "loginLevel"));
        info.addProperty("uploadLevel", BackendStore.text(user, "uploadLevel"));
        info.addProperty("master", orZero(BackendStore.text(user, "master")));
        info.addProperty("daren", orZero(BackendStore.text(user, "daren")));
        info.addProperty("userLevel", BackendStore.text(user, "userLevel"));
        info.addProperty("level_id", 0);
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
        data.add("sourceList", sourceList);
        return BackendStandIn.ok("", data);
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
            row.addProperty("avatar", imgPath(BackendStore.text(user, "avatar")));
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
            row.addProperty("avatar", imgUrl(BackendStore.text(user, "avatar")));
            row.addProperty("master", orZero(BackendStore.text(user, "master")));
            row.addProperty("daren", orZero(BackendStore.text(user, "daren")));
            row.addProperty("level_id", 0);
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
        synchronized (mStore) {
            JsonArray follows = mStore.rows("follows");
            for (int i = 0; i < follows.size(); i++) {
                JsonObject follow = follows.get(i).getAsJsonObject();
                if (uid.equals(BackendStore.text(follow, "uid")) && buid.equals(BackendStore.text(follow, "buid"))) {
                    follows.remove(i);
                    return BackendStandIn.ok("取消关注成功", new JsonArray());
                }
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("uid", uid);
            follow.addProperty("buid", buid);
            follows.add(follow);
        }
        return BackendStandIn.ok("关注成功", new JsonArray());
    }

    // ---- helpers ----

    /** A post with its author's name, avatar and badges, and whether the viewer follows the author. */
    private JsonObject postRow(JsonObject post, String viewer) {
        String author = BackendStore.text(post, "uid");
        JsonObject user = mStore.findUser(author);
        post.addProperty("nickname", user != null ? BackendStore.text(user, "nickname") : "");
        post.addProperty("avatar", user != null ? imgUrl(BackendStore.text(user, "avatar")) : "");
        post.addProperty("master", user != null ? orZero(BackendStore.text(user, "master")) : "0");
        post.addProperty("daren", user != null ? orZero(BackendStore.text(user, "daren")) : "0");
        post.addProperty("level_id", 0);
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

    /** Full address on the image host for a stored path; full addresses stay as they are. */
    private String imgUrl(String path) {
        if (path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return mStore.imgHost() + path;
    }

    /** Path on the image host; other addresses stay. */
    private String imgPath(String url) {
        String host = mStore.imgHost();
        return url.startsWith(host) ? url.substring(host.length()) : url;
    }

    private static String orZero(String text) {
        return text.isEmpty() ? "0" : text;
    }

    /** Whole number, 0 for anything else. */
    private static long number(String text) {
        return text.matches("\\d{1,18}") ? Long.parseLong(text) : 0;
    }
}
