/*
 * Sends the app's server calls. A lazily created singleton builds one form POST per operation with
 * OkGo, and each POST goes to a single shared endpoint, where the form field "action" picks the
 * server operation. Callers get the shared object from getInstance, which also re-reads the
 * endpoint from MyConstants.API_HOST, or a built-in fallback, into the static homeUrl on each
 * call; homeUrl stays null until getInstance has run. Each request method copies chosen getters of
 * a MyBaseRequst into named form fields, sometimes under a different key or with fixed values. It
 * then hands the caller's StringCallback to execute, which runs the request asynchronously and
 * delivers the response body as a String. The private isNull helper turns null into an empty
 * string for the fields that should go out blank rather than be passed through.
 */
package com.ralleno.squaredance.model.server;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

/**
 * Implements IDanceServer and keeps no per-request state. The one instance only turns request
 * objects into form posts, and every request reads the shared static endpoint at the moment it is
 * built.
 */
public class DanceServer implements IDanceServer {


    /**
     * Shared instance. It is created on the first getInstance call and the same object is returned
     * on later calls.
     */
    public static DanceServer instance;
    /**
     * Fallback endpoint, used by getInstance whenever MyConstants.API_HOST is null.
     */
    private static String defaultUrl = "https://app.dance-api.example/Apiand/Index/apppost";
    /**
     * Endpoint that the request methods post to. It is static and written only inside getInstance,
     * so a later change to MyConstants.API_HOST reaches requests only after getInstance is called
     * again.
     */
    private static String homeUrl;

    /**
     * Synchronized, so two threads calling at once cannot each create an instance; the homeUrl
     * update runs under the same lock.
     */
    public static synchronized DanceServer getInstance() {
        // Lazy creation. The first call builds the object and later calls skip this block.
        if (instance == null) {
            instance = new DanceServer();
        }
        // Recomputed on every call rather than once. A non-null API_HOST wins; otherwise
        // defaultUrl is used. Example: with API_HOST null, homeUrl becomes defaultUrl. If API_HOST
        // is set afterwards, the next getInstance call switches all following requests to it.
        homeUrl = MyConstants.API_HOST != null ? MyConstants.API_HOST : defaultUrl;
        return instance;
    }

    /**
     * 获取广场列表
     *
     * @param getSquareList
     * @param callback
     */
    @Override
    public void getSquareList(MyBaseRequst getSquareList, StringCallback callback) {
        // Unlike most methods here, the action name comes from the request object via getAction
        // instead of a fixed string. It is the only field sent, so the caller chooses which
        // operation this post runs.
        OkGo.<String>post(homeUrl)
                .params("action", getSquareList.getAction())
                .execute(callback);
    }

    /**
     * 我的视频列表
     *
     * @param getMyVideoList
     * @param stringCallback
     */
    @Override
    public void getMyVideoList(MyBaseRequst getMyVideoList, StringCallback stringCallback) {
        // Posts action getMyVideoList with just the user id. No paging fields are included in this
        // request.
        OkGo.<String>post(homeUrl)
                .params("action", "getMyVideoList")
                .params("uid", getMyVideoList.getUid())
                .execute(stringCallback);
    }

    /**
     * 发布评论回复
     *
     * @param addCommentReply
     * @param stringCallback
     */
    @Override
    public void addCommentReply(MyBaseRequst addCommentReply, StringCallback stringCallback) {
        // Form fields map one-to-one onto same-named getters: uid, id, resid, reuid and content.
        // None pass through isNull, so a null from a getter is handed to params unchanged.
        // addCourseCommentReply sends the identical set under its own action.
        OkGo.<String>post(homeUrl)
                .params("action", "addCommentReply")
                .params("uid", addCommentReply.getUid())
                .params("id", addCommentReply.getId())
                .params("resid", addCommentReply.getResid())
                .params("reuid", addCommentReply.getReuid())
                .params("content", addCommentReply.getContent())
                .execute(stringCallback);
    }

    /**
     * 点赞
     *
     * @param addCommentLike
     * @param stringCallback
     */
    @Override
    public void addCommentLike(MyBaseRequst addCommentLike, StringCallback stringCallback) {
        // Sends the same fields as addCommentReply minus reuid and content. addCourseCommentLike
        // sends exactly these three under a different action name.
        OkGo.<String>post(homeUrl)
                .params("action", "addCommentLike")
                .params("uid", addCommentLike.getUid())
                .params("id", addCommentLike.getId())
                .params("resid", addCommentLike.getResid())
                .execute(stringCallback);
    }



    /**
     * 上传广场视频
     *
     * @param videoSquare
     * @param stringCallback
     */
    @Override
    public void addSquareVideo(MyBaseRequst videoSquare, StringCallback stringCallback) {
        // Sends action addSquare with the fixed type value "1" plus uid, videoUrl and describe.
        // The addSquare method below posts a different action, Square/addSquareUpdate, despite its
        // name.
        OkGo.<String>post(homeUrl)
                .params("action", "addSquare")
                .params("type", "1")
                .params("uid", videoSquare.getUid())
                .params("videoUrl", videoSquare.getVideoUrl())
                .params("describe", videoSquare.getDescribe())
                .execute(stringCallback);
    }

    /**
     * Takes no request object, so only the action field goes out. The posted action name,
     * getSquarethemeList, differs from the method name.
     */
    @Override
    public void getThemeList(StringCallback callBack) {
        OkGo.<String>post(homeUrl)
                .params("action", "getSquarethemeList")
                .execute(callBack);
    }

    /*
        发布广场（无视频地址）
     */
    @Override
    public void addSquare(MyBaseRequst addSquare, StringCallback callBack) {
        // Shares the action Square/addSquareUpdate with addSquareUpdate. This one sends type "3"
        // and a blank videoUrl, and runs describe and cover through isNull. addSquareUpdate
        // instead sends type "1", the real videoUrl, and describe and cover as returned. In both,
        // aid, sourcecategory, site and sImages go through isNull, so a null in any of them is
        // posted as an empty string.
        OkGo.<String>post(homeUrl)
                .params("action", "Square/addSquareUpdate")
                .params("vtype", addSquare.getVtype())
                .params("playTime", addSquare.getPlayTime())
                .params("uid", addSquare.getUid())
                .params("aid", isNull(addSquare.getAid()))
                .params("videoUrl", "")
                .params("describe", isNull(addSquare.getDescribe()))
                .params("sourcecategory", isNull(addSquare.getSourcecategory()))
                .params("site", isNull(addSquare.getSite()))
                .params("type", "3")
                .params("cover", isNull(addSquare.getCover()))
                .params("sImages", isNull(addSquare.getsImages()))
                .params("token", addSquare.getToken())
                .execute(callBack);
    }

