/*
 * Stands in for the app's backend, which can't be had: the actions of the library: dance lists, collections, play history.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Data (seed-library.json): "playlists" (id, uid, title, addtime), their songs "playlistLogs"
 * (id, pid = the list's id, resid = a video's id), "collections" (id, uid, resid, addtime) and
 * "playHistory" (id, uid, resid, addtime). The rows that the screens get join the video (title,
 * cover, videoUrl, type, playTime; "0" when the video has no play time).
 */
class LibraryActions implements Actions {

    /** Rows of one page of the paged lists (the screens post only page). */
    private static final int PAGE_SIZE = 10;

    private final BackendStore mStore;

    LibraryActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            case "getPlaylist":
                return getPlaylist(form);
            case "addPlaylist":
                return addPlaylist(form);
            case "delPalylist":
                return delPalylist(form);
            case "getPlaylistLog":
                return getPlaylistLog(form);
            case "addPlaylistLog":
                return addPlaylistLog(form);
            case "delPlaylistLog":
                return delPlaylistLog(form);
            case "getCollecList":
                return getCollecList(form);
            case "addCollection":
                return addCollection(form);
            case "getHistoryList":
                return getHistoryList(form);
            case "clearHistory":
                return clearHistory(form);
            default:
                return null;
        }
    }

    // ---- dance lists ----

    /** The user's lists (DanceListBean): id, title, cover (its first song's), lognum. */
    private JsonObject getPlaylist(PostedForm form) {
        JsonArray lists = new JsonArray();
        synchronized (mStore) {
            for (JsonObject list : rowsOf("playlists", "uid", form.get("uid"))) {
                List<JsonObject> songs = rowsOf("playlistLogs", "pid", BackendStore.text(list, "id"));
                JsonObject first = songs.isEmpty() ? null : video(BackendStore.text(songs.get(0), "resid"));
                JsonObject row = new JsonObject();
                row.addProperty("id", BackendStore.text(list, "id"));
                row.addProperty("title", BackendStore.text(list, "title"));
                row.addProperty("cover", first != null ? BackendStore.text(first, "cover") : "");
                row.addProperty("lognum", String.valueOf(songs.size()));
                lists.add(row);
            }
        }
        return BackendStandIn.ok("", page(lists, form));
    }

    private JsonObject addPlaylist(PostedForm form) {
        String title = form.get("title").trim();
        if (mStore.findUser(form.get("uid")) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (title.isEmpty()) {
            return BackendStandIn.fail("请输入歌单名称");
        }
        synchronized (mStore) {
            JsonObject list = new JsonObject();
            list.addProperty("id", mStore.nextId("playlists"));
            list.addProperty("uid", form.get("uid"));
            list.addProperty("title", title);
            list.addProperty("addtime", now());
            mStore.rows("playlists").add(list);
        }
        return BackendStandIn.ok("创建成功", new JsonArray());
    }

    /** Removes the user's list and its songs. */
    private JsonObject delPalylist(PostedForm form) {
        synchronized (mStore) {
            JsonObject list = ownList(form.get("uid"), form.get("id"));
            if (list == null) {
                return BackendStandIn.fail("歌单不存在");
            }
            mStore.rows("playlists").remove(list);
            removeWhere("playlistLogs", "pid", form.get("id"));
        }
        return BackendStandIn.ok("删除成功", new JsonArray());
    }

    /** The songs of one of the user's lists (DanceListDesBean): id is the song's row in the list. */
    private JsonObject getPlaylistLog(PostedForm form) {
        JsonArray songs = new JsonArray();
        synchronized (mStore) {
            if (ownList(form.get("uid"), form.get("id")) == null) {
                return BackendStandIn.fail("歌单不存在");
            }
            for (JsonObject log : rowsOf("playlistLogs", "pid", form.get("id"))) {
                JsonObject row = videoRow(BackendStore.text(log, "resid"));
                if (row != null) {
                    row.addProperty("id", BackendStore.text(log, "id"));
                    songs.add(row);
                }
            }
        }
        return BackendStandIn.ok("", page(songs, form));
    }

    /** Adds the videos of idlist ([{"id":…}]) to the list id; one already there stays once. */
    private JsonObject addPlaylistLog(PostedForm form) {
        synchronized (mStore) {
            if (ownList(form.get("uid"), form.get("id")) == null) {
                return BackendStandIn.fail("歌单不存在");
            }
            for (String resid : ids(form.get("idlist"))) {
                if (video(resid) == null || hasSong(form.get("id"), resid)) {
                    continue;
                }
                JsonObject log = new JsonObject();
                log.addProperty("id", mStore.nextId("playlistLogs"));
                log.addProperty("pid", form.get("id"));
                log.addProperty("resid", resid);
                log.addProperty("addtime", now());
                mStore.rows("playlistLogs").add(log);
            }
        }
        return BackendStandIn.ok("添加成功", new JsonArray());
    }

    /** Removes the songs idlist ([{"id":…}], rows of playlistLogs) from the user's lists. */
    private JsonObject delPlaylistLog(PostedForm form) {
        synchronized (mStore) {
            for (String id : ids(form.get("idlist"))) {
                JsonObject log = mStore.liveRow("playlistLogs", "id", id);
                if (log != null && ownList(form.get("uid"), BackendStore.text(log, "pid")) != null) {
                    mStore.rows("playlistLogs").remove(log);
                }
            }
        }
        return BackendStandIn.ok("删除成功", new JsonArray());
    }

    // ---- collections ----

    /** The user's collected videos (CollectBean), the last collected first. */
    private JsonObject getCollecList(PostedForm form) {
        return BackendStandIn.ok("", page(videoRows(rowsOf("collections", "uid", form.get("uid"))), form));
    }

    /** Collects the video id, or takes it out of the collection when it is in it already. */
    private JsonObject addCollection(PostedForm form) {
        String uid = form.get("uid");
        String resid = form.get("id");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        synchronized (mStore) {
            if (video(resid) == null) {
                return BackendStandIn.fail("视频不存在");
            }
            for (JsonObject collect : rowsOf("collections", "uid", uid)) {
                if (resid.equals(BackendStore.text(collect, "resid"))) {
                    mStore.rows("collections").remove(collect);
                    return BackendStandIn.ok("取消收藏成功", new JsonArray());
                }
            }
            JsonObject collect = new JsonObject();
            collect.addProperty("id", mStore.nextId("collections"));
            collect.addProperty("uid", uid);
            collect.addProperty("resid", resid);
            collect.addProperty("addtime", now());
            mStore.rows("collections").add(collect);
        }
        return BackendStandIn.ok("收藏成功", new JsonArray());
    }

    // ---- play history ----

    /** The videos played by the user (or, logged out, on the device), the last played first. */
    private JsonObject getHistoryList(PostedForm form) {
        return BackendStandIn.ok("", page(videoRows(historyOf(form)), form));
    }

    private JsonObject clearHistory(PostedForm form) {
        synchronized (mStore) {
            for (JsonObject row : historyOf(form)) {
                mStore.rows("playHistory").remove(row);
            }
        }
        return BackendStandIn.ok("清空成功", new JsonArray());
    }

    /** The live history rows of the posted uid, or of the posted device when no uid is posted. */
    private List<JsonObject> historyOf(PostedForm form) {
        if (form.get("uid").isEmpty()) {
            return rowsOf("playHistory", "identification", form.get("identification"));
        }
        return rowsOf("playHistory", "uid", form.get("uid"));
    }

    // ---- helpers ----

    /** CollectBean rows for the videos of these rows (by resid), the newest row first. */
    private JsonArray videoRows(List<JsonObject> rows) {
        JsonArray result = new JsonArray();
        synchronized (mStore) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject row = videoRow(BackendStore.text(rows.get(i), "resid"));
                if (row != null) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    /** resid, title, type, cover, playTime, videoUrl, audioUrl of a video; null when there is none. */
    private JsonObject videoRow(String resid) {
        JsonObject video = video(resid);
        if (video == null) {
            return null;
        }
        JsonObject row = new JsonObject();
        row.addProperty("resid", resid);
        for (String field : new String[]{"title", "type", "cover", "videoUrl", "audioUrl"}) {
            row.addProperty(field, BackendStore.text(video, field));
        }
        String playTime = BackendStore.text(video, "playTime");
        row.addProperty("playTime", playTime.matches("\\d+") ? playTime : "0");
        return row;
    }

    private JsonObject video(String id) {
        return mStore.findRow("videos", "id", id);
    }

    /** The live list row with this id when it belongs to uid, else null. */
    private JsonObject ownList(String uid, String id) {
        JsonObject list = mStore.liveRow("playlists", "id", id);
        return list != null && !uid.isEmpty() && uid.equals(BackendStore.text(list, "uid")) ? list : null;
    }

    private boolean hasSong(String pid, String resid) {
        for (JsonObject log : rowsOf("playlistLogs", "pid", pid)) {
            if (resid.equals(BackendStore.text(log, "resid"))) {
                return true;
            }
        }
        return false;
    }

    /** The live rows under key whose field has this value, in stored order. */
    private List<JsonObject> rowsOf(String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows(key)) {
                JsonObject row = element.getAsJsonObject();
                if (!value.isEmpty() && value.equals(BackendStore.text(row, field))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private void removeWhere(String key, String field, String value) {
        synchronized (mStore) {
            Iterator<JsonElement> rows = mStore.rows(key).iterator();
            while (rows.hasNext()) {
                if (value.equals(BackendStore.text(rows.next().getAsJsonObject(), field))) {
                    rows.remove();
                }
            }
        }
    }

    /** The ids of an idlist field as the app posts it: [{"id":"3"},…]; none when it is not such a list. */
    private static List<String> ids(String idlist) {
        List<String> ids = new ArrayList<String>();
        try {
            for (JsonElement element : JsonParser.parseString(idlist).getAsJsonArray()) {
                ids.add(BackendStore.text(element.getAsJsonObject(), "id"));
            }
        } catch (RuntimeException notAList) {
            // An empty or malformed idlist names nothing.
        }
        return ids;
    }

    /** Copies of one page (page counts from 1; a missing page is the first). */
    private static JsonArray page(JsonArray rows, PostedForm form) {
        int page = form.get("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(form.get("page"))) : 1;
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            result.add(rows.get(i).deepCopy());
        }
        return result;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
