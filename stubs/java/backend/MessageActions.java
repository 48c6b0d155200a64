/*
 * Stands in for the app's backend, which can't be had: the actions of messages and official videos.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data of seed-messages.json: messages (uid, kind as in BackendStore.MESSAGE_KINDS, read, from,
 * title, content, resid, stype, createTime) and officialVideos (the video ids of the official
 * videos, in order). A reply to a video's or post's comment, a like and a follow leave one for the
 * user they concern (BackendStore.addMessage).
 */
class MessageActions implements Actions {

    private static final int DEFAULT_PERNUMBER = 10;

    private final BackendStore mStore;

    MessageActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            case "getMessageList":
                return getMessageList(form);
            case "getMessageInfo":
                return getMessageInfo(form);
            case "getOffsourceList":
                return getOffsourceList(form);
            case "getHshowList":
                return getHshowList(form);
            case "delMessage":
                return delMessage(form);
            default:
                return null;
        }
    }

    /**
     * One page of the user's messages of a kind, newest first: type 1 official (sNum), 2 dance
     * team (tNum), 3 replies (uNum), 4 likes on works (lNum), 5 user messages (userNum). A message
     * names its sender in "from" (a uid; none for the official ones), the work it is about in
     * resid and that work's kind in stype.
     */
    private JsonObject getMessageList(PostedForm form) {
        String uid = form.get("uid");
        String type = form.get("type");
        int kindIndex = positive(type, 0) - 1;
        if (kindIndex < 0 || kindIndex >= BackendStore.MESSAGE_KINDS.length) {
            return BackendStandIn.fail("消息类型错误");
        }
        String kind = BackendStore.MESSAGE_KINDS[kindIndex];
        List<JsonObject> messages = new ArrayList<JsonObject>();
        synchronized (mStore) {
            JsonArray rows = mStore.rows("messages");
            for (JsonElement element : rows) {
                JsonObject message = element.getAsJsonObject();
                // Every message gets an id (and a time, when it came without one) the first time
                // it is listed.
                if (BackendStore.text(message, "id").isEmpty()) {
                    message.addProperty("id", mStore.nextId("messages"));
                }
                if (BackendStore.text(message, "createTime").isEmpty()) {
                    message.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
                }
                if (uid.equals(BackendStore.text(message, "uid")) && kind.equals(BackendStore.text(message, "kind"))) {
                    messages.add(0, message.deepCopy());
                }
            }
        }
        int size = positive(form.get("pernumber"), DEFAULT_PERNUMBER);
        int from = (positive(form.get("page"), 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < messages.size() && i < from + size; i++) {
            list.add(messageRow(messages.get(i), type));
        }
        return BackendStandIn.ok("", list);
    }

    /**
     * One message of the user, by id (MessageInfo reads title and content, FragmentMessageInfoBean
     * the id); reading it marks it read, so getMessageStatus counts it no more.
     */
    private JsonObject getMessageInfo(PostedForm form) {
        String uid = form.get("uid");
        JsonObject message = null;
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("messages")) {
                JsonObject row = element.getAsJsonObject();
                if (uid.equals(BackendStore.text(row, "uid")) && form.get("id").equals(BackendStore.text(row, "id"))) {
                    row.addProperty("read", true);
                    message = row.deepCopy();
                    break;
                }
            }
        }
        if (message == null) {
            return BackendStandIn.fail("消息不存在或已删除");
        }
        String kind = BackendStore.text(message, "kind");
        int type = Arrays.asList(BackendStore.MESSAGE_KINDS).indexOf(kind) + 1;
        return BackendStandIn.ok("", messageRow(message, String.valueOf(type)));
    }

    /** Deletes one of the user's messages. */
    private JsonObject delMessage(PostedForm form) {
        synchronized (mStore) {
            JsonArray rows = mStore.rows("messages");
            for (int i = 0; i < rows.size(); i++) {
                JsonObject message = rows.get(i).getAsJsonObject();
                if (form.get("id").equals(BackendStore.text(message, "id"))
                        && form.get("uid").equals(BackendStore.text(message, "uid"))) {
                    rows.remove(i);
                    return BackendStandIn.ok("删除成功", new JsonArray());
                }
            }
        }
        return BackendStandIn.fail("消息不存在或已删除");
    }

    /**
     * One page of the official videos (OfficeVideo): the videos that officialVideos names by vid,
     * in that order, with their authors.
     */
    private JsonObject getOffsourceList(PostedForm form) {
        List<JsonObject> videos = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("officialVideos")) {
                JsonObject video = mStore.findRow("videos", "id", BackendStore.text(element.getAsJsonObject(), "vid"));
                if (video != null) {
                    videos.add(video);
                }
            }
        }
        return BackendStandIn.ok("", videoRows(videos, form));
    }

    /** One page of the demonstration videos (OfficeVideo): the shows, most played first. */
    private JsonObject getHshowList(PostedForm form) {
        List<JsonObject> videos = mStore.videos("show");
        java.util.Collections.sort(videos, new java.util.Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(BackendStore.amount(b, "clickNum"), BackendStore.amount(a, "clickNum"));
            }
        });
        return BackendStandIn.ok("", videoRows(videos, form));
    }

    /** One page of videos as OfficeVideo reads them, with their authors. */
    private JsonArray videoRows(List<JsonObject> videos, PostedForm form) {
        int size = positive(form.get("pernumber"), DEFAULT_PERNUMBER);
        int from = (positive(form.get("page"), 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < videos.size() && i < from + size; i++) {
            JsonObject video = videos.get(i);
            JsonObject author = mStore.findUser(BackendStore.text(video, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStore.text(video, "id"));
            row.addProperty("title", BackendStore.text(video, "title"));
            row.addProperty("cover", BackendStore.text(video, "cover"));
            // Paths on the image host: the list puts the host before them.
            row.addProperty("avatar", author != null ? mStore.imgPath(BackendStore.text(author, "avatar")) : "");
            row.addProperty("nickname", author != null ? BackendStore.text(author, "nickname") : "");
            row.addProperty("userLevel", author != null ? BackendStore.text(author, "userLevel") : "1");
            row.addProperty("daren", author != null ? BackendStore.text(author, "daren") : "0");
            row.addProperty("commentNum", String.valueOf(countComments(BackendStore.text(video, "id"))));
            row.addProperty("clickNum", BackendStore.text(video, "clickNum"));
            list.add(row);
        }
        return list;
    }

    /** The comments kept on a video (the watching area keeps them). */
    private int countComments(String vid) {
        int count = 0;
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("videoComments")) {
                if (vid.equals(BackendStore.text(element.getAsJsonObject(), "vid"))) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A message as MessageInfoBean reads it; isread "1" is unread, "2" read. A message about a
     * work (resid) tells its kind as the lists route it: type "4" a square post with its stype (3
     * pictures, 1 a video), type "1" a video; other messages have the type of their list.
     */
    private JsonObject messageRow(JsonObject message, String type) {
        JsonObject sender = mStore.findUser(BackendStore.text(message, "from"));
        String resid = BackendStore.text(message, "resid");
        JsonObject post = resid.isEmpty() ? null : mStore.findRow("squares", "id", resid);
        JsonObject row = new JsonObject();
        row.addProperty("id", BackendStore.text(message, "id"));
        if (post != null) {
            row.addProperty("type", "4");
            row.addProperty("stype", BackendStore.text(post, "stype"));
        } else {
            row.addProperty("type", resid.isEmpty() ? type : "1");
            row.addProperty("stype", BackendStore.text(message, "stype"));
        }
        row.addProperty("resid", BackendStore.text(message, "resid"));
        row.addProperty("title", BackendStore.text(message, "title"));
        row.addProperty("content", BackendStore.text(message, "content"));
        row.addProperty("nickname", sender != null ? BackendStore.text(sender, "nickname") : "跳吧官方");
        row.addProperty("avatar", mStore.imgUrl(sender != null ? BackendStore.text(sender, "avatar") : ""));
        boolean read = message.has("read") && message.get("read").getAsBoolean();
        row.addProperty("isread", read ? "2" : "1");
        row.addProperty("createTime", BackendStore.text(message, "createTime"));
        return row;
    }


    private static int positive(String text, int otherwise) {
        if (text.matches("\\d{1,6}") && Integer.parseInt(text) > 0) {
            return Integer.parseInt(text);
        }
        return otherwise;
    }
}