    /*
        发布广场视频
     */
    @Override
    public void addSquareUpdate(MyBaseRequst squareUpdate, StringCallback callBack) {
        // Here vtype, playTime, uid, videoUrl, describe, cover and token are passed exactly as the
        // getters return them; only aid, sourcecategory, site and sImages are blanked by isNull.
        // Example: with getAid() null and getCover() null, aid is sent as "" while cover is handed
        // to params as null.
        OkGo.<String>post(homeUrl)
                .params("action", "Square/addSquareUpdate")
                .params("vtype", squareUpdate.getVtype())
                .params("playTime", squareUpdate.getPlayTime())
                .params("uid", squareUpdate.getUid())
                .params("aid", isNull(squareUpdate.getAid()))
                .params("videoUrl", squareUpdate.getVideoUrl())
                .params("describe", squareUpdate.getDescribe())
                .params("sourcecategory", isNull(squareUpdate.getSourcecategory()))
                .params("site", isNull(squareUpdate.getSite()))
                .params("type", "1")
                .params("cover", squareUpdate.getCover())
                .params("sImages", isNull(squareUpdate.getsImages()))
                .params("token", squareUpdate.getToken())
                .execute(callBack);
    }

    /**
     * 获取热门音乐列表
     *
     * @param callBack
     */
    @Override
    public void getHotMusicList(StringCallback callBack) {
        // Action-only request: no user, paging or filter fields are attached.
        OkGo.<String>post(homeUrl)
                .params("action", "getHotMusicList")
                .execute(callBack);
    }

    /**
     * 获取音乐关键字
     *
     * @param callBack
     */
    @Override
    public void getMusicKeywords(StringCallback callBack) {
        // Action-only request, built like getHotMusicList.
        OkGo.<String>post(homeUrl)
                .params("action", "getMusicKeywords")
                .execute(callBack);
    }

    /**
     * 获取相关搜索列表
     *
     * @param callBack
     */
    @Override
    public void getAboutSearchList(StringCallback callBack) {
        // Action-only request; no search text is sent with it.
        OkGo.<String>post(homeUrl)
                .params("action", "getAboutSearchList")
                .execute(callBack);
    }

    @Override
    public void getMusicSort(StringCallback callBack) {
        // Action-only request for the getMusicSort operation.
        OkGo.<String>post(homeUrl)
                .params("action", "getMusicSort")
                .execute(callBack);
    }

    /**
     * @param rankListRequst 获取排行榜列表
     * @param callBack
     */
    @Override
    public void appRankList(MyBaseRequst rankListRequst, StringCallback callBack) {
        // Sends type and subtype straight from the request with no null conversion. These two
        // values are the only inputs that select which ranking is asked for.
        OkGo.<String>post(homeUrl)
                .params("action", "appRankList")
                .params("type", rankListRequst.getType())
                .params("subtype", rankListRequst.getSubtype())
                .execute(callBack);

    }

    /*
        每日签到
     */
    @Override
    public void addDaySign(MyBaseRequst addDaySign, StringCallback callback) {
        // Posts uid and id. GetSignState sends the same pair under action getSignState.
        OkGo.<String>post(homeUrl)
                .params("action", "addDaySign")
                .params("uid", addDaySign.getUid())
                .params("id", addDaySign.getId())
                .execute(callback);
    }

    @Override
    public void updateDanceTeam(MyBaseRequst updateTeam, StringCallback callback) {
        // Sends the whole editable team profile in one post: name, cover, slogan and the four
        // location fields province, city, region and area, together with id and uid. None go
        // through isNull, so each value is posted as the getter returns it.
        OkGo.<String>post(homeUrl)
                .params("action", "updateDanceTeam")
                .params("id", updateTeam.getId())
                .params("uid", updateTeam.getUid())
                .params("teamName", updateTeam.getTeamName())
                .params("teamCover", updateTeam.getTeamCover())
                .params("teamSlogan", updateTeam.getTeamSlogan())
                .params("province", updateTeam.getProvince())
                .params("city", updateTeam.getCity())
                .params("region", updateTeam.getRegion())
                .params("area", updateTeam.getArea())
                .execute(callback);
    }

    /*
        个人空间
     */
    @Override
    public void getSpaceInfo(MyBaseRequst spaceInfo, StringCallback callback) {
        // buid runs through isNull, so a missing buid goes out as an empty string instead of null;
        // uid is sent as is.
        OkGo.<String>post(homeUrl)
                .params("action", "getSpaceInfo")
                .params("uid", spaceInfo.getUid())
                .params("buid", isNull(spaceInfo.getBuid()))
                .execute(callback);
    }

    @Override
    public void addLeavemessReply(MyBaseRequst leavemessReply, StringCallback callback) {
        // The teamID form field is filled from getResid, not from getTeamID, so the caller has to
        // place that value in resid. The other fields map to same-named getters.
        OkGo.<String>post(homeUrl)
                .params("action", "addLeavemessReply")
                .params("uid", leavemessReply.getUid())
                .params("id", leavemessReply.getId())
                .params("teamID", leavemessReply.getResid())
                .params("reuid", leavemessReply.getReuid())
                .params("content", leavemessReply.getContent())
                .execute(callback);
    }

    /**
     * @param DanceTeamRequst 获取舞队排行列表
     * @param callBack
     */
    @Override
    public void getTeamRankList(MyBaseRequst DanceTeamRequst, StringCallback callBack) {
        // Only city is sent, and it goes through isNull, so a null city is posted as an empty
        // string. getTeamList, by contrast, sends city raw.
        OkGo.<String>post(homeUrl)
                .params("action", "getTeamRankList")
                .params("city", isNull(DanceTeamRequst.getCity()))
                .execute(callBack);
    }

