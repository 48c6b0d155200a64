/*
 * Stands in for the app's backend, which can't be had: the backend's data, kept in memory. It is
 * seeded from a plain JSON file (stubs/backend/seed.json) and changed by the app's writes. Rows
 * are kept as Gson JSON objects with the field names of the replies, so the server can hand them
 * out as they are. Every method is synchronized: the server answers on several threads.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class BackendStore {

    /** The message kinds that getMessageStatus counts, named as in its reply. */
    public static final String[] MESSAGE_KINDS = {"sNum", "tNum", "uNum", "lNum", "userNum"};

    private final JsonObject mSeed;
    private final JsonArray mUsers;
    private final JsonArray mVideos;
    private final JsonArray mCourses;
    private final JsonArray mMessages;
    /** Codes sent by getVercode, by phone number; the seed's test numbers have fixed codes. */
    private final Map<String, String> mVercodes = new HashMap<String, String>();
    /** Signed days (yyyy-MM-dd) by uid. */
    private final Map<String, Set<String>> mSignins = new HashMap<String, Set<String>>();
    /** Uploaded files by their path on the image host. */
    private final Map<String, byte[]> mUploads = new HashMap<String, byte[]>();
    private final Random mRandom = new Random();
    private int mNextUpload = 1;

    public BackendStore(File seedFile) throws IOException {
        mSeed = read(seedFile);
        // The data of each area of actions may stand in a file of its own beside the seed,
        // seed-<area>.json; its top-level keys join the seed's.
        File[] parts = seedFile.getAbsoluteFile().getParentFile().listFiles();
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (File part : parts) {
                if (part.getName().startsWith("seed-") && part.getName().endsWith(".json")) {
                    for (Map.Entry<String, JsonElement> entry : read(part).entrySet()) {
                        mSeed.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        mUsers = array("users");
        mVideos = array("videos");
        mCourses = array("courses");
        mMessages = array("messages");
        JsonObject testCodes = object("testVercodes");
        for (Map.Entry<String, JsonElement> entry : testCodes.entrySet()) {
            mVercodes.put(entry.getKey(), entry.getValue().getAsString());
        }
    }

    // ---- fixed parts of the seed ----

    /** The boot data: apiInfo, appinfo, startpageInfo, tsstartpageInfo. */
    public synchronized JsonObject boot() {
        return object("boot").deepCopy();
    }

    /** Address of the image host, without a trailing slash. */
    public synchronized String imgHost() {
        return text(object("boot").getAsJsonObject("apiInfo"), "imgUrl");
    }

    /** Full address on the image host for a stored path; full addresses stay as they are. */
    public String imgUrl(String path) {
        if (path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return imgHost() + path;
    }

    /** Path on the image host of an address on it (the lists put the host before it); other addresses stay. */
    public String imgPath(String url) {
        String host = imgHost();
        return url.startsWith(host) ? url.substring(host.length()) : url;
    }

    /**
     * The replies under a comment, or a board or guestbook message (its "replies": id, uid, reuid,
     * content, createTime), as the lists read them, with the names and the replier's avatar.
     */
    public JsonArray replyRows(JsonObject message) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : message.has("replies") ? message.getAsJsonArray("replies") : new JsonArray()) {
            JsonObject reply = element.getAsJsonObject();
            JsonObject from = findUser(text(reply, "uid"));
            JsonObject to = findUser(text(reply, "reuid"));
            JsonObject row = new JsonObject();
            row.addProperty("id", text(reply, "id"));
            row.addProperty("uid", text(reply, "uid"));
            row.addProperty("nickname", from != null ? text(from, "nickname") : "");
            row.addProperty("avatar", from != null ? imgUrl(text(from, "avatar")) : "");
            row.addProperty("reuid", text(reply, "reuid"));
            row.addProperty("renickname", to != null ? text(to, "nickname") : "");
            row.addProperty("content", text(reply, "content"));
            row.addProperty("createTime", text(reply, "createTime"));
            rows.add(row);
        }
        return rows;
    }

    /** The about-us texts: weixin, weibo, tel, regAgreement, useAgreement. */
    public synchronized JsonObject appInfo() {
        return object("appInfo").deepCopy();
    }

    public synchronized JsonArray squareThemes() {
        return array("squareThemes").deepCopy();
    }

    public synchronized JsonArray videoSorts() {
        return array("videoSorts").deepCopy();
    }

    public synchronized JsonArray banners() {
        return array("banners").deepCopy();
    }

    /** The ad picture of the home page, or null when the seed has none. */
    public synchronized JsonObject adPosition() {
        return mSeed.has("adPosition") ? mSeed.getAsJsonObject("adPosition").deepCopy() : null;
    }

    /** Today's sign-in gift: id, flower, integral. */
    public synchronized JsonObject signGift() {
        return object("signGift").deepCopy();
    }

    // ---- users ----

    /** A copy of the user with this uid, or null. */
    public synchronized JsonObject findUser(String uid) {
        return copy(find(mUsers, "uid", uid));
    }

    /** A copy of the user registered with this phone number, or null. */
    public synchronized JsonObject findUserByPhone(String userName) {
        return copy(find(mUsers, "userName", userName));
    }

    /** A copy of the user bound to this WeChat openid, or null. */
    public synchronized JsonObject findUserByOpenid(String openid) {
        return copy(find(mUsers, "openid", openid));
    }

    /**
     * Registers a phone number: the next free uid, a nickname from the number's last four digits,
     * the default avatar and zero points. Gives a copy; the caller may then set the posted profile
     * fields with setUserField.
     */
    public synchronized JsonObject addUser(String userName) {
        long uid = 10000;
        for (JsonElement element : mUsers) {
            uid = Math.max(uid, Long.parseLong(text(element.getAsJsonObject(), "uid")));
        }
        uid++;
        String tail = userName.length() > 4 ? userName.substring(userName.length() - 4) : userName;
        JsonObject user = new JsonObject();
        user.addProperty("uid", String.valueOf(uid));
        user.addProperty("userName", userName);
        user.addProperty("name", "");
        user.addProperty("nickname", "舞友" + tail);
        user.addProperty("avatar", text(mSeed, "defaultAvatar"));
        user.addProperty("sex", "0");
        user.addProperty("age", "0");
        user.addProperty("invitcode", "TB" + uid);
        user.addProperty("integral", "0");
        user.addProperty("flower_amount", "0");
        user.addProperty("expper", "0");
        user.addProperty("userLevel", "1");
        user.addProperty("ranklevel", "0");
        user.addProperty("shareLevel", "0");
        user.addProperty("loginLevel", "0");
        user.addProperty("uploadLevel", "0");
        user.addProperty("daren", "0");
        user.addProperty("openid", "");
        user.addProperty("identification", "");
        user.addProperty("registrationid", "");
        user.addProperty("coin_amount", "0");
        user.addProperty("get_coin_amount", "0");
        user.addProperty("frozen_status", "1");
        user.addProperty("level_id", "0");
        user.addProperty("level_number", "0");
        mUsers.add(user);
        return user.deepCopy();
    }

    /** Sets a field of the stored user with this uid; false when there is no such user. */
    public synchronized boolean setUserField(String uid, String field, String value) {
        JsonObject user = find(mUsers, "uid", uid);
        if (user == null) {
            return false;
        }
        user.addProperty(field, value);
        return true;
    }

    // ---- verification codes ----

    /** Makes and keeps a four-digit code for the number; a test number keeps its fixed code. */
    public synchronized String issueVercode(String tel) {
        String code = mVercodes.get(tel);
        if (code == null || !fixedVercode(tel)) {
            code = String.valueOf(1000 + mRandom.nextInt(9000));
            mVercodes.put(tel, code);
        }
        return code;
    }

    /** The last code sent to the number, or null; tests read it as the SMS would be read. */
    public synchronized String vercode(String tel) {
        return mVercodes.get(tel);
    }

    public synchronized boolean checkVercode(String tel, String code) {
        String sent = mVercodes.get(tel);
        return sent != null && sent.equals(code);
    }

    private boolean fixedVercode(String tel) {
        return object("testVercodes").has(tel);
    }

    // ---- videos and courses ----

    /** The videos of the given kind ("video" or "show"), newest first. */
    public synchronized List<JsonObject> videos(String kind) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement element : mVideos) {
            JsonObject video = element.getAsJsonObject();
            if (kind.equals(text(video, "kind"))) {
                list.add(video.deepCopy());
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "addtime").compareTo(text(a, "addtime"));
            }
        });
        return list;
    }

    public synchronized List<JsonObject> courses() {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement element : mCourses) {
            list.add(element.getAsJsonObject().deepCopy());
        }
        return list;
    }

    // ---- messages ----

    /** Number of unread messages of the user for each kind of MESSAGE_KINDS. */
    public synchronized Map<String, Integer> unreadCounts(String uid) {
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (String kind : MESSAGE_KINDS) {
            counts.put(kind, 0);
        }
        for (JsonElement element : mMessages) {
            JsonObject message = element.getAsJsonObject();
            String kind = text(message, "kind");
            boolean read = message.has("read") && message.get("read").getAsBoolean();
            if (text(message, "uid").equals(uid) && counts.containsKey(kind) && !read) {
                counts.put(kind, counts.get(kind) + 1);
            }
        }
        return counts;
    }

    /**
     * Leaves uid an unread message of a kind of MESSAGE_KINDS from the user who acted (from), about
     * a video or square post (resid; "" for none); none when uid is that user.
     */
    public synchronized void addMessage(String uid, String kind, String from, String title, String content,
            String resid) {
        if (uid.isEmpty() || uid.equals(from)) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId("messages"));
        message.addProperty("uid", uid);
        message.addProperty("kind", kind);
        message.addProperty("read", false);
        message.addProperty("from", from);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("resid", resid);
        // A video's; a square post's own stype goes with it in the lists.
        message.addProperty("stype", "1");
        message.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        mMessages.add(message);
    }

    // ---- sign-in ----

    public synchronized boolean signedToday(String uid) {
        return signins(uid).contains(day(new Date()));
    }

    /** Days of the current week (Monday "1" to Sunday "7") on which the user signed. */
    public synchronized List<String> signedWeekdays(String uid) {
        List<String> days = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int today = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        calendar.add(Calendar.DAY_OF_MONTH, 1 - today);
        Set<String> signed = signins(uid);
        for (int week = 1; week <= 7; week++) {
            if (signed.contains(day(calendar.getTime()))) {
                days.add(String.valueOf(week));
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Keeps today's sign-in of the user; false when the user signed today already. */
    public synchronized boolean addSignin(String uid) {
        return signins(uid).add(day(new Date()));
    }

    public synchronized int signedDays(String uid) {
        return signins(uid).size();
    }

    private Set<String> signins(String uid) {
        Set<String> days = mSignins.get(uid);
        if (days == null) {
            days = new TreeSet<String>();
            mSignins.put(uid, days);
        }
        return days;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    // ---- uploads ----

    /** Keeps an uploaded file and gives its path on the image host, e.g. "/upload/3.jpg". */
    public synchronized String saveUpload(String fileName, byte[] bytes) {
        String ext = "";
        int dot = fileName != null ? fileName.lastIndexOf('.') : -1;
        if (dot >= 0) {
            ext = fileName.substring(dot).toLowerCase(Locale.US);
        }
        String path = "/upload/" + (mNextUpload++) + ext;
        mUploads.put(path, bytes);
        return path;
    }

    /** The bytes of an uploaded file, or null. */
    public synchronized byte[] upload(String path) {
        return mUploads.get(path);
    }

    // ---- rows of the other areas (see Actions) ----

    /**
     * The stored rows under this key of the seed, live: an area changes them only while it holds
     * the store's lock (synchronized (store) { ... }) and hands out copies.
     */
    public synchronized JsonArray rows(String key) {
        return array(key);
    }

    /**
     * The table that counts the gifts to the work sid: a square post's own (posts are looked up
     * first, as likes are), else the videos'.
     */
    public synchronized String giftsKey(String sid) {
        return findRow("squares", "id", sid) != null ? "squareGifts" : "videoGifts";
    }

    /** A copy of the first row under key whose field has this value, or null. */
    public synchronized JsonObject findRow(String key, String field, String value) {
        return copy(find(array(key), field, value));
    }

    /** The stored row (not a copy) under key whose field has this value, or null; the caller holds the store's lock. */
    public synchronized JsonObject liveRow(String key, String field, String value) {
        return find(array(key), field, value);
    }

    /** The stored object (not a copy) under this key of the seed; the caller holds the store's lock. */
    public synchronized JsonObject liveObject(String key) {
        return object(key);
    }

    /**
     * Whether a file at this path of a content host is the store's: an upload, or a path (or full
     * address) that some row names, alone or in a comma-joined list.
     */
    public synchronized boolean holds(String path) {
        return mUploads.containsKey(path) || names(mSeed, path);
    }

    private boolean names(JsonElement element, String path) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (names(entry.getValue(), path)) {
                    return true;
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (names(item, path)) {
                    return true;
                }
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            for (String value : element.getAsString().split(",")) {
                String named = value.trim();
                int scheme = named.indexOf("://");
                if (scheme >= 0) {
                    int slash = named.indexOf('/', scheme + 3);
                    named = slash >= 0 ? named.substring(slash) : "/";
                }
                if (named.equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next free whole-number id among the rows under key (ids start at 1). */
    public synchronized String nextId(String key) {
        long id = 0;
        for (JsonElement element : array(key)) {
            String text = text(element.getAsJsonObject(), "id");
            if (text.matches("\\d{1,18}")) {
                id = Math.max(id, Long.parseLong(text));
            }
        }
        return String.valueOf(id + 1);
    }

    // ---- helpers ----

    private static JsonObject read(File file) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
        try {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
    }

    /** The member-card level of a user row (0 none, 1 silver, 2 gold); 0 for a missing user. */
    public static int levelId(JsonObject user) {
        String level = user != null ? text(user, "level_id") : "";
        return level.matches("\\d{1,3}") ? Integer.parseInt(level) : 0;
    }

    /** A whole-number field of a row (coins, credits); 0 when it is missing or not a number. */
    public static long amount(JsonObject row, String field) {
        String value = row != null ? text(row, field) : "";
        return value.matches("\\d{1,18}") ? Long.parseLong(value) : 0;
    }

    /** A string field of a row; "" when it is missing or null. */
    public static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject copy(JsonObject row) {
        return row == null ? null : row.deepCopy();
    }

    private static JsonObject find(JsonArray rows, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (value.equals(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    private JsonArray array(String name) {
        JsonArray array = mSeed.getAsJsonArray(name);
        if (array == null) {
            array = new JsonArray();
            mSeed.add(name, array);
        }
        return array;
    }

    private JsonObject object(String name) {
        JsonObject object = mSeed.getAsJsonObject(name);
        if (object == null) {
            object = new JsonObject();
            mSeed.add(name, object);
        }
        return object;
    }
}
