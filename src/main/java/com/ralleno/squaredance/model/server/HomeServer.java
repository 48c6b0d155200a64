/*
 * Sends the app's server calls as OkGo POST requests, one method per server action, and passes
 * each reply to the caller's StringCallback. Callers reach one shared instance through
 * getInstance. On every call, getInstance re-reads MyConstants.API_HOST into the static homeUrl,
 * or uses the built-in default when API_HOST is null. Most methods post to homeUrl, which starts
 * empty and is set only inside getInstance, so getInstance must have run before those requests are
 * built. Each method sets an action name, either fixed or taken from the request, adds the fields
 * that action needs, and calls execute. execute returns at once, and the response reaches the
 * callback later.
 */
package com.ralleno.squaredance.model.server;

import android.util.Log;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

/**
 * Holds no per-instance state, so one instance serves every caller. Each method builds a new
 * PostRequest in a local variable, sends it and keeps no reference to it.
 */
public class HomeServer implements IHomeServer {



    /**
     * Fallback base URL, copied into homeUrl whenever MyConstants.API_HOST is null.
     */
    private static String defaultUrl = "http://app.dance-app.example/Apiand/Index/apppost";
    /**
     * Base URL for most requests here. It is empty until the first getInstance call, and
     * getInstance rewrites it on every call.
     */
    private static String homeUrl = "";
    /**
     * Created on the first getInstance call and reused on every call after that.
     */
    public static HomeServer instance;

    /**
     * Synchronized, so two threads calling it first at the same time cannot create two instances.
     * The URL is resolved again even when the instance already exists, so a changed API_HOST takes
     * effect at the next getInstance call.
     */
    public static synchronized HomeServer getInstance() {
        if (instance == null) {
            instance = new HomeServer();
        }
        // Example: with API_HOST null, homeUrl becomes defaultUrl. With API_HOST set, that value
        // is used as is.
        homeUrl = MyConstants.API_HOST != null ? MyConstants.API_HOST : defaultUrl;
        return instance;
    }

    /**
     * Sends only the request's action. getVideoList has the same body, so the action value alone
     * decides which server call this becomes.
     */
    @Override
    public void HomeBannertRequest(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action",request.getAction());

        // Asynchronous: the method returns before the reply arrives, and the reply or error
        // reaches stringCallback.
        postRequest.execute(stringCallback);
    }

    /**
     * Posts to MyConstants.HOST instead of homeUrl, so it does not depend on getInstance. It adds
     * the request's type to the fixed appBootStrap action.
     */
    @Override
    public void bootStrap(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(MyConstants.HOST)
                .params("action","appBootStrap")
                .params("type",request.getType());

        postRequest.execute(stringCallback);
    }

    /**
     * Same action as the overload above but without a type, for callers that have no request
     * object.
     */
    @Override
    public void bootStrap(StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(MyConstants.HOST)
                .params("action","appBootStrap");
        postRequest.execute(stringCallback);
    }

    @Override
    public void getVideoList(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action",request.getAction());

        postRequest.execute(stringCallback);
    }

    /**
     * Sends userName unchanged. The five optional fields go through isNull, so a missing value
     * goes out as empty text instead of null.
     */
    @Override
    public void Login(MyBaseRequst request, StringCallback stringCallback) {
        Log.e(">>>>>>>> TYPE", request.getType()+" USERNAME "+request.getUserName()+
                " PHONETYPE"+request.getPhonetype()+
                " INVATCODE"+request.getInvitcode()+" UMENGCHANNEL"+request.getUmengChannel());
        PostRequest postRequest = OkGo.post(homeUrl).params("action","login")
                .params("userName",request.getUserName())
                .params("openid",isNull(request.getOpenid()))
                .params("vercode",isNull(request.getVerCode()))
                .params("phonetype",isNull(request.getPhonetype()))
                .params("invitcode",isNull(request.getInvitcode()))
                .params("umengChannel",isNull(request.getUmengChannel()));
        postRequest.execute(stringCallback);
    }

    /**
     * Sends the item id and user id that the collection entry is tied to.
     */
    @Override
    public void addCollection(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","addCollection")
                .params("id",request.getId())
                .params("uid",request.getUid());

        postRequest.execute(stringCallback);
    }