    @Override
    public void getDanceInfo(MyBaseRequst getDanceInfo, StringCallback callBack) {
        // Sends only uid.
        OkGo.<String>post(homeUrl)
                .params("action", "getDanceInfo")
                .params("uid", getDanceInfo.getUid())
                .execute(callBack);
    }

    @Override
    public void endDance(MyBaseRequst endDance, StringCallback callBack) {
        // Sends uid and id under action endDance.
        OkGo.<String>post(homeUrl)
                .params("action", "endDance")
                .params("uid", endDance.getUid())
                .params("id", endDance.getId())
                .execute(callBack);
    }

    @Override
    public void addCourseCommentLike(MyBaseRequst addCourseCommentLike, StringCallback callback) {
        // Same three fields as addCommentLike (uid, id, resid); only the action name differs.
        OkGo.<String>post(homeUrl)
                .params("action", "addCourseCommentLike")
                .params("uid", addCourseCommentLike.getUid())
                .params("id", addCourseCommentLike.getId())
                .params("resid", addCourseCommentLike.getResid())
                .execute(callback);
    }

    @Override
    public void addCourseCommentReply(MyBaseRequst addCourseCommentReply, StringCallback callback) {
        // Field for field the same as addCommentReply, posted under action addCourseCommentReply.
        OkGo.<String>post(homeUrl)
                .params("action", "addCourseCommentReply")
                .params("uid", addCourseCommentReply.getUid())
                .params("id", addCourseCommentReply.getId())
                .params("resid", addCourseCommentReply.getResid())
                .params("reuid", addCourseCommentReply.getReuid())
                .params("content", addCourseCommentReply.getContent())
                .execute(callback);
    }

    /*
        更新舞队公告
     */
    @Override
    public void updateTeamNotice(MyBaseRequst teamNotice, StringCallback callBack) {
        // The notice text travels in content, alongside id and uid; no field passes through
        // isNull.
        OkGo.<String>post(homeUrl)
                .params("action", "updateTeamNotice")
                .params("uid", teamNotice.getUid())
                .params("id", teamNotice.getId())
                .params("content", teamNotice.getContent())
                .execute(callBack);
    }


    @Override
    public void breakDanceTeam(MyBaseRequst breakDanceTeam, StringCallback callBack) {
        // Sends uid and id. outDanceTeam, cancelTeam and cancelTeamApply send the same pair, each
        // under its own action name.
        OkGo.<String>post(homeUrl)
                .params("action", "breakDanceTeam")
                .params("uid", breakDanceTeam.getUid())
                .params("id", breakDanceTeam.getId())
                .execute(callBack);
    }

    @Override
    public void outDanceTeam(MyBaseRequst outDanceTeam, StringCallback callBack) {
        // Same two fields as breakDanceTeam under action outDanceTeam.
        OkGo.<String>post(homeUrl)
                .params("action", "outDanceTeam")
                .params("uid", outDanceTeam.getUid())
                .params("id", outDanceTeam.getId())
                .execute(callBack);
    }

    @Override
    public void clearHistory(MyBaseRequst clearHistory, StringCallback callBack) {
        // identification is passed unchanged alongside uid; getSquareInfo sends the same field
        // key.
        OkGo.<String>post(homeUrl)
                .params("action", "clearHistory")
                .params("uid", clearHistory.getUid())
                .params("identification", clearHistory.getIdentification())
                .execute(callBack);
    }

    /*
        取消舞队申请
     */
    @Override
    public void cancelTeamApply(MyBaseRequst cancelTeamApply, StringCallback callBack) {
        // Sends uid and id under action cancelTeamApply.
        OkGo.<String>post(homeUrl)
                .params("action", "cancelTeamApply")
                .params("uid", cancelTeamApply.getUid())
                .params("id", cancelTeamApply.getId())
                .execute(callBack);
    }

    /*
        取消舞队
     */
    @Override
    public void cancelTeam(MyBaseRequst cancelTeam, StringCallback callBack) {
        // Sends uid and id under action cancelTeam.
        OkGo.<String>post(homeUrl)
                .params("action", "cancelTeam")
                .params("uid", cancelTeam.getUid())
                .params("id", cancelTeam.getId())
                .execute(callBack);
    }

    /*
        获取舞队公告详情
     */
    @Override
    public void getTeamNoticeInfo(MyBaseRequst NoticeInfo, StringCallback callback) {
        // Sends uid and id under action getTeamNoticeInfo.
        OkGo.<String>post(homeUrl)
                .params("action", "getTeamNoticeInfo")
                .params("uid", NoticeInfo.getUid())
                .params("id", NoticeInfo.getId())
                .execute(callback);
    }

    @Override
    public void getWordsVersion(StringCallback callBack) {
        // Action-only request with no request object.
        OkGo.<String>post(homeUrl)
                .params("action", "getWordsVersion")
                .execute(callBack);
    }

    /**
     * @param DanceTeamRequst 获取舞队详情
     * @param callBack
     */
    @Override
    public void getTeamInfo(MyBaseRequst DanceTeamRequst, StringCallback callBack) {
        // Posts action getTeamInfo with id and uid. getTeamInfo1 sends the same action and fields,
        // only adding uid first, so both methods build an equivalent form.
        OkGo.<String>post(homeUrl)
                .params("action", "getTeamInfo")
                .params("id", DanceTeamRequst.getId())
                .params("uid", DanceTeamRequst.getUid())
                .execute(callBack);
    }

    @Override
    public void getTeamInfo1(MyBaseRequst teamInfo, StringCallback callBack) {
        // Equivalent to getTeamInfo: same action, same two keys and the same getters.
        OkGo.<String>post(homeUrl)
                .params("action", "getTeamInfo")
                .params("uid", teamInfo.getUid())
                .params("id", teamInfo.getId())
                .execute(callBack);
    }

