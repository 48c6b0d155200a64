/*
 * Stands in for the app's backend, which can't be had: the actions of messages and official videos.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
                // Every message gets an id the first time it is listed.
                if (BackendStore.text(message, "id").isEmpty()) {
                    message.addProperty("id", mStore.nextId("messages"));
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

    /** A message as MessageInfoBean reads it; isread "1" is unread, "2" read. */
    private JsonObject messageRow(JsonObject message, String type) {
        JsonObject sender = mStore.findUser(BackendStore.text(message, "from"));
        JsonObject row = new JsonObject();
        row.addProperty("id", BackendStore.text(message, "id"));
        row.addProperty("type", type);
        row.addProperty("stype", BackendStore.text(message, "stype"));
        row.addProperty("resid", BackendStore.text(message, "resid"));
        row.addProperty("title", BackendStore.text(message, "title"));
        row.addProperty("content", BackendStore.text(message, "content"));
        row.addProperty("nickname", sender != null ? BackendStore.text(sender, "nickname") : "跳吧官方");
        row.addProperty("avatar", imgUrl(sender != null ? BackendStore.text(sender, "avatar") : ""));
        boolean read = message.has("read") && message.get("read").getAsBoolean();
        row.addProperty("isread", read ? "2" : "1");
        row.addProperty("createTime", BackendStore.text(message, "createTime"));
        return row;
    }

    /** Full address on the image host for a stored path; full addresses stay as they are. */
    private String imgUrl(String path) {
        if (path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return mStore.imgHost() + path;
    }

    private static int positive(String text, int otherwise) {
        if (text.matches("\\d{1,6}") && Integer.parseInt(text) > 0) {
            return Integer.parseInt(text);
        }
        return otherwise;
    }
}