    /**
     * Sends the same three fields as addLeavemess and addCourseComment. Only the action value
     * differs between them.
     */
    @Override
    public void addComment(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","addComment")
                .params("content",request.getContent())
                .params("uid",request.getUid())
                .params("id",request.getId());

        postRequest.execute(stringCallback);
    }

    @Override
    public void addLeavemess(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(homeUrl).params("action","addLeavemess")
                .params("content",request.getContent())
                .params("uid",request.getUid())
                .params("id",request.getId());

        postRequest.execute(stringCallback);
    }

    /**
     * The form without a request sends the getTopVideoList action. The overload that takes a
     * request posts getIndexVideoList instead.
     */
    @Override
    public void getTopVideoList(StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getTopVideoList");

        postRequest.execute(stringCallback);
    }

    @Override
    public void getNewVideoList(StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getNewVideoList");

        postRequest.execute(stringCallback);
    }

    /**
     * The action string sent is getSquarecategorytList, which differs from this method's name.
     * Match on the string when tracing the call on the server side.
     */
    @Override
    public void getSquaresortList(StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getSquarecategorytList");

        postRequest.execute(stringCallback);
    }

    @Override
    public void getSquareList(StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getSquareList");

        postRequest.execute(stringCallback);
    }

    @Override
    public void addVideoLike(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(homeUrl).params("action","addLike")
                .params("id",request.getId())
                .params("uid",request.getUid());

        postRequest.execute(stringCallback);
    }

    /**
     * Adds vid next to id and uid. addVideoLike sends only id and uid.
     */
    @Override
    public void addCommentLike(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(homeUrl).params("action","addCommentLike")
                .params("id",request.getId())
                .params("uid",request.getUid())
                .params("vid",request.getVid());

        postRequest.execute(stringCallback);
    }

    /**
     * Writes the resolved homeUrl to the error log before posting, which shows the base URL
     * getInstance picked.
     */
    @Override
    public void getIndexPage(StringCallback stringCallback) {
        Log.e(">>>> ",homeUrl);
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getIndexPage");

        postRequest.execute(stringCallback);
    }

    /**
     * Pages getIndexVideoList with type 1 and pernumber 4, taking the page value from the request.
     * getSquareVideoList and getTeachVideoList send the same action and page size with type 2 and
     * 6.
     */
    @Override
    public void getTopVideoList(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getIndexVideoList")
                .params("type","1")
                .params("pernumber","4")
                .params("page",request.getPage());

        postRequest.execute(stringCallback);
    }

    @Override
    public void getSquareVideoList(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getIndexVideoList")
                .params("type","2")
                .params("pernumber","4")
                .params("page",request.getPage());

        postRequest.execute(stringCallback);
    }

    @Override
    public void getTeachVideoList(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action","getIndexVideoList")
                .params("type","6")
                .params("pernumber","4")
                .params("page",request.getPage());

        postRequest.execute(stringCallback);
    }

    /**
     * Sends exactly the parameter set Login sends, with isNull on the same five fields. Only the
     * action value differs.
     */
    @Override
    public void reg(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","reg")
                .params("userName",request.getUserName())
                .params("openid",isNull(request.getOpenid()))
                .params("vercode",isNull(request.getVerCode()))
                .params("phonetype",isNull(request.getPhonetype()))
                .params("invitcode",isNull(request.getInvitcode()))
                .params("umengChannel",isNull(request.getUmengChannel()));
        postRequest.execute(stringCallback);
    }

    /**
     * Sends only the openid, replaced by empty text when it is null.
     */
    @Override
    public void wxLoginState(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","wxLoginState")
                .params("openid",isNull(request.getOpenid()));
        postRequest.execute(stringCallback);
    }

    @Override
    public void getMatchInfo(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","getMatchInfo")
                .params("aid",request.getAid());
        postRequest.execute(stringCallback);
    }

    /**
     * Ignores the request and posts to its own fixed host instead of homeUrl, setting only
     * APPTYPE. Neither getInstance nor API_HOST affects where it goes.
     */
    @Override
    public void getTicketInfo(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post("http://ticket.dance-app.example").
                params("APPTYPE","IOS");
        postRequest.execute(stringCallback);

    }

    @Override
    public void getMyBalance(MyBaseRequst request, StringCallback stringCallback) {

    }

    @Override
    public void getMatchRankList(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","getMatchRankList")
                .params("uid",request.getUid()).params("aid",request.getAid());

        postRequest.execute(stringCallback);
    }