    /**
     * @param DanceTeamRequst 获取舞队审核列表
     * @param callBack
     */
    @Override
    public void checkTeamMembe(MyBaseRequst DanceTeamRequst, StringCallback callBack) {
        // Posts action checkTeamMember. type and teamID go through isNull, so they are sent as ""
        // when absent, while id and uid are passed raw.
        OkGo.<String>post(homeUrl)
                .params("action", "checkTeamMember")
                .params("id", DanceTeamRequst.getId())
                .params("uid", DanceTeamRequst.getUid())
                .params("type", isNull(DanceTeamRequst.getType()))
                .params("teamID", isNull(DanceTeamRequst.getTeamID()))
                .execute(callBack);
    }

    /**
     * 收藏列表，不发送请求
     *
     * @param CollectionRequest
     * @param callBack
     */
    @Override
    public void getCollectList(MyBaseRequst CollectionRequest, StringCallback callBack) {
    }

    @Override
    public void getSortList(StringCallback callBack) {
        // The only request in this class that sets its own connection timeout. connTimeOut takes
        // milliseconds, so 5 * 1000 allows 5000 ms, five seconds, to connect. Every other request
        // here uses whatever timeouts the OkGo client is configured with.
        OkGo.<String>post(homeUrl).params("action", "getSortList").connTimeOut(5 * 1000).execute(callBack);
    }

    @Override
    public void getSquareInfo(MyBaseRequst squareInfo, StringCallback callBack) {
        // Sends uid, id and identification, all unconverted, under action getSquareInfo.
        OkGo.<String>post(homeUrl).params("action", "getSquareInfo")
                .params("uid", squareInfo.getUid())
                .params("id", squareInfo.getId())
                .params("identification", squareInfo.getIdentification())
                .execute(callBack);
    }

    @Override
    public void setTeamMember(MyBaseRequst setTeamMember, StringCallback callBack) {
        // The cidlist key is filled from getIdlist while cid comes from getCid; teamID and type
        // are sent raw.
        OkGo.<String>post(homeUrl).params("action", "setTeamMember")
                .params("uid", setTeamMember.getUid())
                .params("cidlist", setTeamMember.getIdlist())
                .params("cid", setTeamMember.getCid())
                .params("teamID", setTeamMember.getTeamID())
                .params("type", setTeamMember.getType())
                .execute(callBack);
    }

    /**
     * @param creatTeam 创建舞队
     * @param callBack
     */
    @Override
    public void creatDanceTeam(MyBaseRequst creatTeam, StringCallback callBack) {
        // Posts action addDanceTeam with uid, team name and the four location fields. Unlike
        // updateDanceTeam, no cover or slogan is part of this request.
        OkGo.<String>post(homeUrl).params("action", "addDanceTeam")
                .params("uid", creatTeam.getUid())
                .params("teamName", creatTeam.getTeamName())
                .params("area", creatTeam.getArea())
                .params("city", creatTeam.getCity())
                .params("region", creatTeam.getRegion())
                .params("province", creatTeam.getProvince())
                .execute(callBack);
    }

    @Override
    public void delMember(MyBaseRequst delMember, StringCallback callback) {
        // Uses the key idList, in camel case, while delPlaylistLog and addPlaylistLog send the
        // same getter under lowercase idlist. Form keys are case-sensitive, so these spellings are
        // not interchangeable.
        OkGo.<String>post(homeUrl).params("action", "delMember")

                .params("uid", delMember.getUid())
                .params("idList", delMember.getIdlist())
                .params("id", delMember.getId())
                .execute(callback);
    }

    @Override
    public void getMyDanceTeam(MyBaseRequst myDanceTeamRequst, StringCallback callBack) {
        // Sends only uid.
        OkGo.<String>post(homeUrl).params("action", "getMyDanceTeam")
                .params("uid", myDanceTeamRequst.getUid())
                .execute(callBack);
    }

    /**
     * @param MyDanceTeamRequest 获取我的舞队状态
     * @param callBack
     */
    @Override
    public void getMyTeamStatus(MyBaseRequst MyDanceTeamRequest, StringCallback callBack) {
        // Sends only uid under action getMyTeamStatus.
        OkGo.<String>post(homeUrl).params("action", "getMyTeamStatus")
                .params("uid", MyDanceTeamRequest.getUid())
                .execute(callBack);
    }

    /**
     * @param MyDanceTeamRequest 获取我的舞队申请列表
     * @param callBack
     */
    @Override
    public void getMyApplyList(MyBaseRequst MyDanceTeamRequest, StringCallback callBack) {
        // Sends only uid under action getMyApplyList.
        OkGo.<String>post(homeUrl).params("action", "getMyApplyList")
                .params("uid", MyDanceTeamRequest.getUid())
                .execute(callBack);
    }



    /**
     * 加入舞队
     *
     * @param joinTeam
     * @param callBack
     */
    @Override
    public void joinDanceTeam(MyBaseRequst joinTeam, StringCallback callBack) {
        // Sends id and uid under action joinDanceTeam.
        OkGo.<String>post(homeUrl)
                .params("action", "joinDanceTeam")
                .params("id", joinTeam.getId())
                .params("uid", joinTeam.getUid())
                .execute(callBack);

    }

    /**
     * 取消收藏
     *
     * @param delCollection
     * @param callBack
     */
    @Override
    public void cancelDanceMusic(MyBaseRequst delCollection, StringCallback callBack) {
        // Sends action addCollection with id and uid.
        OkGo.<String>post(homeUrl)
                .params("action", "addCollection")
                .params("id", delCollection.getId())
                .params("uid", delCollection.getUid())
                .execute(callBack);
    }


    /**
     * 歌单删除伴奏
     *
     * @param palylistLog
     * @param callBack
     */
    @Override
    public void delPlaylistLog(MyBaseRequst palylistLog, StringCallback callBack) {
        // idlist comes from getIdlist, and no id field is sent, unlike addPlaylistLog which sends
        // both.
        OkGo.<String>post(homeUrl)
                .params("action", "delPlaylistLog")
                .params("uid", palylistLog.getUid())
                .params("idlist", palylistLog.getIdlist())
                .execute(callBack);
    }

    /**
     * @param delPalylist
     * @param callBack    歌单删除
     */
    @Override
    public void delPalylist(MyBaseRequst delPalylist, StringCallback callBack) {
        // Sends uid and id under action delPalylist.
        OkGo.<String>post(homeUrl)
                .params("action", "delPalylist")
                .params("uid", delPalylist.getUid())
                .params("id", delPalylist.getId())
                .execute(callBack);
    }


