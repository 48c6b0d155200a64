/*
 * Stands in for the app's backend, which can't be had: the actions of dance teams: the team hub and its group chat token, creating, finding and joining teams, the team home, members, album, devices.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * Data (stubs/backend/seed-teams.json):
 * - "teams": id, teamNo, teamName, teamCover (path on the image host), leadID, area, province,
 *   city, region, danceTypes, teamSlogan, teamNotice, pv, members (uids, the leader among them),
 *   admins (uids of members the leader made admins), likes (uids), bind_device_id ("0" while the
 *   team has no "魔方" device bound), cards (the members' card names by uid, once set), cardImg
 *   (the leader's ID pictures, of a team that CreateTeamActivity made);
 * - "teamApplies": requests to join a team (id, teamID, uid, createTime), until the leader or an
 *   admin accepts or rejects them or the user withdraws;
 * - "teamVisits": the last visit of each user to a team home (teamID, uid, createTime);
 * - "teamMessages": the team boards' messages (id, teamID, uid, content, createTime, replies: id,
 *   uid, reuid, content, createTime);
 * - "teamCreations": requests to create a team that wait for review (uid, teamName, createTime);
 * - "teamAlbum": the team albums' pictures in their order (id, teamID, src path, status "0" while
 *   waiting for review);
 * - "devices": the "魔方" device codes: code, type ("1" host, "2" tablet), teamID ("" while free);
 * - "mcSignins": the device check-ins (uid, day yyyy-MM-dd, time as posted);
 * - "mcSignGift": the credits that a device check-in brings (integral);
 * - "hotKeywords": the search box's hot keyword (keywords) of the old home, NewHomeActivity.
 * Times are Unix seconds in text. A user's relation to a team, as the team pages read it
 * (gxStatus): "2" the leader, "4" an admin, "3" a member, "1" none; in member lists (userType)
 * "2" the leader, "3" an admin, "1" a member.
 */
class TeamActions implements Actions {

    /** Rows per page of the team lists and posts of the team home. */
    private static final int PAGE_SIZE = 10;
    /** Most admins a team may have. */
    private static final int MAX_ADMINS = 3;

    private final BackendStore mStore;

    TeamActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            // The team hub.
            case "getMyTeamStatus":
                return getMyTeamStatus(form);
            case "getTeamInfo":
                return getTeamInfo(form);
            case "getMyApplyList":
                return getMyApplyList(form);
            case "outDanceTeam":
                return outDanceTeam(form);
            case "getRCToken":
                return getRCToken(form);
            case "breakDanceTeam":
                return breakDanceTeam(form);
            case "cancelTeam":
                return cancelTeam(form);
            case "delMemberSource":
                return delMemberSource(form);
            // Creating, finding and joining.
            case "addDanceTeam":
                return addDanceTeam(form);
            case "getTeamList":
                return getTeamList(form);
            case "getTeamRankList":
                return getTeamRankList(form);
            case "joinDanceTeam":
                return joinDanceTeam(form);
            case "cancelTeamApply":
                return cancelTeamApply(form);
            // The team home and its pages.
            case "getTeamhomeInfo":
                return getTeamhomeInfo(form);
            case "addDanceteamLike":
                return addDanceteamLike(form);
            case "getPvList":
                return getPvList(form);
            case "getLeavemesslist":
                return getLeavemesslist(form);
            case "addLeavemess":
                return addLeavemess(form);
            case "addLeavemessReply":
                return addLeavemessReply(form);
            // Members and roles.
            case "getApplyMemberList":
                return getApplyMemberList(form);
            case "checkTeamMember":
                return checkTeamMember(form);
            case "getNewMemberList":
                return getNewMemberList(form);
            case "delMember":
                return delMember(form);
            case "setTeamMember":
                return setTeamMember(form);
            case "addUserCard":
                return addUserCard(form);
            // Team info and notice.
            case "editDanceTeam":
                return editDanceTeam(form);
            case "updateDanceTeam":
                return updateDanceTeam(form);
            case "getTeamNoticeInfo":
                return getTeamNoticeInfo(form);
            case "updateTeamNotice":
                return updateTeamNotice(form);
            // The album.
            case "getTeamAlbumList":
                return getTeamAlbumList(form);
            case "addTeamAlbum":
                return addTeamAlbum(form);
            case "delTeamAlbum":
                return delTeamAlbum(form);
            case "setTeamAlbumSort":
                return setTeamAlbumSort(form);
            // The "魔方" device.
            case "bindDevice":
                return bindDevice(form);
            case "codeInfo":
                return codeInfo(form);
            case "bindCode":
                return bindCode(form);
            case "getMcWeeksign":
                return getMcWeeksign(form);
            case "addMcSignin":
                return addMcSignin(form);
            // The old home (NewHomeActivity), whose scan button opens the scanner.
            case "getHotKeywords":
                return getHotKeywords();
            case "getHomePage":
                return BackendStandIn.ok("", mStore.banners());
            default:
                return null;
        }
    }

    // ---- the team hub ----

    /**
     * "5" leads a team, "4" is in one, "2" waits for the review of a team he asked to create, "3"
     * waits for an answer to a request to join, "1" none.
     */
    private JsonObject getMyTeamStatus(PostedForm form) {
        String uid = form.get("uid");
        JsonObject data = new JsonObject();
        synchronized (mStore) {
            JsonObject team = liveTeamOf(uid);
            if (team != null) {
                data.addProperty("status", uid.equals(BackendStore.text(team, "leadID")) ? "5" : "4");
                data.addProperty("teamID", BackendStore.text(team, "id"));
            } else {
                String status = rowsWhere("teamApplies", "uid", uid).isEmpty() ? "1" : "3";
                data.addProperty("status", rowsWhere("teamCreations", "uid", uid).isEmpty() ? status : "2");
                data.add("teamID", JsonNull.INSTANCE);
            }
        }
        return BackendStandIn.ok("", data);
    }

    /**
     * The hub's team: its details, the user's relation to it (gxStatus), the open requests to join,
     * its ranking by visits and one page of its members' posts.
     */
    private JsonObject getTeamInfo(PostedForm form) {
        String uid = form.get("uid");
        JsonObject data = new JsonObject();
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            String teamId = BackendStore.text(team, "id");
            JsonObject leader = mStore.findUser(BackendStore.text(team, "leadID"));
            data.addProperty("teamName", BackendStore.text(team, "teamName"));
            data.addProperty("teamNo", BackendStore.text(team, "teamNo"));
            data.addProperty("teamCover", mStore.imgUrl(BackendStore.text(team, "teamCover")));
            data.addProperty("teamSlogan", BackendStore.text(team, "teamSlogan"));
            data.addProperty("teamNotice", BackendStore.text(team, "teamNotice"));
            data.addProperty("nickname", leader != null ? BackendStore.text(leader, "nickname") : "");
            data.addProperty("memberNum", String.valueOf(team.getAsJsonArray("members").size()));
            data.addProperty("gxStatus", relation(team, uid));
            data.addProperty("applyNum", String.valueOf(rowsWhere("teamApplies", "teamID", teamId).size()));
            List<JsonObject> posts = teamPosts(team);
            JsonObject ranking = new JsonObject();
            ranking.addProperty("rownum", String.valueOf(rankByVisits(team)));
            // The members with a silver (level 1) or gold (level 2) member card.
            int silver = 0;
            int gold = 0;
            for (JsonElement member : team.getAsJsonArray("members")) {
                int level = BackendStore.levelId(mStore.findUser(member.getAsString()));
                silver += level == 1 ? 1 : 0;
                gold += level >= 2 ? 1 : 0;
            }
            ranking.addProperty("silver_number", String.valueOf(silver));
            ranking.addProperty("gold_number", String.valueOf(gold));
            ranking.addProperty("activity_number", String.valueOf(posts.size()));
            data.add("ranking", ranking);
            return BackendStandIn.homePage(data, page(posts, form.get("page"), team, uid), form.get("page"));
        }
    }

    /** The teams the user asked to join and that have not answered yet. */
    private JsonObject getMyApplyList(PostedForm form) {
        String uid = form.get("uid");
        JsonArray data = new JsonArray();
        synchronized (mStore) {
            for (JsonObject apply : rowsWhere("teamApplies", "uid", uid)) {
                JsonObject team = mStore.liveRow("teams", "id", BackendStore.text(apply, "teamID"));
                if (team != null) {
                    data.add(teamRow(team, uid));
                }
            }
        }
        return BackendStandIn.ok("", data);
    }

    /** A member leaves the team; the leader can't (he disbands it). */
    private JsonObject outDanceTeam(PostedForm form) {
        String uid = form.get("uid");
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            if (uid.equals(BackendStore.text(team, "leadID"))) {
                return BackendStandIn.fail("领队不能退出舞队");
            }
            if (!remove(team.getAsJsonArray("members"), uid)) {
                return BackendStandIn.fail("您不是该舞队的队员");
            }
            remove(team.getAsJsonArray("admins"), uid);
        }
        return BackendStandIn.ok("已退出舞队", new JsonArray());
    }

    /**
     * The user's token for the team group chat (UserTokenBean): the uid in Base64, which the
     * RongCloud stand-in connects with. An unknown user gets none (data null).
     */
    private JsonObject getRCToken(PostedForm form) {
        String uid = form.get("uid");
        if (mStore.findUser(uid) == null) {
            JsonObject reply = BackendStandIn.fail("用户不存在");
            reply.add("data", JsonNull.INSTANCE);
            return reply;
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", Base64.getEncoder().encodeToString(uid.getBytes(StandardCharsets.UTF_8)));
        return BackendStandIn.ok("", data);
    }

    /** The leader disbands the team: it, its requests to join, board and album are gone. */
    private JsonObject breakDanceTeam(PostedForm form) {
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            if (!form.get("uid").equals(BackendStore.text(team, "leadID"))) {
                return BackendStandIn.fail("只有领队可以解散舞队");
            }
            String teamId = BackendStore.text(team, "id");
            mStore.rows("teams").remove(team);
            for (String key : new String[]{"teamApplies", "teamMessages", "teamAlbum"}) {
                JsonArray rows = mStore.rows(key);
                for (int i = rows.size() - 1; i >= 0; i--) {
                    if (teamId.equals(BackendStore.text(rows.get(i).getAsJsonObject(), "teamID"))) {
                        rows.remove(i);
                    }
                }
            }
        }
        return BackendStandIn.ok("舞队已解散", new JsonArray());
    }

    /** The user withdraws his request to create a team, which waits for review (teamCreations). */
    private JsonObject cancelTeam(PostedForm form) {
        synchronized (mStore) {
            JsonObject creation = mStore.liveRow("teamCreations", "uid", form.get("uid"));
            if (creation == null) {
                return BackendStandIn.fail("没有待审核的创建申请");
            }
            mStore.rows("teamCreations").remove(creation);
        }
        return BackendStandIn.ok("已取消创建舞队", new JsonArray());
    }

    /**
     * Deletes a post (sourceID, a member's video) from the team's page: its author, the leader or
     * an admin of the team may.
     */
    private JsonObject delMemberSource(PostedForm form) {
        String uid = form.get("uid");
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("teamID"));
            JsonObject video = mStore.liveRow("videos", "id", form.get("sourceID"));
            if (team == null || video == null
                    || !team.getAsJsonArray("members").contains(new JsonPrimitive(BackendStore.text(video, "uid")))) {
                return BackendStandIn.fail("动态不存在或已删除");
            }
            if (!uid.equals(BackendStore.text(video, "uid")) && !manages(team, uid)) {
                return BackendStandIn.fail("只有领队和管理员可以删除队员的动态");
            }
            mStore.rows("videos").remove(video);
        }
        return BackendStandIn.ok("删除成功", new JsonArray());
    }

    // ---- creating, finding and joining ----

    /**
     * A new team led by the user, kept with what the form posts: CreatNewTeamActivity its place
     * (area) and the province, city and district (region) of the device's location,
     * CreateTeamActivity the city, a cover, a slogan, favourite dances and the leader's ID pictures.
     * A user in a team, or a name that a team has, is refused.
     */
    private JsonObject addDanceTeam(PostedForm form) {
        String uid = form.get("uid");
        String name = form.get("teamName").trim();
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        synchronized (mStore) {
            if (liveTeamOf(uid) != null) {
                return BackendStandIn.fail("您已加入舞队,不能再创建舞队");
            }
            if (mStore.liveRow("teams", "teamName", name) != null) {
                return BackendStandIn.fail("该舞队名称已存在");
            }
            String id = mStore.nextId("teams");
            JsonObject team = new JsonObject();
            team.addProperty("id", id);
            team.addProperty("teamNo", id);
            team.addProperty("teamName", name);
            team.addProperty("teamCover", mStore.imgPath(form.get("teamCover")));
            team.addProperty("leadID", uid);
            for (String field : new String[]{"area", "province", "city", "region", "cardImg"}) {
                team.addProperty(field, form.get(field));
            }
            team.addProperty("danceTypes", form.get("specialty"));
            team.addProperty("teamSlogan", form.get("teamDesc"));
            team.addProperty("teamNotice", "");
            team.addProperty("pv", "0");
            JsonArray members = new JsonArray();
            members.add(uid);
            team.add("members", members);
            team.add("admins", new JsonArray());
            team.add("likes", new JsonArray());
            team.addProperty("bind_device_id", "0");
            mStore.rows("teams").add(team);
        }
        return BackendStandIn.ok("创建成功", new JsonArray());
    }
    /**
     * Teams: type 3 those whose name holds the search key or whose number is the key; any other
     * type the teams of the posted city (its name may lack the last character, "北京" for "北京市";
     * an empty city is every city), type 4 (near teams) only those of the posted district (region),
     * most visited first.
     */
    private JsonObject getTeamList(PostedForm form) {
        String uid = form.get("uid");
        String key = form.get("searchkey").trim();
        String city = form.get("city").trim();
        List<JsonObject> teams = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("teams")) {
                JsonObject team = element.getAsJsonObject();
                boolean found;
                if ("3".equals(form.get("type"))) {
                    found = !key.isEmpty() && (BackendStore.text(team, "teamName").contains(key)
                            || BackendStore.text(team, "teamNo").equals(key));
                } else {
                    found = BackendStore.text(team, "city").startsWith(city) && (!"4".equals(form.get("type"))
                            || BackendStore.text(team, "region").equals(form.get("region")));
                }
                if (found) {
                    teams.add(team);
                }
            }
            if (!"3".equals(form.get("type"))) {
                Collections.sort(teams, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Long.compare(number(BackendStore.text(b, "pv")), number(BackendStore.text(a, "pv")));
                    }
                });
            }
            JsonArray data = new JsonArray();
            int from = (page(form.get("page")) - 1) * PAGE_SIZE;
            for (int i = from; i < teams.size() && i < from + PAGE_SIZE; i++) {
                data.add(teamRow(teams.get(i), uid));
            }
            return BackendStandIn.ok("", data);
        }
    }

    /**
     * The ranking of the teams of the posted city, most visited first, as getTeamList lists them;
     * the covers are paths on the image host, which the ranking puts before them.
     */
    private JsonObject getTeamRankList(PostedForm form) {
        JsonObject answer = getTeamList(form);
        for (JsonElement element : answer.getAsJsonArray("data")) {
            JsonObject row = element.getAsJsonObject();
            row.addProperty("teamCover", mStore.imgPath(BackendStore.text(row, "teamCover")));
        }
        return answer;
    }

    /** A request to join, which waits for the leader; a user in a team can't ask. */
    private JsonObject joinDanceTeam(PostedForm form) {
        String uid = form.get("uid");
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            if (liveTeamOf(uid) != null) {
                return BackendStandIn.fail("您已加入舞队,不能再申请");
            }
            String teamId = BackendStore.text(team, "id");
            for (JsonObject apply : rowsWhere("teamApplies", "uid", uid)) {
                if (teamId.equals(BackendStore.text(apply, "teamID"))) {
                    return BackendStandIn.fail("您已申请过该舞队,请等待审核");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", mStore.nextId("teamApplies"));
            apply.addProperty("teamID", teamId);
            apply.addProperty("uid", uid);
            apply.addProperty("createTime", now());
            mStore.rows("teamApplies").add(apply);
        }
        return BackendStandIn.ok("申请成功,请等待审核", new JsonArray());
    }

    /** The user withdraws his request to join the team. */
    private JsonObject cancelTeamApply(PostedForm form) {
        synchronized (mStore) {
            if (!removeApplies(form.get("id"), form.get("uid"))) {
                return BackendStandIn.fail("没有待审核的申请");
            }
        }
        return BackendStandIn.ok("已取消申请", new JsonArray());
    }

    // ---- the team home ----

    /**
     * The team home: the team (its leader's nickname, member and message counts, whether the user
     * may apply to join and has liked it) and one page of its members' posts, newest first. The
     * first page counts as a visit: the team's views go up and the user leads its visitors.
     */
    private JsonObject getTeamhomeInfo(PostedForm form) {
        String uid = form.get("uid");
        JsonObject data = new JsonObject();
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            String teamId = BackendStore.text(team, "id");
            if (page(form.get("page")) == 1 && mStore.findUser(uid) != null) {
                visit(team, uid);
            }
            JsonObject leader = mStore.findUser(BackendStore.text(team, "leadID"));
            JsonArray members = team.getAsJsonArray("members");
            data.addProperty("teamName", BackendStore.text(team, "teamName"));
            data.addProperty("teamNo", BackendStore.text(team, "teamNo"));
            data.addProperty("teamCover", mStore.imgUrl(BackendStore.text(team, "teamCover")));
            data.addProperty("nickname", leader != null ? BackendStore.text(leader, "nickname") : "");
            data.addProperty("leadID", BackendStore.text(team, "leadID"));
            data.addProperty("teamNum", String.valueOf(members.size()));
            data.addProperty("leaveMessNum", String.valueOf(rowsWhere("teamMessages", "teamID", teamId).size()));
            data.addProperty("danceTypes", BackendStore.text(team, "danceTypes"));
            data.addProperty("pv", BackendStore.text(team, "pv"));
            data.addProperty("area", BackendStore.text(team, "area"));
            // "1" a member, "3" applied and waiting, "2" may apply (the join button shows).
            String joinState = "2";
            if (members.contains(new JsonPrimitive(uid))) {
                joinState = "1";
            } else if (hasApplied(teamId, uid)) {
                joinState = "3";
            }
            data.addProperty("joinState", joinState);
            data.addProperty("likeStatus", team.getAsJsonArray("likes").contains(new JsonPrimitive(uid)) ? "2" : "1");
            return BackendStandIn.homePage(data, page(teamPosts(team), form.get("page"), team, uid), form.get("page"));
        }
    }

    /** Keeps the user's visit (one row per user, the latest time) and counts a view. */
    private void visit(JsonObject team, String uid) {
        String teamId = BackendStore.text(team, "id");
        JsonArray visits = mStore.rows("teamVisits");
        for (int i = visits.size() - 1; i >= 0; i--) {
            JsonObject row = visits.get(i).getAsJsonObject();
            if (teamId.equals(BackendStore.text(row, "teamID")) && uid.equals(BackendStore.text(row, "uid"))) {
                visits.remove(i);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("teamID", teamId);
        row.addProperty("uid", uid);
        row.addProperty("createTime", now());
        visits.add(row);
        team.addProperty("pv", String.valueOf(number(BackendStore.text(team, "pv")) + 1));
    }

    /** Likes the team; a repeat like is refused and the like kept, as TeamHomeActivity reads it. */
    private JsonObject addDanceteamLike(PostedForm form) {
        String uid = form.get("uid");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            if (team.getAsJsonArray("likes").contains(new JsonPrimitive(uid))) {
                return BackendStandIn.fail("您已经赞过了");
            }
            team.getAsJsonArray("likes").add(uid);
        }
        return BackendStandIn.ok("点赞成功", new JsonArray());
    }

    /** The visitors of the team home, the latest first, with their badges. */
    private JsonObject getPvList(PostedForm form) {
        List<JsonObject> visits = rowsWhere("teamVisits", "teamID", form.get("teamID"));
        Collections.sort(visits, newestFirst());
        JsonArray data = new JsonArray();
        int from = (page(form.get("page")) - 1) * PAGE_SIZE;
        for (int i = from; i < visits.size() && i < from + PAGE_SIZE; i++) {
            JsonObject user = mStore.findUser(BackendStore.text(visits.get(i), "uid"));
            if (user == null) {
                continue;
            }
            JsonObject row = userRow(user);
            row.addProperty("createTime", BackendStore.text(visits.get(i), "createTime"));
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /** The team board, newest first, each message with its author and its replies. */
    private JsonObject getLeavemesslist(PostedForm form) {
        List<JsonObject> messages = rowsWhere("teamMessages", "teamID", form.get("id"));
        Collections.sort(messages, newestFirst());
        JsonArray data = new JsonArray();
        int from = (page(form.get("page")) - 1) * PAGE_SIZE;
        for (int i = from; i < messages.size() && i < from + PAGE_SIZE; i++) {
            JsonObject message = messages.get(i);
            JsonObject author = mStore.findUser(BackendStore.text(message, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStore.text(message, "id"));
            row.addProperty("uid", BackendStore.text(message, "uid"));
            row.addProperty("resid", BackendStore.text(message, "teamID"));
            row.addProperty("type", "1");
            row.addProperty("content", BackendStore.text(message, "content"));
            row.addProperty("nickname", author != null ? BackendStore.text(author, "nickname") : "");
            row.addProperty("avatar", author != null ? mStore.imgUrl(BackendStore.text(author, "avatar")) : "");
            row.addProperty("level_id", BackendStore.levelId(author));
            row.addProperty("master", "0");
            row.addProperty("daren", author != null ? BackendStore.text(author, "daren") : "0");
            row.addProperty("upvote", "0");
            row.addProperty("likeStatus", "1");
            row.addProperty("createTime", BackendStore.text(message, "createTime"));
            row.addProperty("imgUrl", "");
            row.addProperty("amount", "0");
            row.add("replyList", mStore.replyRows(message));
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /** A message on the team board. */
    private JsonObject addLeavemess(PostedForm form) {
        String uid = form.get("uid");
        String content = form.get("content").trim();
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (content.isEmpty()) {
            return BackendStandIn.fail("请输入留言内容");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            JsonObject message = new JsonObject();
            message.addProperty("id", mStore.nextId("teamMessages"));
            message.addProperty("teamID", BackendStore.text(team, "id"));
            message.addProperty("uid", uid);
            message.addProperty("content", content);
            message.addProperty("createTime", now());
            mStore.rows("teamMessages").add(message);
        }
        return BackendStandIn.ok("留言成功", new JsonArray());
    }

    /** A reply (content) of uid to reuid under the message id of the board of the team teamID. */
    private JsonObject addLeavemessReply(PostedForm form) {
        String uid = form.get("uid");
        String content = form.get("content").trim();
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if (content.isEmpty()) {
            return BackendStandIn.fail("请输入回复内容");
        }
        synchronized (mStore) {
            JsonObject message = mStore.liveRow("teamMessages", "id", form.get("id"));
            if (message == null || !form.get("teamID").equals(BackendStore.text(message, "teamID"))) {
                return BackendStandIn.fail("留言不存在");
            }
            if (!message.has("replies")) {
                message.add("replies", new JsonArray());
            }
            JsonArray replies = message.getAsJsonArray("replies");
            JsonObject reply = new JsonObject();
            reply.addProperty("id", String.valueOf(replies.size() + 1));
            reply.addProperty("uid", uid);
            reply.addProperty("reuid", form.get("reuid"));
            reply.addProperty("content", content);
            reply.addProperty("createTime", now());
            replies.add(reply);
        }
        return BackendStandIn.ok("回复成功", new JsonArray());
    }

    // ---- members and roles ----

    /** The open requests to join the team, for its leader and admins. */
    private JsonObject getApplyMemberList(PostedForm form) {
        JsonArray data = new JsonArray();
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            if (!manages(team, form.get("uid"))) {
                return BackendStandIn.fail("只有领队和管理员可以审核");
            }
            List<JsonObject> applies = rowsWhere("teamApplies", "teamID", BackendStore.text(team, "id"));
            int from = (page(form.get("page")) - 1) * PAGE_SIZE;
            for (int i = from; i < applies.size() && i < from + PAGE_SIZE; i++) {
                JsonObject user = mStore.findUser(BackendStore.text(applies.get(i), "uid"));
                JsonObject row = new JsonObject();
                row.addProperty("id", BackendStore.text(applies.get(i), "id"));
                row.addProperty("nickname", user != null ? BackendStore.text(user, "nickname") : "");
                // The screen puts the image host in front.
                row.addProperty("avatar", user != null ? BackendStore.text(user, "avatar") : "");
                data.add(row);
            }
        }
        return BackendStandIn.ok("", data);
    }

    /**
     * The leader or an admin answers a request to join (id): type 1 takes the user in, and his
     * other requests end; type 2 turns it down.
     */
    private JsonObject checkTeamMember(PostedForm form) {
        synchronized (mStore) {
            JsonObject apply = mStore.liveRow("teamApplies", "id", form.get("id"));
            if (apply == null) {
                return BackendStandIn.fail("该申请已处理");
            }
            JsonObject team = mStore.liveRow("teams", "id", BackendStore.text(apply, "teamID"));
            if (team == null || !manages(team, form.get("uid"))) {
                return BackendStandIn.fail("只有领队和管理员可以审核");
            }
            String applicant = BackendStore.text(apply, "uid");
            if ("1".equals(form.get("type"))) {
                if (liveTeamOf(applicant) != null) {
                    removeApplies(BackendStore.text(team, "id"), applicant);
                    return BackendStandIn.fail("该用户已加入其他舞队");
                }
                team.getAsJsonArray("members").add(applicant);
                removeApplies(null, applicant);
                return BackendStandIn.ok("已同意加入", new JsonArray());
            }
            removeApplies(BackendStore.text(team, "id"), applicant);
        }
        return BackendStandIn.ok("已拒绝", new JsonArray());
    }

    /** The members, the leader first, then the admins, then the others; id is the member's uid. */
    private JsonObject getNewMemberList(PostedForm form) {
        JsonArray data = new JsonArray();
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null) {
                return BackendStandIn.fail("舞队不存在");
            }
            List<String> uids = new ArrayList<String>();
            uids.add(BackendStore.text(team, "leadID"));
            for (JsonElement admin : team.getAsJsonArray("admins")) {
                if (!uids.contains(admin.getAsString())) {
                    uids.add(admin.getAsString());
                }
            }
            for (JsonElement member : team.getAsJsonArray("members")) {
                if (!uids.contains(member.getAsString())) {
                    uids.add(member.getAsString());
                }
            }
            int from = (page(form.get("page")) - 1) * PAGE_SIZE;
            for (int i = from; i < uids.size() && i < from + PAGE_SIZE; i++) {
                JsonObject user = mStore.findUser(uids.get(i));
                if (user == null) {
                    continue;
                }
                String role = relation(team, uids.get(i));
                JsonObject row = new JsonObject();
                row.addProperty("id", uids.get(i));
                row.addProperty("uid", uids.get(i));
                row.addProperty("userType", "2".equals(role) ? "2" : "4".equals(role) ? "3" : "1");
                row.addProperty("nickname", BackendStore.text(user, "nickname"));
                row.addProperty("descCard", card(team, uids.get(i)));
                row.addProperty("avatar", mStore.imgUrl(BackendStore.text(user, "avatar")));
                data.add(row);
            }
        }
        return BackendStandIn.ok("", data);
    }

    /**
     * The leader or an admin removes members (idList: [{"id": uid}, ...]); nobody removes the
     * leader, and only the leader removes admins.
     */
    private JsonObject delMember(PostedForm form) {
        String uid = form.get("uid");
        List<String> ids = idsOf(form.get("idList"));
        if (ids == null || ids.isEmpty()) {
            return BackendStandIn.fail("请选中要删除的队员");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null || !manages(team, uid)) {
                return BackendStandIn.fail("只有领队和管理员可以删除队员");
            }
            boolean leader = uid.equals(BackendStore.text(team, "leadID"));
            for (String id : ids) {
                String role = relation(team, id);
                if ("2".equals(role) || ("4".equals(role) && !leader)) {
                    return BackendStandIn.fail("不能删除领队或管理员");
                }
            }
            for (String id : ids) {
                remove(team.getAsJsonArray("members"), id);
                remove(team.getAsJsonArray("admins"), id);
            }
        }
        return BackendStandIn.ok("删除成功", new JsonArray());
    }

    /**
     * The leader names the team's admins (type 3; cidlist [{"id": uid}, ...], or "empty" for
     * none): the members listed become its admins, any others stop being admins.
     */
    private JsonObject setTeamMember(PostedForm form) {
        if ("1".equals(form.get("type"))) {
            return transferLead(form);
        }
        if (!"3".equals(form.get("type"))) {
            return BackendStandIn.fail("未知的设置");
        }
        String list = form.get("cidlist");
        List<String> ids = "empty".equals(list) ? new ArrayList<String>() : idsOf(list);
        if (ids == null) {
            return BackendStandIn.fail("请选择管理员");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("teamID"));
            if (team == null || !form.get("uid").equals(BackendStore.text(team, "leadID"))) {
                return BackendStandIn.fail("只有领队可以设置管理员");
            }
            JsonArray admins = new JsonArray();
            for (String id : ids) {
                if (!id.equals(BackendStore.text(team, "leadID"))
                        && team.getAsJsonArray("members").contains(new JsonPrimitive(id))
                        && !admins.contains(new JsonPrimitive(id))) {
                    admins.add(id);
                }
            }
            if (admins.size() > MAX_ADMINS) {
                return BackendStandIn.fail("最多设置3个管理员");
            }
            team.add("admins", admins);
        }
        return BackendStandIn.ok("设置成功", new JsonArray());
    }

    /** The leader hands the team (teamID) to one of its members (cid), who is then no admin. */
    private JsonObject transferLead(PostedForm form) {
        String cid = form.get("cid");
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("teamID"));
            if (team == null || !form.get("uid").equals(BackendStore.text(team, "leadID"))) {
                return BackendStandIn.fail("只有领队可以转让舞队");
            }
            if (cid.equals(BackendStore.text(team, "leadID"))
                    || !team.getAsJsonArray("members").contains(new JsonPrimitive(cid))) {
                return BackendStandIn.fail("请选中要转让的队员");
            }
            team.addProperty("leadID", cid);
            remove(team.getAsJsonArray("admins"), cid);
        }
        return BackendStandIn.ok("转让成功", new JsonArray());
    }

    /**
     * A member's card name in the team (descCard for the member cid), which the team pages show
     * instead of his nickname: the member himself, the leader or an admin sets it.
     */
    private JsonObject addUserCard(PostedForm form) {
        String uid = form.get("uid");
        String cid = form.get("cid").isEmpty() ? uid : form.get("cid");
        String card = form.get("descCard").trim();
        if (card.isEmpty()) {
            return BackendStandIn.fail("请输入名片");
        }
        synchronized (mStore) {
            JsonObject team = liveTeamOf(cid);
            if (team == null || !team.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
                return BackendStandIn.fail("您不是该舞队的队员");
            }
            if (!uid.equals(cid) && !manages(team, uid)) {
                return BackendStandIn.fail("只有领队和管理员可以修改队员名片");
            }
            if (!team.has("cards")) {
                team.add("cards", new JsonObject());
            }
            team.getAsJsonObject("cards").addProperty(cid, card);
        }
        return BackendStandIn.ok("修改成功", new JsonArray());
    }

    // ---- team info and notice ----

    /** The team's details for the edit page; the cover is a path on the image host. */
    private JsonObject editDanceTeam(PostedForm form) {
        JsonObject team = mStore.findRow("teams", "id", form.get("id"));
        if (team == null) {
            return BackendStandIn.fail("舞队不存在");
        }
        JsonObject data = new JsonObject();
        for (String field : new String[]{"teamName", "teamSlogan", "teamCover", "area", "province", "city", "region"}) {
            data.addProperty(field, BackendStore.text(team, field));
        }
        return BackendStandIn.ok("", data);
    }

    /** The leader or an admin saves the team's details. */
    private JsonObject updateDanceTeam(PostedForm form) {
        if (form.get("teamName").trim().isEmpty()) {
            return BackendStandIn.fail("请输入名称");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null || !manages(team, form.get("uid"))) {
                return BackendStandIn.fail("只有领队和管理员可以修改舞队信息");
            }
            for (String field : new String[]{"teamName", "teamSlogan", "province", "city", "region", "area"}) {
                team.addProperty(field, form.get(field).trim());
            }
            // The cover comes back as it was loaded (a path) or as the upload's full address.
            String cover = form.get("teamCover");
            if (!cover.isEmpty()) {
                team.addProperty("teamCover", mStore.imgPath(cover));
            }
        }
        return BackendStandIn.ok("修改成功", new JsonArray());
    }

    private JsonObject getTeamNoticeInfo(PostedForm form) {
        JsonObject team = mStore.findRow("teams", "id", form.get("id"));
        if (team == null) {
            return BackendStandIn.fail("舞队不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("teamNotice", BackendStore.text(team, "teamNotice"));
        return BackendStandIn.ok("", data);
    }

    /** The leader or an admin writes the team's notice, which the hub shows. */
    private JsonObject updateTeamNotice(PostedForm form) {
        String content = form.get("content").trim();
        if (content.isEmpty()) {
            return BackendStandIn.fail("说点什么吧~");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("id"));
            if (team == null || !manages(team, form.get("uid"))) {
                return BackendStandIn.fail("只有领队和管理员可以修改公告");
            }
            team.addProperty("teamNotice", content);
        }
        return BackendStandIn.ok("更新成功", new JsonArray());
    }

    // ---- the album ----

    /** The team's pictures in their order, at full addresses. */
    private JsonObject getTeamAlbumList(PostedForm form) {
        JsonArray data = new JsonArray();
        for (JsonObject picture : rowsWhere("teamAlbum", "teamID", form.get("team_id"))) {
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStore.text(picture, "id"));
            row.addProperty("src", mStore.imgUrl(BackendStore.text(picture, "src")));
            row.addProperty("type", 0);
            row.addProperty("status", BackendStore.text(picture, "status"));
            data.add(row);
        }
        return BackendStandIn.ok("", data);
    }

    /**
     * The leader or an admin adds pictures (path: their addresses joined by commas) to the end of
     * the album; they wait for review (status "0").
     */
    private JsonObject addTeamAlbum(PostedForm form) {
        List<String> paths = commaList(form.get("path"));
        if (paths.isEmpty()) {
            return BackendStandIn.fail("请选择照片");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("team_id"));
            if (team == null || !manages(team, form.get("uid"))) {
                return BackendStandIn.fail("只有领队和管理员可以管理相册");
            }
            for (String path : paths) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", mStore.nextId("teamAlbum"));
                picture.addProperty("teamID", BackendStore.text(team, "id"));
                picture.addProperty("src", mStore.imgPath(path));
                picture.addProperty("status", "0");
                mStore.rows("teamAlbum").add(picture);
            }
        }
        return BackendStandIn.ok("上传成功", new JsonArray());
    }

    /** The leader or an admin deletes pictures (source_id: ids joined by commas). */
    private JsonObject delTeamAlbum(PostedForm form) {
        List<String> ids = commaList(form.get("source_id"));
        if (ids.isEmpty()) {
            return BackendStandIn.fail("请选择照片");
        }
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("team_id"));
            if (team == null || !manages(team, form.get("uid"))) {
                return BackendStandIn.fail("只有领队和管理员可以管理相册");
            }
            String teamId = BackendStore.text(team, "id");
            JsonArray album = mStore.rows("teamAlbum");
            for (int i = album.size() - 1; i >= 0; i--) {
                JsonObject picture = album.get(i).getAsJsonObject();
                if (teamId.equals(BackendStore.text(picture, "teamID")) && ids.contains(BackendStore.text(picture, "id"))) {
                    album.remove(i);
                }
            }
        }
        return BackendStandIn.ok("删除成功", new JsonArray());
    }

    /** The leader or an admin puts the pictures in the posted order (ids joined by commas). */
    private JsonObject setTeamAlbumSort(PostedForm form) {
        List<String> ids = commaList(form.get("source_id"));
        synchronized (mStore) {
            JsonObject team = mStore.liveRow("teams", "id", form.get("team_id"));
            if (team == null || !manages(team, form.get("uid"))) {
                return BackendStandIn.fail("只有领队和管理员可以管理相册");
            }
            String teamId = BackendStore.text(team, "id");
            JsonArray album = mStore.rows("teamAlbum");
            List<JsonObject> sorted = new ArrayList<JsonObject>();
            for (String id : ids) {
                for (JsonElement element : album) {
                    JsonObject picture = element.getAsJsonObject();
                    if (teamId.equals(BackendStore.text(picture, "teamID")) && id.equals(BackendStore.text(picture, "id"))) {
                        sorted.add(picture);
                    }
                }
            }
            for (JsonObject picture : sorted) {
                album.remove(picture);
            }
            for (JsonObject picture : sorted) {
                album.add(picture);
            }
        }
        return BackendStandIn.ok("保存成功", new JsonArray());
    }

    // ---- the "魔方" device ----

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

    /**
     * The user's device check-ins: the credits one brings, the total, whether he checked in today
     * (sign 1) and the days of this week (Monday "1" to Sunday "7") he did.
     */
    private JsonObject getMcWeeksign(PostedForm form) {
        String uid = form.get("uid");
        List<JsonObject> signins = rowsWhere("mcSignins", "uid", uid);
        List<String> days = new ArrayList<String>();
        for (JsonObject signin : signins) {
            days.add(BackendStore.text(signin, "day"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("integral", signGiftIntegral());
        data.addProperty("totalNum", String.valueOf(signins.size()));
        data.addProperty("sign", days.contains(day(new Date())) ? 1 : 0);
        data.addProperty("level_id", BackendStore.levelId(mStore.findUser(uid)));
        JsonArray weeksign = new JsonArray();
        Calendar calendar = Calendar.getInstance();
        int today = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        calendar.add(Calendar.DAY_OF_MONTH, 1 - today);
        for (int week = 1; week <= 7; week++) {
            if (days.contains(day(calendar.getTime()))) {
                JsonObject row = new JsonObject();
                row.addProperty("week", String.valueOf(week));
                weeksign.add(row);
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        data.add("weeksign", weeksign);
        return BackendStandIn.ok("", data);
    }

    /** A device check-in of a member of a team with a bound "魔方", once a day. */
    private JsonObject addMcSignin(PostedForm form) {
        String uid = form.get("uid");
        JsonObject team = teamOf(uid);
        if (team == null || "0".equals(BackendStore.text(team, "bind_device_id"))) {
            return BackendStandIn.fail("您的舞队还没有绑定魔方");
        }
        String today = day(new Date());
        synchronized (mStore) {
            for (JsonObject signin : rowsWhere("mcSignins", "uid", uid)) {
                if (today.equals(BackendStore.text(signin, "day"))) {
                    return BackendStandIn.fail("魔方今日已签到");
                }
            }
            JsonObject signin = new JsonObject();
            signin.addProperty("uid", uid);
            signin.addProperty("day", today);
            signin.addProperty("time", form.get("time"));
            mStore.rows("mcSignins").add(signin);
        }
        return BackendStandIn.ok("签到成功", new JsonArray());
    }

    private String signGiftIntegral() {
        synchronized (mStore) {
            JsonArray rows = mStore.rows("mcSignGift");
            return rows.size() > 0 ? BackendStore.text(rows.get(0).getAsJsonObject(), "integral") : "0";
        }
    }

    private JsonObject getHotKeywords() {
        JsonObject data = new JsonObject();
        synchronized (mStore) {
            JsonArray rows = mStore.rows("hotKeywords");
            data.addProperty("keywords", rows.size() > 0 ? BackendStore.text(rows.get(0).getAsJsonObject(), "keywords") : "");
        }
        return BackendStandIn.ok("", data);
    }

    // ---- rows ----

    /** A team in the lists of teams: its leader's nickname, size and the user's relation to it. */
    private JsonObject teamRow(JsonObject team, String uid) {
        JsonObject leader = mStore.findUser(BackendStore.text(team, "leadID"));
        String teamId = BackendStore.text(team, "id");
        JsonObject row = new JsonObject();
        row.addProperty("id", teamId);
        row.addProperty("teamName", BackendStore.text(team, "teamName"));
        row.addProperty("teamCover", mStore.imgUrl(BackendStore.text(team, "teamCover")));
        row.addProperty("teamNo", BackendStore.text(team, "teamNo"));
        row.addProperty("nickname", leader != null ? BackendStore.text(leader, "nickname") : "");
        row.addProperty("teamNum", String.valueOf(team.getAsJsonArray("members").size()));
        // "1" may apply, "2" applied and waiting, "3" a member.
        String status = "1";
        if (team.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
            status = "3";
        } else if (hasApplied(teamId, uid)) {
            status = "2";
        }
        row.addProperty("gxStatus", status);
        return row;
    }

    /** A user in the member and visitor lists, with his avatar's full address and his badges. */
    private JsonObject userRow(JsonObject user) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", BackendStore.text(user, "uid"));
        row.addProperty("nickname", BackendStore.text(user, "nickname"));
        row.addProperty("avatar", mStore.imgUrl(BackendStore.text(user, "avatar")));
        row.addProperty("level_id", BackendStore.levelId(user));
        for (String level : new String[]{"loginLevel", "shareLevel", "uploadLevel", "ranklevel"}) {
            row.addProperty(level, BackendStore.text(user, level));
        }
        return row;
    }

    /** The videos of the team's members, newest first. */
    private List<JsonObject> teamPosts(JsonObject team) {
        JsonArray members = team.getAsJsonArray("members");
        List<JsonObject> posts = new ArrayList<JsonObject>();
        for (String kind : new String[]{"video", "show"}) {
            for (JsonObject video : mStore.videos(kind)) {
                if (members.contains(new JsonPrimitive(BackendStore.text(video, "uid")))) {
                    posts.add(video);
                }
            }
        }
        Collections.sort(posts, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return BackendStore.text(b, "addtime").compareTo(BackendStore.text(a, "addtime"));
            }
        });
        return posts;
    }

    /** One page of the team's posts. */
    private JsonArray page(List<JsonObject> posts, String page, JsonObject team, String viewer) {
        JsonArray rows = new JsonArray();
        int from = (page(page) - 1) * PAGE_SIZE;
        for (int i = from; i < posts.size() && i < from + PAGE_SIZE; i++) {
            rows.add(postRow(posts.get(i), team, viewer));
        }
        return rows;
    }

    /**
     * A member's video as a post of the team pages, with its author's name, team card, avatar and
     * badges, and whether the viewer follows the author.
     */
    private JsonObject postRow(JsonObject video, JsonObject team, String viewer) {
        JsonObject author = mStore.findUser(BackendStore.text(video, "uid"));
        JsonObject row = new JsonObject();
        row.addProperty("id", BackendStore.text(video, "id"));
        row.addProperty("uid", BackendStore.text(video, "uid"));
        row.addProperty("stype", "1");
        row.addProperty("title", BackendStore.text(video, "title"));
        row.addProperty("describe", BackendStore.text(video, "title"));
        // The team pages load covers and avatars as they come; the video address is a path.
        row.addProperty("cover", mStore.imgUrl(BackendStore.text(video, "cover")));
        row.addProperty("videoUrl", BackendStore.text(video, "videoUrl"));
        row.addProperty("sImages", "");
        row.addProperty("avatar", author != null ? mStore.imgUrl(BackendStore.text(author, "avatar")) : "");
        row.addProperty("nickname", author != null ? BackendStore.text(author, "nickname") : "");
        row.addProperty("descCard", card(team, BackendStore.text(video, "uid")));
        row.addProperty("site", BackendStore.text(team, "area"));
        row.addProperty("teamID", BackendStore.text(team, "id"));
        row.addProperty("teamName", BackendStore.text(team, "teamName"));
        row.addProperty("clickNum", BackendStore.text(video, "clickNum"));
        row.addProperty("shareNum", BackendStore.text(video, "shareNum"));
        row.addProperty("createTime", seconds(BackendStore.text(video, "addtime")));
        row.addProperty("concern", following(viewer, BackendStore.text(video, "uid")) ? "2" : "1");
        row.addProperty("master", author != null && !BackendStore.text(author, "master").isEmpty()
                ? BackendStore.text(author, "master") : "0");
        row.addProperty("daren", author != null ? BackendStore.text(author, "daren") : "0");
        row.addProperty("level_id", BackendStore.levelId(author));
        for (String level : new String[]{"loginLevel", "shareLevel", "uploadLevel", "ranklevel"}) {
            row.addProperty(level, author != null ? BackendStore.text(author, level) : "0");
        }
        return row;
    }

    // ---- helpers ----

    /** The user's relation to the team: "2" leader, "4" admin, "3" member, "1" none. */
    private static String relation(JsonObject team, String uid) {
        if (uid.equals(BackendStore.text(team, "leadID"))) {
            return "2";
        }
        if (!team.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
            return "1";
        }
        return team.getAsJsonArray("admins").contains(new JsonPrimitive(uid)) ? "4" : "3";
    }

    /** The member's card name in the team, "" when he set none. */
    private static String card(JsonObject team, String uid) {
        return team.has("cards") ? BackendStore.text(team.getAsJsonObject("cards"), uid) : "";
    }

    /** Whether uid follows buid (the social area's "follows"). */
    private boolean following(String uid, String buid) {
        for (JsonObject follow : rowsWhere("follows", "uid", uid)) {
            if (buid.equals(BackendStore.text(follow, "buid"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user leads the team or is one of its admins. */
    private static boolean manages(JsonObject team, String uid) {
        String relation = relation(team, uid);
        return "2".equals(relation) || "4".equals(relation);
    }

    /** The team's place among all teams by views, from 1 (called under the store's lock). */
    private int rankByVisits(JsonObject team) {
        long views = number(BackendStore.text(team, "pv"));
        int rank = 1;
        for (JsonElement element : mStore.rows("teams")) {
            if (number(BackendStore.text(element.getAsJsonObject(), "pv")) > views) {
                rank++;
            }
        }
        return rank;
    }

    private boolean hasApplied(String teamId, String uid) {
        for (JsonObject apply : rowsWhere("teamApplies", "uid", uid)) {
            if (teamId.equals(BackendStore.text(apply, "teamID"))) {
                return true;
            }
        }
        return false;
    }

    /** Ends the user's requests to join the team, or to any team when teamId is null. */
    private boolean removeApplies(String teamId, String uid) {
        boolean removed = false;
        synchronized (mStore) {
            JsonArray applies = mStore.rows("teamApplies");
            for (int i = applies.size() - 1; i >= 0; i--) {
                JsonObject apply = applies.get(i).getAsJsonObject();
                if (uid.equals(BackendStore.text(apply, "uid"))
                        && (teamId == null || teamId.equals(BackendStore.text(apply, "teamID")))) {
                    applies.remove(i);
                    removed = true;
                }
            }
        }
        return removed;
    }

    /** Takes the uid out of the list; false when it was not in it. */
    private static boolean remove(JsonArray uids, String uid) {
        return uids.remove(new JsonPrimitive(uid));
    }

    /** The uids of a posted list [{"id": "..."}, ...]; null when it is not such a list. */
    private static List<String> idsOf(String json) {
        List<String> ids = new ArrayList<String>();
        try {
            for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                ids.add(BackendStore.text(element.getAsJsonObject(), "id"));
            }
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
        return ids;
    }

    private static List<String> commaList(String text) {
        List<String> items = new ArrayList<String>();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    /** The stored team that has the user among its members, or null; under the store's lock. */
    private JsonObject liveTeamOf(String uid) {
        for (JsonElement element : mStore.rows("teams")) {
            JsonObject team = element.getAsJsonObject();
            if (team.getAsJsonArray("members").contains(new JsonPrimitive(uid))) {
                return team;
            }
        }
        return null;
    }

    /** A copy of the team that has the user among its members, or null. */
    private JsonObject teamOf(String uid) {
        synchronized (mStore) {
            JsonObject team = liveTeamOf(uid);
            return team != null ? team.deepCopy() : null;
        }
    }

    /** Copies of the rows under key whose field has this value, in stored order. */
    private List<JsonObject> rowsWhere(String key, String field, String value) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows(key)) {
                JsonObject row = element.getAsJsonObject();
                if (value.equals(BackendStore.text(row, field))) {
                    rows.add(row.deepCopy());
                }
            }
        }
        return rows;
    }

    /** Newest createTime (Unix seconds) first. */
    private static Comparator<JsonObject> newestFirst() {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(number(BackendStore.text(b, "createTime")), number(BackendStore.text(a, "createTime")));
            }
        };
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


    /** The page number posted (from 1); 1 for anything else. */
    private static int page(String text) {
        return text.matches("\\d{1,6}") && Integer.parseInt(text) > 0 ? Integer.parseInt(text) : 1;
    }

    /** A whole number in text; 0 for anything else. */
    private static long number(String text) {
        return text.matches("\\d{1,18}") ? Long.parseLong(text) : 0;
    }

    /** Now in Unix seconds, as text. */
    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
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
