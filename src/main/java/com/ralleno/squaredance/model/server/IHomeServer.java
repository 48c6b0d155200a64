/*
 * Declares the calls HomeServer implements, each returning void and reporting only through the
 * StringCallback. In HomeServer, that callback receives the reply text of an OkGo POST. Methods
 * that take a MyBaseRequst read their inputs from it. In HomeServer, the methods that take only a
 * callback send fixed parameters. bootStrap, getTopVideoList and getVideosortList each have a form
 * with a request and a form without one.
 */
package com.ralleno.squaredance.model.server;

import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.callback.StringCallback;

public interface IHomeServer {

    void getVideoList(MyBaseRequst request,StringCallback stringCallback);
    void HomeBannertRequest(MyBaseRequst request,StringCallback stringCallback);
    /**
     * In HomeServer, both bootStrap forms post appBootStrap to MyConstants.HOST, and only the form
     * with a request adds its type.
     */
    void bootStrap(MyBaseRequst request,StringCallback stringCallback);
    void bootStrap(StringCallback stringCallback);


    void Login(MyBaseRequst request,StringCallback stringCallback);
    void addCollection(MyBaseRequst request,StringCallback stringCallback);
    void addComment(MyBaseRequst request,StringCallback stringCallback);
    void addLeavemess(MyBaseRequst request,StringCallback stringCallback);


    void getTopVideoList(StringCallback stringCallback);
    void getNewVideoList(StringCallback stringCallback);
    void getSquaresortList(StringCallback stringCallback);
    void getSquareList(StringCallback stringCallback);
    void addVideoLike(MyBaseRequst request,StringCallback stringCallback);
    void addCommentLike(MyBaseRequst request,StringCallback stringCallback);


    void getIndexPage(StringCallback stringCallback);

    /**
     * In HomeServer, these three share the getIndexVideoList action and a page size of 4, and
     * differ only in the type sent. The form of getTopVideoList without a request posts a
     * different action.
     */
    void getTopVideoList(MyBaseRequst request,StringCallback stringCallback);
    void getSquareVideoList(MyBaseRequst request,StringCallback stringCallback);
    void getTeachVideoList(MyBaseRequst request,StringCallback stringCallback);

    void reg(MyBaseRequst request,StringCallback stringCallback);
    void wxLoginState(MyBaseRequst request,StringCallback stringCallback);
    void getMatchInfo(MyBaseRequst request,StringCallback stringCallback);
    void getTicketInfo(MyBaseRequst request,StringCallback stringCallback);
    void getMyBalance(MyBaseRequst request,StringCallback stringCallback);
    void getMatchRankList(MyBaseRequst request,StringCallback stringCallback);
    void getWeeksign(MyBaseRequst request,StringCallback stringCallback);
    void addSignin(MyBaseRequst request,StringCallback stringCallback);
    void getMcWeeksign(MyBaseRequst request,StringCallback stringCallback);
    void addMcSignin(MyBaseRequst request,StringCallback stringCallback);
    void handleCode(MyBaseRequst request,StringCallback stringCallback);
    void HomeSearchHot(MyBaseRequst request,StringCallback stringCallback);
    void addLeavemessReply(MyBaseRequst request,StringCallback stringCallback);


    void getCourseInfo(MyBaseRequst request,StringCallback stringCallback);
    void addCourseComment(MyBaseRequst request,StringCallback stringCallback);
    void payCourseSource(MyBaseRequst request,StringCallback stringCallback);
    void sendCourseGiftMethod(MyBaseRequst request,StringCallback stringCallback);
    void getHomePage(MyBaseRequst request,StringCallback stringCallback);

    /**
     * In HomeServer, this form sends the bare action, while the overload below adds type, sqid and
     * markid from the request.
     */
    void getVideosortList(StringCallback stringCallback);

    void getVideosortList(MyBaseRequst request,StringCallback stringCallback);
    void getCategoryList(StringCallback stringCallback);
    /**
     * In HomeServer, the action comes from the request, not from a fixed string.
     */
    void GetViedio(MyBaseRequst request,StringCallback stringCallback);
    void HomeTeamRank(MyBaseRequst request,StringCallback stringCallback);
}