    /**
     * @param addPlaylist 新建歌单
     * @param callBack
     */
    @Override
    public void addPlaylist(MyBaseRequst addPlaylist, StringCallback callBack) {
        // Sends uid and title; title is posted as the getter returns it.
        OkGo.<String>post(homeUrl)
                .params("action", "addPlaylist")
                .params("uid", addPlaylist.getUid())
                .params("title", addPlaylist.getTitle())
                .execute(callBack);
    }

    /*
        歌单添加伴奏
     */
    @Override
    public void addPlaylistLog(MyBaseRequst addPlaylistLog, StringCallback callBack) {
        // Sends both id, from getId, and idlist, from getIdlist, next to uid.
        OkGo.<String>post(homeUrl)
                .params("action", "addPlaylistLog")
                .params("uid", addPlaylistLog.getUid())
                .params("id", addPlaylistLog.getId())
                .params("idlist", addPlaylistLog.getIdlist())

                .execute(callBack);
    }

    @Override
    public void getTeamList(MyBaseRequst TeamList, StringCallback callBack) {
        // city, region and type are passed without isNull, unlike getTeamRankList, which blanks a
        // null city.
        OkGo.<String>post(homeUrl)
                .params("action", "getTeamList")
                .params("city", TeamList.getCity())
                .params("region", TeamList.getRegion())
                .params("type", TeamList.getType())
                .execute(callBack);
    }


    /**
     * 获取礼物列表
     *
     * @param myGiftList
     * @param callBack
     */
    @Override
    public void giftsList(MyBaseRequst myGiftList, StringCallback callBack) {
        // Sends uid and sid under action giftsList.
        OkGo.<String>post(homeUrl).params("action", "giftsList")
                .params("uid", myGiftList.getUid())
                .params("sid", myGiftList.getSid())
                .execute(callBack);
    }


    /**
     * 获取礼物排名
     *
     * @param myGiftRank
     * @param callBack
     */
    @Override
    public void giftsRank(MyBaseRequst myGiftRank, StringCallback callBack) {
        // The posted action is getGiftsRank, not the method name, with uid and sid.
        OkGo.<String>post(homeUrl).params("action", "getGiftsRank")
                .params("uid", myGiftRank.getUid())
                .params("sid", myGiftRank.getSid())
                .execute(callBack);
    }

    /**
     * @param addDance 添加我的伴舞
     * @param callBack
     */
    @Override
    public void addDance(MyBaseRequst addDance, StringCallback callBack) {
        // danceList comes from getDanceList and is posted with uid under action addDance.
        OkGo.<String>post(homeUrl)
                .params("action", "addDance")
                .params("danceList", addDance.getDanceList())
                .params("uid", addDance.getUid())
                .execute(callBack);
    }


    /**
     * 舞队会员名单
     *
     * @param DanceTeamRequst
     * @param callBack
     */
    @Override
    public void getMemberList(MyBaseRequst DanceTeamRequst, StringCallback callBack) {
        // type goes through isNull, so an absent type is sent as ""; id and uid are raw.
        OkGo.<String>post(homeUrl).params("action", "getMemberList")
                .params("id", DanceTeamRequst.getId())
                .params("uid", DanceTeamRequst.getUid())
                .params("type", isNull(DanceTeamRequst.getType()))
                .execute(callBack);
    }

    /**
     * 舞队点赞
     *
     * @param memberStatus
     * @param callBack
     */
    @Override
    public void addDanceteamLike(MyBaseRequst memberStatus, StringCallback callBack) {
        // Sends id and uid under action addDanceteamLike.
        OkGo.<String>post(homeUrl).params("action", "addDanceteamLike")
                .params("id", memberStatus.getId())
                .params("uid", memberStatus.getUid())
                .execute(callBack);
    }

    /**
     * 获取消息状态
     *
     * @param clearStatus
     * @param callBack
     */
    @Override
    public void getMessageStatus(MyBaseRequst clearStatus, StringCallback callBack) {
        // Sends only uid under action getMessageStatus.
        OkGo.<String>post(homeUrl)
                .params("action", "getMessageStatus")
                .params("uid", clearStatus.getUid())
                .execute(callBack);
    }

    /**
     * 获取消息列表
     *
     * @param messageListRequst
     * @param callBack
     */

    @Override
    public void getMessageList(MyBaseRequst messageListRequst, StringCallback callBack) {
        // type is sent raw, so a null type is not replaced here.
        OkGo.<String>post(homeUrl).params("action", "getMessageList")
                .params("uid", messageListRequst.getUid())
                .params("type", messageListRequst.getType())
                .execute(callBack);
    }

    /**
     * 获取消息详情
     *
     * @param messageInfoRequst
     * @param callBack
     */
    @Override
    public void getMessageInfo(MyBaseRequst messageInfoRequst, StringCallback callBack) {
        // Sends uid and id under action getMessageInfo.
        OkGo.<String>post(homeUrl).params("action", "getMessageInfo")
                .params("uid", messageInfoRequst.getUid())
                .params("id", messageInfoRequst.getId())
                .execute(callBack);
    }

    @Override
    public void getStartpage(StringCallback callBack) {
        // Action-only request.
        OkGo.<String>post(homeUrl).params("action", "getStartpage")
                .execute(callBack);
    }

    @Override
    public void getTStartpage(StringCallback callBack) {
        // Posts action getTStartpage with the fixed type value "1"; callers cannot change it.
        OkGo.<String>post(homeUrl).params("action", "getTStartpage")
                .params("type", "1")
                .execute(callBack);
    }

    @Override
    public void addLoginExp(MyBaseRequst loginExp, StringCallback callBack) {
        // Sends only uid under action addLoginExp.
        OkGo.<String>post(homeUrl).params("action", "addLoginExp")
                .params("uid", loginExp.getUid())
                .execute(callBack);
    }

    @Override
    public void addShareExp(MyBaseRequst shareExp, StringCallback callBack) {
        // sid goes through isNull, so the request works without a sid and posts "" instead.
        OkGo.<String>post(homeUrl).params("action", "addShareExp")
                .params("uid", shareExp.getUid())
                .params("sid", isNull(shareExp.getSid()))
                .execute(callBack);
    }

