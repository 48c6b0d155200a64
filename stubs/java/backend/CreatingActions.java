/*
 * Stands in for the app's backend, which can't be had: the actions of creating content: music for recording, backgrounds, title clips, video upload, image posts.
 * Their data is in stubs/backend/seed.json or a seed-<area>.json beside it: danceMusic (the songs),
 * backdrops (the recording backgrounds) and titleClips (the title clips that may go in front of a
 * recorded video: adv_title, adv_notes, adv_video and adv_img, paths on the video host).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class CreatingActions implements Actions {

    private static final int DEFAULT_PERNUMBER = 10;

    private final BackendStore mStore;

    CreatingActions(BackendStore store) {
        mStore = store;
    }

    @Override
    public JsonObject answer(String action, PostedForm form) {
        switch (action) {
            case "getMusicList":
                return getMusicList(form);
            case "getBackdropList":
                return getBackdropList(form);
            case "getAdvList":
                return copy("titleClips");
            case "getHotMusicList":
                return copy("danceMusic");
            case "getMusicKeywords":
                return getMusicKeywords();
            case "fileUpload":
                return fileUpload(form);
            case "Square/addSquareUpdate":
                return addSquareUpdate(form);
            default:
                return null;
        }
    }

    /** One page of the dance songs, found by title or performer when a searchkey is posted. */
    private JsonObject getMusicList(PostedForm form) {
        String searchkey = form.get("searchkey");
        int size = positive(form.get("pernumber"), DEFAULT_PERNUMBER);
        int from = (positive(form.get("page"), 1) - 1) * size;
        JsonArray list = new JsonArray();
        int found = 0;
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("danceMusic")) {
                JsonObject song = element.getAsJsonObject();
                if (!BackendStore.text(song, "title").contains(searchkey)
                        && !BackendStore.text(song, "performer").contains(searchkey)) {
                    continue;
                }
                if (found >= from && found < from + size) {
                    list.add(song.deepCopy());
                }
                found++;
            }
        }
        return BackendStandIn.ok("", list);
    }

    /**
     * One page of the recording backgrounds of a kind (BackPicBean): type "1" still pictures
     * (cover), "2" animated ones (a zip of frames in fileUrl, its folder name in describe).
     */
    private JsonObject getBackdropList(PostedForm form) {
        String type = form.get("type");
        int size = positive(form.get("pernumber"), DEFAULT_PERNUMBER);
        int from = (positive(form.get("page"), 1) - 1) * size;
        JsonArray list = new JsonArray();
        int found = 0;
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("backdrops")) {
                JsonObject backdrop = element.getAsJsonObject();
                if (!type.equals(BackendStore.text(backdrop, "type"))) {
                    continue;
                }
                if (found >= from && found < from + size) {
                    list.add(backdrop.deepCopy());
                }
                found++;
            }
        }
        return BackendStandIn.ok("", list);
    }

    /** The rows under key, as they are stored. */
    private JsonObject copy(String key) {
        synchronized (mStore) {
            return BackendStandIn.ok("", mStore.rows(key).deepCopy());
        }
    }

    /** The titles of the songs, which the old music search suggests from (MusicWordsVerCodeBean). */
    private JsonObject getMusicKeywords() {
        JsonArray list = new JsonArray();
        synchronized (mStore) {
            for (JsonElement element : mStore.rows("danceMusic")) {
                JsonObject row = new JsonObject();
                row.addProperty("title", BackendStore.text(element.getAsJsonObject(), "title"));
                list.add(row);
            }
        }
        return BackendStandIn.ok("", list);
    }

    /** Keeps an uploaded file (a video) on the image host; its address comes back in imgurl. */
    private JsonObject fileUpload(PostedForm form) {
        PostedForm.FilePart file = form.file("file");
        if (file == null || file.bytes.length == 0) {
            return BackendStandIn.fail("请选择文件");
        }
        JsonObject data = new JsonObject();
        data.addProperty("imgurl", mStore.imgHost() + mStore.saveUpload(file.fileName, file.bytes));
        return BackendStandIn.ok("上传成功", data);
    }

    /**
     * A square post by uid: type 1 a video (videoUrl, cover), type 3 pictures (sImages). It is
     * kept in the squares and waits for review (status 0) before the square shows it.
     */
    private JsonObject addSquareUpdate(PostedForm form) {
        String uid = form.get("uid");
        String type = form.get("type");
        if (mStore.findUser(uid) == null) {
            return BackendStandIn.fail("请先登录");
        }
        if ("1".equals(type) ? form.get("videoUrl").isEmpty() : form.get("sImages").isEmpty()) {
            return BackendStandIn.fail("请选择上传的内容");
        }
        JsonObject post = new JsonObject();
        post.addProperty("uid", uid);
        post.addProperty("type", type);
        post.addProperty("stype", type);
        for (String field : new String[]{"vtype", "playTime", "aid", "describe", "sourcecategory", "site"}) {
            post.addProperty(field, form.get(field));
        }
        post.addProperty("title", "");
        post.addProperty("cover", mStore.imgPath(form.get("cover")));
        post.addProperty("videoUrl", mStore.imgPath(form.get("videoUrl")));
        StringBuilder images = new StringBuilder();
        for (String image : form.get("sImages").split(",")) {
            if (!image.isEmpty()) {
                images.append(images.length() > 0 ? "," : "").append(mStore.imgPath(image));
            }
        }
        post.addProperty("sImages", images.toString());
        post.addProperty("teamID", "");
        post.addProperty("teamName", "");
        post.addProperty("clickNum", "0");
        post.addProperty("shareNum", "0");
        post.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        post.addProperty("status", "0");
        synchronized (mStore) {
            post.addProperty("id", mStore.nextId("squares"));
            mStore.rows("squares").add(post);
        }
        return BackendStandIn.ok("发布成功", new JsonArray());
    }

    private static int positive(String text, int otherwise) {
        if (text.matches("\\d{1,6}") && Integer.parseInt(text) > 0) {
            return Integer.parseInt(text);
        }
        return otherwise;
    }
}
