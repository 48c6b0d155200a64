/*
 * Stands in for the app's backend, which can't be had: the actions of dance teams: the team hub, creating, finding and joining teams, the team home, members, album, devices.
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
import java.util.List;
import java.util.Locale;

/*
 * Data (stubs/backend/seed-teams.json):
 * - "teams": id, teamNo, teamName, teamCover (path on the image host), leadID, area, danceTypes,
 *   pv, members (uids, the leader among them), applies (uids waiting to join), likes (uids),
 *   bind_device_id ("0" while the team has no "魔方" device bound);
 * - "teamMessages": the team boards' messages (teamID, uid, content, createTime);
 * - "devices": the "魔方" device codes: code, type ("1" host, "2" tablet), teamID ("" while free);
 * - "hotKeywords": the search box's hot keyword (keywords) of the old home, NewHomeActivity.
 */
class TeamActions implements Actions {

    /** Posts per page of the team home. */
    private static final int PAGE_SIZE = 10;

    private final BackendStore mStore;

    TeamActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            case "getTeamhomeInfo":
                return getTeamhomeInfo(form);
            case "bindDevice":
                return bindDevice(form);
            case "codeInfo":
                return codeInfo(form);
            case "bindCode":
                return bindCode(form);
            // The old home (NewHomeActivity), whose scan button opens the scanner.
            case "getHotKeywords":
                return getHotKeywords();
            case "getHomePage":
                return BackendStandIn.ok("", mStore.banners());
            default:
                return null;
        }
    }

    /**
     * The team home: the team (its leader's nickname, member and message counts, whether the user
     * may apply to join and has liked it) and one page of its members' posts, newest first.
     */
    private JsonObject getTeamhomeInfo(PostedForm form) {
        String uid = form.get("uid");
        JsonObject team = mStore.findRow("teams", "id", form.get("id"));
        if (team == null) {
            return BackendStandIn.fail("舞队不存在");
        }
        String teamId = BackendStore.text(team, "id");
        JsonObject leader = mStore.findUser(BackendStore.text(team, "leadID"));
        JsonArray members = team.getAsJsonArray("members");
        JsonObject data = new JsonObject();
        data.addProperty("teamName", BackendStore.text(team, "teamName"));
        data.addProperty("teamNo", BackendStore.text(team, "teamNo"));
        data.addProperty("teamCover", imgUrl(BackendStore.text(team, "teamCover")));
        data.addProperty("nickname", leader != null ? BackendStore.text(leader, "nickname") : "");
        data.addProperty("leadID", BackendStore.text(team, "leadID"));
        data.addProperty("teamNum", String.valueOf(members.size()));
        data.addProperty("leaveMessNum", String.valueOf(countRows("teamMessages", "teamID", teamId)));
        data.addProperty("danceTypes", BackendStore.text(team, "danceTypes"));
        data.addProperty("pv", BackendStore.text(team, "pv"));
        data.addProperty("area", BackendStore.text(team, "area"));
        // "1" a member, "3" applied and waiting, "2" may apply (the join button shows).
        String joinState = "2";
        if (members.contains(new JsonPrimitive(uid))) {
            joinState = "1";
        } else if (team.getAsJsonArray("applies").contains(new JsonPrimitive(uid))) {
            joinState = "3";
        }
        data.addProperty("joinState", joinState);
        data.addProperty("likeStatus", team.getAsJsonArray("likes").contains(new JsonPrimitive(uid)) ? "2" : "1");

        List<JsonObject> posts = new ArrayList<JsonObject>();
        posts.addAll(mStore.videos("video"));
        posts.addAll(mStore.videos("show"));
        Collections.sort(posts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return BackendStore.text(b, "addtime").compareTo(BackendStore.text(a, "addtime"));
            }
        });
        JsonArray page = new JsonArray();
        int from = (page(form.get("page")) - 1) * PAGE_SIZE;
        int index = 0;
        for (JsonObject video : posts) {
            if (!members.contains(new JsonPrimitive(BackendStore.text(video, "uid")))) {
                continue;
            }
            if (index >= from && index < from + PAGE_SIZE) {
                page.add(postRow(video, team));
            }
            index++;
        }
        data.add("sourceList", page);
        return BackendStandIn.ok("", data);
    }

    /** A member's video as a post of the team home, with its author's name, avatar and badges. */
    private JsonObject postRow(JsonObject video, JsonObject team) {
        JsonObject author = mStore.findUser(BackendStore.text(video, "uid"));
        JsonObject row = new JsonObject();
        row.addProperty("id", BackendStore.text(video, "id"));
        row.addProperty("uid", BackendStore.text(video, "uid"));
        row.addProperty("stype", "1");
        row.addProperty("title", BackendStore.text(video, "title"));
        row.addProperty("describe", BackendStore.text(video, "title"));
        // The team home loads covers and avatars as they come; the video address is a path.
        row.addProperty("cover", imgUrl(BackendStore.text(video, "cover")));
        row.addProperty("videoUrl", BackendStore.text(video, "videoUrl"));
        row.addProperty("sImages", "");
        row.addProperty("avatar", author != null ? imgUrl(BackendStore.text(author, "avatar")) : "");
        row.addProperty("nickname", author != null ? BackendStore.text(author, "nickname") : "");
        row.addProperty("site", BackendStore.text(team, "area"));
        row.addProperty("teamID", BackendStore.text(team, "id"));
        row.addProperty("teamName", BackendStore.text(team, "teamName"));
        row.addProperty("clickNum", BackendStore.text(video, "clickNum"));
        row.addProperty("shareNum", BackendStore.text(video, "shareNum"));
        row.addProperty("createTime", seconds(BackendStore.text(video, "addtime")));
        row.addProperty("concern", "1");
        row.addProperty("master", "0");
        row.addProperty("daren", author != null ? BackendStore.text(author, "daren") : "0");
        // No member cards are activated.
        row.addProperty("level_id", 0);
        for (String level : new String[]{"loginLevel", "shareLevel", "uploadLevel", "ranklevel"}) {
            row.addProperty(level, author != null ? BackendStore.text(author, level) : "0");
        }
        return row;
    }

    /**
     * The "魔方" binding of the user's team: bind_device_id ("0" while none) and the bound host
     * code ("0" while none).
     */
    private JsonObject bindDevice(PostedForm form) {
        JsonObject team = teamOf(form.get("uid"));
        if (team == null) {
            return BackendStandIn.fail("您还没有加入舞队");
        }
        String hostCode = "0";
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("devices")) {
                JsonObject device = element.getAsJsonObject();
                if ("1".equals(BackendStore.text(device, "type"))
                        && BackendStore.text(team, "id").equals(BackendStore.text(device, "teamID"))) {
                    hostCode = BackendStore.text(device, "code");
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("bind_device_id", BackendStore.text(team, "bind_device_id"));
        data.addProperty("hostCode", hostCode);
        return BackendStandIn.ok("", data);
    }

    /**
     * A scanned device code: data is its kind (1 host, 2 tablet); returnCode 2 when it is bound
     * to a team already, 1 when there is no such code.
     */
    private JsonObject codeInfo(PostedForm form) {
        JsonObject device = mStore.findRow("devices", "code", form.get("code"));
        if (device == null) {
            return BackendStandIn.fail("无效的设备编号");
        }
        JsonObject reply = BackendStandIn.ok("", new JsonPrimitive(Integer.parseInt(BackendStore.text(device, "type"))));
        if (!BackendStore.text(device, "teamID").isEmpty()) {
            reply.addProperty("returnCode", 2);
            reply.addProperty("returnMsg", "该编号已绑定其他舞队");
        }
        return reply;
    }

    /**
     * Binds a free device code to the user's team; step 1 (the team has no binding yet) takes a
     * host code and gives the team its binding id.
     */
    private JsonObject bindCode(PostedForm form) {
        JsonObject team = teamOf(form.get("uid"));
        if (team == null) {
            return BackendStandIn.fail("您还没有加入舞队");
        }
        String teamId = BackendStore.text(team, "id");
        synchronized (mStore) {
            JsonObject device = null;
            for (JsonElement element : mStore.rows("devices")) {
                if (form.get("code").equals(BackendStore.text(element.getAsJsonObject(), "code"))) {
                    device = element.getAsJsonObject();
                }
            }
            if (device == null) {
                return BackendStandIn.fail("无效的设备编号");
            }
            if (!BackendStore.text(device, "teamID").isEmpty()) {
                JsonObject reply = BackendStandIn.fail("该编号已绑定其他舞队");
                reply.addProperty("returnCode", 2);
                return reply;
            }
            if ("1".equals(form.get("step")) && !"1".equals(BackendStore.text(device, "type"))) {
                return BackendStandIn.fail("请先绑定主机码");
            }
            device.addProperty("teamID", teamId);
            for (JsonElement element : mStore.rows("teams")) {
                JsonObject row = element.getAsJsonObject();
                if (teamId.equals(BackendStore.text(row, "id")) && "0".equals(BackendStore.text(row, "bind_device_id"))) {
                    row.addProperty("bind_device_id", nextBindId());
                }
            }
        }
        return BackendStandIn.ok("绑定成功", new JsonArray());
    }

    private JsonObject getHotKeywords() {
        JsonObject data = new JsonObject();
        synchronized (mStore) {
            JsonArray rows = mStore.rows("hotKeywords");
            data.addProperty("keywords", rows.size() > 0 ? BackendStore.text(rows.get(0).getAsJsonObject(), "keywords") : "");
        }
        return BackendStandIn.ok("", data);
    }

    /** A copy of the team that has the user among its members, or null. */
    private JsonObject teamOf(String uid) {
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("teams")) {
                JsonObject team = element.getAsJsonObject();
                if (team.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
                    return team.deepCopy();
                }
            }
        }
        return null;
    }

    /** One more than the highest binding id of the teams (called under the store's lock). */
    private String nextBindId() {
        long id = 0;
        for (JsonElement element : mStore.rows("teams")) {
            String text = BackendStore.text(element.getAsJsonObject(), "bind_device_id");
            if (text.matches("\\d{1,18}")) {
                id = Math.max(id, Long.parseLong(text));
            }
        }
        return String.valueOf(id + 1);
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

    /** Full address on the image host for a stored path; full addresses stay as they are. */
    private String imgUrl(String path) {
        if (path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return mStore.imgHost() + path;
    }

    /** The page number posted (from 1); 1 for anything else. */
    private static int page(String text) {
        return text.matches("\\d{1,6}") && Integer.parseInt(text) > 0 ? Integer.parseInt(text) : 1;
    }

    /** "yyyy-MM-dd HH:mm:ss" as Unix seconds in text, as the app's lists carry times. */
    private static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }
}