    @Override
    public void delMySource(MyBaseRequst delMySource, StringCallback callBack) {
        // Sends uid, buid and id, all unconverted.
        OkGo.<String>post(homeUrl).params("action", "delMySource")
                .params("uid", delMySource.getUid())
                .params("buid", delMySource.getBuid())
                .params("id", delMySource.getId())
                .execute(callBack);
    }

    @Override
    public void getUserInfo(MyBaseRequst userInfo, StringCallback callBack) {
        // Sends only uid under action getUserInfo.
        OkGo.<String>post(homeUrl).params("action", "getUserInfo")
                .params("uid", userInfo.getUid())
                .execute(callBack);
    }

    @Override
    public void getRCToken(MyBaseRequst rcToken, StringCallback callBack) {
        // Sends only uid under action getRCToken.
        OkGo.<String>post(homeUrl).params("action", "getRCToken")
                .params("uid", rcToken.getUid())
                .execute(callBack);
    }

    @Override
    public void getTopRecommendList(MyBaseRequst topRecommend, StringCallback callBack) {
        // Sends only uid under action getTopRecommendList.
        OkGo.<String>post(homeUrl).params("action", "getTopRecommendList")
                .params("uid", topRecommend.getUid())
                .execute(callBack);
    }

    @Override
    public void getTopTopicList(MyBaseRequst topTopic, StringCallback callBack) {
        // The request argument is not read: only action getTopicList is posted.
        OkGo.<String>post(homeUrl).params("action", "getTopicList")
                .execute(callBack);
    }

    @Override
    public void getHotKeywords(StringCallback callBack) {
        // Action-only request.
        OkGo.<String>post(homeUrl).params("action", "getHotKeywords")
                .execute(callBack);
    }

    @Override
    public void getBackdropList(StringCallback callBack) {
        // page is fixed at "1", so this method only ever asks for the first page.
        OkGo.<String>post(homeUrl).params("action", "getBackdropList")
                .params("page", "1")
                .execute(callBack);
    }

    @Override
    public void getOSSfilePath(StringCallback callBack) {
        // Action-only request for getOSSfilePath.
        OkGo.<String>post(homeUrl).params("action", "getOSSfilePath")
                .execute(callBack);
    }

    @Override
    public void getMatchList(StringCallback callBack) {
        // Action-only request for getMatchList.
        OkGo.<String>post(homeUrl).params("action", "getMatchList")
                .execute(callBack);
    }

    @Override
    public void OSSDownload(MyBaseRequst ossDownload, StringCallback callBack) {
        // Sends only fileUrl, taken from getFileUrl.
        OkGo.<String>post(homeUrl).params("action", "OSSDownload")
                .params("fileUrl", ossDownload.getFileUrl())
                .execute(callBack);
    }

    @Override
    public void addPracticeClick(MyBaseRequst practiceClick, StringCallback callBack) {
        // Sends only id; no uid is attached to this request.
        OkGo.<String>post(homeUrl).params("action", "addPracticeClick")
                .params("id", practiceClick.getId())
                .execute(callBack);
    }

    @Override
    public void verifyRevision(MyBaseRequst verifyRevision, StringCallback callBack) {
        // type is fixed at "3". vercode comes from getVerCode and userName from getUserName.
        OkGo.<String>post(homeUrl).params("action", "verifyRevision")
                .params("type", "3")
                .params("vercode", verifyRevision.getVerCode())
                .params("userName", verifyRevision.getUserName())
                .execute(callBack);
    }

    /**
     * @param BagList
     * @param callBack
     */
    @Override
    public void getGiftList(MyBaseRequst BagList, StringCallback callBack) {
        // The posted action is getAccount, with uid only.
        OkGo.<String>post(homeUrl).params("action", "getAccount")
                .params("uid", BagList.getUid())
                .execute(callBack);
    }


    /**
     * @param exchangeGift
     * @param callBack
     */
    @Override
    public void sendGifts(MyBaseRequst exchangeGift, StringCallback callBack) {
        // Like getSquareList, the action name is taken from the request. The gift fields are
        // reuid, uid, sid, amount and giftid, all unconverted.
        OkGo.<String>post(homeUrl).params("action", exchangeGift.getAction())
                .params("reuid", exchangeGift.getReuid())
                .params("uid", exchangeGift.getUid())
                .params("sid", exchangeGift.getSid())
                .params("amount", exchangeGift.getAmount())
                .params("giftid", exchangeGift.getGiftid())
                .execute(callBack);
    }


    /**
     * @param getGiftsCourseList
     * @param callBack
     */
    @Override
    public void giftsCourseList(MyBaseRequst getGiftsCourseList, StringCallback callBack) {
        // Sends uid and sid under action giftsCourseList.
        OkGo.<String>post(homeUrl).params("action", "giftsCourseList")
                .params("uid", getGiftsCourseList.getUid())
                .params("sid", getGiftsCourseList.getSid())
                .execute(callBack);
    }

    @Override
    public void Giftsp(MyBaseRequst Giftsp, StringCallback callBack) {
        // Gift id goes under the key giftsid here, while sendGifts uses giftid; donor, uid, sid
        // and amount are raw.
        OkGo.<String>post(homeUrl).params("action", "Giftsp")
                .params("donor", Giftsp.getDonor())
                .params("uid", Giftsp.getUid())
                .params("sid", Giftsp.getSid())
                .params("amount", Giftsp.getAmount())
                .params("giftsid", Giftsp.getGiftsid())
                .execute(callBack);
    }


    /**
     * @param geivingIntegral
     * @param callBack
     */
    @Override
    public void giveIntegral(MyBaseRequst geivingIntegral, StringCallback callBack) {
        // Sends uid, guid and integral under action giveIntegral.
        OkGo.<String>post(homeUrl)
                .params("action", "giveIntegral")
                .params("uid", geivingIntegral.getUid())
                .params("guid", geivingIntegral.getGuid())
                .params("integral", geivingIntegral.getIntegral())

                .execute(callBack);
    }