    @Override
    public void getWeeksign(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","getWeeksign")
                .params("uid",request.getUid());

        postRequest.execute(stringCallback);
    }

    @Override
    public void addSignin(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","addSignin")
                .params("uid",request.getUid()).params("sid",request.getSid());

        postRequest.execute(stringCallback);
    }

    /**
     * The time parameter is filled from the request's getPlayTime value.
     */
    @Override
    public void getMcWeeksign(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","getMcWeeksign")
                .params("time",request.getPlayTime()).params("uid",request.getUid());

        postRequest.execute(stringCallback);
    }

    /**
     * Sends uid, level_id and time. time comes from getPlayTime, as in getMcWeeksign.
     */
    @Override
    public void addMcSignin(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","addMcSignin")
                .params("uid",request.getUid()).params("level_id",request.getLevel_id())
                .params("time",request.getPlayTime());
        postRequest.execute(stringCallback);

    }

    @Override
    public void handleCode(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","handleCode")
                .params("name",request.getName());

        postRequest.execute(stringCallback);
    }

    @Override
    public void HomeSearchHot(MyBaseRequst request, StringCallback stringCallback) {

    }

    @Override
    public void getCourseInfo(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","getCourseInfo")
                .params("uid",request.getUid())
                .params("id",request.getId());
        postRequest.execute(stringCallback);
    }

    @Override
    public void addCourseComment(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","addCourseComment")
                .params("content",request.getContent())
                .params("uid",request.getUid())
                .params("id",request.getId());
        postRequest.execute(stringCallback);

    }

    @Override
    public void addLeavemessReply(MyBaseRequst request, StringCallback stringCallback) {

    }

    /**
     * Sends six request fields. None goes through isNull, so each is passed exactly as the request
     * holds it.
     */
    @Override
    public void payCourseSource(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl).params("action","payCourseSource")
                .params("uid",request.getUid())
                .params("sid",request.getSid())
                .params("cid",request.getCid())
                .params("pay_type",request.getPay_type())
                .params("total_num",request.getTotal_num())
                .params("type",request.getType());
        postRequest.execute(stringCallback);
    }

    @Override
    public void sendCourseGiftMethod(MyBaseRequst request, StringCallback stringCallback) {

    }

    @Override
    public void getHomePage(MyBaseRequst request, StringCallback stringCallback) {

        PostRequest postRequest = OkGo.post(homeUrl)
                .params("uid",request.getUid())
                .params("action","getHomePage");
        postRequest.execute(stringCallback);
    }

    @Override
    public void getVideosortList(StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(homeUrl)
                .params("action","getVideosortList");
        postRequest.execute(stringCallback);

    }

    /**
     * Same action as the overload without a request, plus type, sqid and markid taken from the
     * request.
     */
    @Override
    public void getVideosortList(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(homeUrl)
                .params("action","getVideosortList")
                .params("type",request.getType())
                .params("sqid",request.getSqid())
                .params("markid",request.getMarkid());
        postRequest.execute(stringCallback);
    }

    /**
     * connTimeOut(5000) gives this request a 5000 ms connection timeout. It is the only method
     * here that sets one, so every other request uses OkGo's configured default.
     */
    @Override
    public void getCategoryList(StringCallback stringCallback) {
        PostRequest postRequest = OkGo.post(homeUrl)
                .params("action","getCategoryList").connTimeOut(5000);
        postRequest.execute(stringCallback);
    }

    /**
     * Like HomeBannertRequest, takes its action from the request rather than a fixed string. It is
     * the only method here that sends a token.
     */
    @Override
    public void GetViedio(MyBaseRequst request, StringCallback stringCallback) {
        PostRequest  postRequest = OkGo.post(homeUrl)
                .params("action",request.getAction())
                .params("id",request.getId())
                .params("identification",request.getIdentification())
                .params("uid",request.getUid())
                .params("token",request.getToken());
        postRequest.execute(stringCallback);

    }

    @Override
    public void HomeTeamRank(MyBaseRequst request, StringCallback stringCallback) {

    }

    /**
     * Returns the empty string for null and any other value unchanged: isNull(null) gives "" and
     * isNull("abc") gives "abc". It is applied only to fields sent by Login, reg and wxLoginState.
     */
    public String isNull(String s){

        if (s == null){

            s = "";
        }

        return s;
    }

}
