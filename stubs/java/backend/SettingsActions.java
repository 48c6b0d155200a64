/*
 * Stands in for the app's backend, which can't be had: the actions of settings: about, feedback.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Data (seed-settings.json): "feedback" (id, uid, content, addtime), the users' feedback. The
 * about texts (getAppInfo) are the seed's appInfo, answered by BackendStandIn.
 */
class SettingsActions implements Actions {

    private final BackendStore mStore;

    SettingsActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            case "addFeedback":
                return addFeedback(form);
            default:
                return null;
        }
    }

    /** Keeps the feedback of a known user; empty feedback is refused. */
    private JsonObject addFeedback(PostedForm form) {
        String uid = form.get("uid");
        String content = form.get("content").trim();
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (content.isEmpty()) {
            return BackendStandIn.fail("请填写反馈内容");
        }
        synchronized (mStore) {
            JsonObject row = new JsonObject();
            row.addProperty("id", mStore.nextId("feedback"));
            row.addProperty("uid", uid);
            row.addProperty("content", content);
            row.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            mStore.rows("feedback").add(row);
        }
        return BackendStandIn.ok("感谢您的反馈", new JsonArray());
    }
}