    /**
     * 会员状态
     *
     * @param memberStatus
     * @param callBack
     */
    @Override
    public void GetMemberStatus(MyBaseRequst memberStatus, StringCallback callBack) {
        // Builds the same request as getMemberStatus: action getMemberStatus with uid.
        OkGo.<String>post(homeUrl).params("action", "getMemberStatus")
                .params("uid", memberStatus.getUid())
                .execute(callBack);
    }

    /**
     * @param SignState 签到状态
     * @param callBack
     */
    @Override
    public void GetSignState(MyBaseRequst SignState, StringCallback callBack) {
        // Sends uid and id under action getSignState, the same pair addDaySign posts.
        OkGo.<String>post(homeUrl).params("action", "getSignState")
                .params("uid", SignState.getUid())
                .params("id", SignState.getId())

                .execute(callBack);
    }

    @Override
    public void getMemberStatus(MyBaseRequst memberStatus, StringCallback callBack) {
        // Same action and field as GetMemberStatus.
        OkGo.<String>post(homeUrl).params("action", "getMemberStatus")
                .params("uid", memberStatus.getUid())
                .execute(callBack);
    }

    @Override
    public void DanceInfo(MyBaseRequst DanceInfo, StringCallback callBack) {
        // Posts action getOrderInfo with the fixed type "2" and uid, but no id, unlike
        // getOrderInfo, which sends id and no type.
        OkGo.<String>post(homeUrl).params("action", "getOrderInfo")
                .params("uid", DanceInfo.getUid())
                .params("type", "2")
                .execute(callBack);
    }

    /**
     * 个人主页留言回复
     *
     * @param replayOpen
     * @param callBack
     */
    @Override
    public void addIndividualLeavemessReply(MyBaseRequst replayOpen, StringCallback callBack) {
        // The buid key is filled from getResid, not getBuid, so the caller stores that value in
        // resid. The other fields are same-named.
        OkGo.<String>post(homeUrl).params("action", "addIndividualLeavemessReply")
                .params("uid", replayOpen.getUid())
                .params("id", replayOpen.getId())
                .params("buid", replayOpen.getResid())
                .params("reuid", replayOpen.getReuid())
                .params("content", replayOpen.getContent())
                .execute(callBack);
    }

    /*
        个人主页添加留言
     */
    @Override
    public void addIndividualLeavemess(MyBaseRequst addIndividualLeavemess, StringCallback callBack) {
        // Sends content, uid and id, all raw, under action addIndividualLeavemess.
        OkGo.<String>post(homeUrl).params("action", "addIndividualLeavemess")
                .params("content", addIndividualLeavemess.getContent())
                .params("uid", addIndividualLeavemess.getUid())
                .params("id", addIndividualLeavemess.getId())
                .execute(callBack);
    }

    @Override
    public void addUserCard(MyBaseRequst addUserCard, StringCallback callBack) {
        // Sends uid, descCard and cid under action addUserCard.
        OkGo.<String>post(homeUrl).params("action", "addUserCard")
                .params("uid", addUserCard.getUid())
                .params("descCard", addUserCard.getDescCard())
                .params("cid", addUserCard.getCid())
                .execute(callBack);
    }

    /**
     * @param Rankings
     * @param callBack
     */
    @Override
    public void getRanktypeList(MyBaseRequst Rankings, StringCallback callBack) {
        // Sends only type under action getRanktypeList.
        OkGo.<String>post(homeUrl).params("action", "getRanktypeList")
                .params("type", Rankings.getType())
                .execute(callBack);
    }


    @Override
    public void getNewMemberList(MyBaseRequst MemberList, StringCallback callBack) {
        // Sends uid, id and type, all raw, under action getNewMemberList.
        OkGo.<String>post(homeUrl).params("action", "getNewMemberList")
                .params("uid", MemberList.getUid())
                .params("id", MemberList.getId())
                .params("type", MemberList.getType())
                .execute(callBack);
    }

    /**
     * @param delMemberSource 删除成员资源
     * @param callBack
     */
    @Override
    public void delMemberSource(MyBaseRequst delMemberSource, StringCallback callBack) {
        // The sourceID key is filled from getId, while teamID comes from getTeamID.
        OkGo.<String>post(homeUrl).params("action", "delMemberSource")
                .params("uid", delMemberSource.getUid())
                .params("teamID", delMemberSource.getTeamID())
                .params("sourceID", delMemberSource.getId())
                .execute(callBack);
    }

    /**
     * @param BindDevice  获取绑定设备
     * @param stringCallback
     */
    @Override
    public void bindDevice(MyBaseRequst BindDevice, StringCallback stringCallback) {
        // Sends only uid under action bindDevice.
        OkGo.<String>post(homeUrl).params("action", "bindDevice")
                .params("uid", BindDevice.getUid())
                .execute(stringCallback);
    }

    /**
     * @param BindCareddInput 绑定卡号输入
     * @param stringCallback
     */
    @Override
    public void bindCode(MyBaseRequst BindCareddInput, StringCallback stringCallback) {
        // The code key comes from getCodenum. step and bind_device_id are posted raw, so the
        // caller sets which step this call performs.
        OkGo.<String>post(homeUrl).params("action", "bindCode")
                .params("uid", BindCareddInput.getUid())
                .params("code", BindCareddInput.getCodenum())
                .params("step", BindCareddInput.getStep())
                .params("bind_device_id", BindCareddInput.getBind_device_id())
                .execute(stringCallback);
    }

    /**
     * @param CardId 查询卡号信息
     * @param stringCallback
     */
    @Override
    public void codeInfo(MyBaseRequst CardId, StringCallback stringCallback) {
        // The code key here comes from getCardId, not getCodenum as in bindCode.
        OkGo.<String>post(homeUrl).params("action", "codeInfo")
                .params("code", CardId.getCardId())
                .execute(stringCallback);
    }

    @Override
    public void getTeamAlbumList(MyBaseRequst setTeamAlbum, StringCallback stringCallback) {
        // Uses the snake-case key team_id, filled from getTeamID, while several team requests
        // above use teamID.
        OkGo.<String>post(homeUrl).params("action", "getTeamAlbumList")
                .params("uid", setTeamAlbum.getUid())
                .params("team_id", setTeamAlbum.getTeamID())
                .execute(stringCallback);
    }

    /**
     * @param addTeamAlbum 添加舞队相册
     * @param stringCallback
     */
    @Override
    public void addTeamAlbum(MyBaseRequst addTeamAlbum, StringCallback stringCallback) {
        // The path key is filled from getsImages and posted with uid and team_id.
        OkGo.<String>post(homeUrl).params("action", "addTeamAlbum")
                .params("uid", addTeamAlbum.getUid())
                .params("team_id", addTeamAlbum.getTeamID())
                .params("path", addTeamAlbum.getsImages())
                .execute(stringCallback);
    }

    @Override
    public void delTeamAlbum(MyBaseRequst delTeamAlbum, StringCallback stringCallback) {
        // source_id comes from getIdlist; setTeamAlbumSort sends the same three keys under its own
        // action.
        OkGo.<String>post(homeUrl).params("action", "delTeamAlbum")
                .params("uid", delTeamAlbum.getUid())
                .params("team_id", delTeamAlbum.getTeamID())
                .params("source_id", delTeamAlbum.getIdlist())
                .execute(stringCallback);
    }

    @Override
    public void setTeamAlbumSort(MyBaseRequst setTeamAlbumSort, StringCallback stringCallback) {
        // Same fields as delTeamAlbum. Here source_id carries the id list, so its order is the
        // data this action receives.
        OkGo.<String>post(homeUrl).params("action", "setTeamAlbumSort")
                .params("uid", setTeamAlbumSort.getUid())
                .params("team_id", setTeamAlbumSort.getTeamID())
                .params("source_id", setTeamAlbumSort.getIdlist())
                .execute(stringCallback);
    }

    /*
        编辑舞队
     */
    @Override
    public void editDanceTeam(MyBaseRequst editDance, StringCallback stringCallback) {
        // Sends only uid and id; no team fields are sent with this action.
        OkGo.<String>post(homeUrl).params("action", "editDanceTeam")
                .params("uid", editDance.getUid())
                .params("id", editDance.getId())
                .execute(stringCallback);
    }

    /*
        添加订单
     */
    @Override
    public void addOrder(MyBaseRequst addOrder, StringCallback stringCallback) {
        // Sends uid, id and the delivery fields consignee, mobile, area and address, all raw.
        OkGo.<String>post(homeUrl).params("action", "addOrder")
                .params("uid", addOrder.getUid())
                .params("id", addOrder.getId())
                .params("consignee", addOrder.getConsignee())
                .params("mobile", addOrder.getMobile())
                .params("area", addOrder.getArea())
                .params("address", addOrder.getAddress())
                .execute(stringCallback);
    }

    /**
     * @param getOrderInfo 获取订单信息
     * @param stringCallback
     */
    @Override
    public void getOrderInfo(MyBaseRequst getOrderInfo, StringCallback stringCallback) {
        // Sends uid and id under action getOrderInfo. DanceInfo posts the same action with type
        // "2" instead.
        OkGo.<String>post(homeUrl).params("action", "getOrderInfo")
                .params("uid", getOrderInfo.getUid())
                .params("id", getOrderInfo.getId()).execute(stringCallback);
    }

    /**
     * 获取关注列表
     *
     * @param getTopConcernList
     * @param callback
     */
    @Override
    public void getTopConcernList(MyBaseRequst getTopConcernList, StringCallback callback) {
        // Posts action getConcernList with uid only. getConcernList below adds a searchkey field
        // to the same action.
        OkGo.<String>post(homeUrl).params("action", "getConcernList")
                .params("uid", getTopConcernList.getUid())
                .execute(callback);
    }

    @Override
    public void getRecommendConcernList(MyBaseRequst getRecommendConcernList, StringCallback callback) {
        // Sends only uid under action getRecommendConcernList.
        OkGo.<String>post(homeUrl).params("action", "getRecommendConcernList")
                .params("uid", getRecommendConcernList.getUid())
                .execute(callback);
    }

    @Override
    public void addConcern(MyBaseRequst addConcern, StringCallback callback) {
        // Sends uid and buid under action addConcern.
        OkGo.<String>post(homeUrl).params("action", "addConcern")
                .params("uid", addConcern.getUid())
                .params("buid", addConcern.getBuid())
                .execute(callback);
    }

    /*
        关注列表
     */
    @Override
    public void getConcernList(MyBaseRequst getConcernList, StringCallback callback) {
        // searchkey goes through isNull, so an absent key is posted as "".
        OkGo.<String>post(homeUrl).params("action", "getConcernList")
                .params("uid", getConcernList.getUid())
                .params("searchkey", isNull(getConcernList.getSearchkey()))
                .execute(callback);
    }

    /*
        个人照片
     */
    @Override
    public void getMyImageslist(MyBaseRequst getMyImageslist, StringCallback stringCallback) {
        // page and pernumber come from the request, so the caller controls paging, next to uid and
        // buid.
        OkGo.<String>post(homeUrl).params("action", "getMyImageslist")
                .params("uid", getMyImageslist.getUid())
                .params("buid", getMyImageslist.getBuid())
                .params("page", getMyImageslist.getPage())
                .params("pernumber", getMyImageslist.getPernumber())
                .execute(stringCallback);
    }

    /**
     * 我的粉丝
     *
     * @param myFansListRequst 我的粉丝
     * @param callBack
     */
    @Override
    public void getMyFansList(MyBaseRequst myFansListRequst, StringCallback callBack) {
        // Sends uid and buid under action getMyFansList.
        OkGo.<String>post(homeUrl)
                .params("action", "getMyFansList")
                .params("uid", myFansListRequst.getUid())
                .params("buid", myFansListRequst.getBuid())
                .execute(callBack);
    }

    @Override
    public void getTeamHomeInfo(MyBaseRequst teamHomeInfo, StringCallback stringCallback) {
        // The posted action is getHomeLandList, with uid and id.
        OkGo.<String>post(homeUrl).params("action", "getHomeLandList")
                .params("uid", teamHomeInfo.getUid())
                .params("id", teamHomeInfo.getId())
                .execute(stringCallback);
    }

    /*
        null 转为空字符串
     */
    private String isNull(String s) {
        // Example: isNull(null) returns "", and isNull("abc") returns "abc"; any non-null value,
        // an empty string included, comes back unchanged.
        return s == null ? "" : s;
    }

}
