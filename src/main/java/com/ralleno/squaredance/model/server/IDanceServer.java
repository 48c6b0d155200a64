/*
 * Declares the server calls a dance-side implementation must provide. Every method returns void
 * and delivers its outcome through the StringCallback, never through a return value. Most methods
 * take a MyBaseRequst that carries the call's inputs. A smaller set takes only the callback, so it
 * cannot carry per-call input. getTeamInfo and getTeamInfo1 have identical parameters, and only
 * the numeric suffix keeps them apart as separate methods.
 */
package com.ralleno.squaredance.model.server;

import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.lzy.okgo.callback.StringCallback;

/**
 * addCommentLike and addLeavemessReply have the same parameters here as in IHomeServer. A class
 * implementing both interfaces therefore satisfies each pair with a single method. getSquareList
 * differs: IHomeServer's version takes only a callback, so in such a class the two become
 * overloads.
 */
public interface IDanceServer {

    //舞房列表
    void getSquareList(MyBaseRequst request, StringCallback stringCallback);

    //舞房信息
    void DanceInfo(MyBaseRequst request, StringCallback stringCallback);

    /**
     * Passes all inputs in one MyBaseRequst, as most entries here do, so the implementation
     * decides which request fields are read.
     */
    void getConcernList(MyBaseRequst request, StringCallback stringCallback);
    //搜索关注列表--推荐关注
    void getRecommendConcernList(MyBaseRequst request, StringCallback stringCallback);
    //搜索关注列表--最热关注
    void getTopConcernList(MyBaseRequst request, StringCallback stringCallback);
    //添加关注
    void addConcern(MyBaseRequst request, StringCallback stringCallback);
    //搜索推荐列表
    void getTopRecommendList(MyBaseRequst request, StringCallback stringCallback);
    //搜索话题列表
    void getTopTopicList(MyBaseRequst request, StringCallback stringCallback);
    void getMyVideoList(MyBaseRequst request, StringCallback stringCallback);
    void getSquareInfo(MyBaseRequst request, StringCallback stringCallback);
    //个人空间信息
    void getSpaceInfo(MyBaseRequst request, StringCallback stringCallback);
    //添加播放记录
    void addPlaylist(MyBaseRequst request, StringCallback stringCallback);
    //删除播放表
    void delPalylist(MyBaseRequst request, StringCallback stringCallback);
    void getMessageList(MyBaseRequst request, StringCallback stringCallback);
    //收藏列表
    void getCollectList(MyBaseRequst request, StringCallback stringCallback);
    //点赞
    void addCommentLike(MyBaseRequst request, StringCallback stringCallback);
    //发布动态
    void addSquareVideo(MyBaseRequst request, StringCallback stringCallback);
    void OSSDownload(MyBaseRequst request, StringCallback stringCallback);
    //发布舞房
    void addSquare(MyBaseRequst request, StringCallback stringCallback);
    void getMyApplyList(MyBaseRequst request, StringCallback stringCallback);
    //获取个人信息
    void getUserInfo(MyBaseRequst request, StringCallback stringCallback);
    //修改舞房信息
    void addSquareUpdate(MyBaseRequst request, StringCallback stringCallback);
    void addDance(MyBaseRequst request, StringCallback stringCallback);
    //我的粉丝
    void getMyFansList(MyBaseRequst request, StringCallback stringCallback);
    //添加评论回复
    void addCommentReply(MyBaseRequst request, StringCallback stringCallback);
    void outDanceTeam(MyBaseRequst request, StringCallback stringCallback);
    //创建舞队
    void creatDanceTeam(MyBaseRequst request, StringCallback stringCallback);
    //解散舞队
    void breakDanceTeam(MyBaseRequst request, StringCallback stringCallback);
    void cancelDanceMusic(MyBaseRequst request, StringCallback stringCallback);
    //结束约定
    void endDance(MyBaseRequst request, StringCallback stringCallback);
    void cancelTeam(MyBaseRequst request, StringCallback stringCallback);
    //编辑舞队
    void editDanceTeam(MyBaseRequst request, StringCallback stringCallback);
    void joinDanceTeam(MyBaseRequst request, StringCallback stringCallback);
    void cancelTeamApply(MyBaseRequst request, StringCallback stringCallback);
    //更新舞队信息
    void updateDanceTeam(MyBaseRequst request, StringCallback stringCallback);
    //获取舞队信息
    void getTeamInfo(MyBaseRequst request, StringCallback stringCallback);
    //查找舞队
    void getTeamList(MyBaseRequst request, StringCallback stringCallback);
    //获取舞队信息
    void getTeamInfo1(MyBaseRequst request, StringCallback stringCallback);
    void delMySource(MyBaseRequst request, StringCallback stringCallback);
    //判断我是否可以加入舞队
    void getMyTeamStatus(MyBaseRequst request, StringCallback stringCallback);
    //判断用户是否是在舞队
    void getMemberStatus(MyBaseRequst request, StringCallback stringCallback);
    //获取舞队相册
    void getTeamAlbumList(MyBaseRequst request, StringCallback stringCallback);
    //添加舞队相册
    void addTeamAlbum(MyBaseRequst request, StringCallback stringCallback);
    //删除舞队相册
    void delTeamAlbum(MyBaseRequst request, StringCallback stringCallback);
    void addCourseCommentLike(MyBaseRequst request, StringCallback stringCallback);
    //获取舞队个人排名列表
    void getTeamRankList(MyBaseRequst request, StringCallback stringCallback);
    //获取舞队个人排名类型
    void getRanktypeList(MyBaseRequst request, StringCallback stringCallback);
    //获取舞队个人排名榜WMC
    void appRankList(MyBaseRequst request, StringCallback stringCallback);
    void getTeamHomeInfo(MyBaseRequst request, StringCallback stringCallback);
    //更新舞队公告
    void updateTeamNotice(MyBaseRequst request, StringCallback stringCallback);
    //获取舞队公告
    void getTeamNoticeInfo(MyBaseRequst request, StringCallback stringCallback);
    //检查是否是舞队成员
    void checkTeamMembe(MyBaseRequst request, StringCallback stringCallback);
    //判断是签到
    void GetSignState(MyBaseRequst request, StringCallback stringCallback);
    //添加签到
    void addDaySign(MyBaseRequst request, StringCallback stringCallback);
    void getMemberList(MyBaseRequst request, StringCallback stringCallback);
    //设置分组成员
    void setTeamMember(MyBaseRequst request, StringCallback stringCallback);
    //新添加成员
    void getNewMemberList(MyBaseRequst request, StringCallback stringCallback);
    //踢出成员
    void delMember(MyBaseRequst request, StringCallback stringCallback);
    //删除视频信息
    void delMemberSource(MyBaseRequst request, StringCallback stringCallback);
    //获取相册顺序
    void getMyImageslist(MyBaseRequst request, StringCallback stringCallback);
    //相册排序
    void setTeamAlbumSort(MyBaseRequst request, StringCallback stringCallback);
    void getMessageInfo(MyBaseRequst request, StringCallback stringCallback);
    void bindCode(MyBaseRequst request, StringCallback stringCallback);
    //最新消息状态
    void getMessageStatus(MyBaseRequst request, StringCallback stringCallback);
    //礼物列表
    void getGiftList(MyBaseRequst request, StringCallback stringCallback);
    //添加礼物订单
    void addOrder(MyBaseRequst request, StringCallback stringCallback);
    //送礼物
    void sendGifts(MyBaseRequst request, StringCallback stringCallback);
    /**
     * Starts a run of declarations that take only the callback and end with getMusicSort. Since
     * there is no request object, the caller cannot vary parameters, and anything sent must be
     * fixed by the implementation.
     */
    void getOSSfilePath(StringCallback stringCallback);
    void getSortList(StringCallback stringCallback);
    //舞房挑战
    void getMatchList(StringCallback stringCallback);
    //舞房部分搜索
    void getAboutSearchList(StringCallback stringCallback);
    //搜索音乐key
    void getMusicKeywords(StringCallback stringCallback);
    //热门音乐
    void getHotMusicList(StringCallback stringCallback);
    //搜索热词
    void getHotKeywords(StringCallback stringCallback);
    //更新背景图片
    void getBackdropList(StringCallback stringCallback);
    //更新音乐分类
    void getMusicSort(StringCallback stringCallback);
    //增加登陆积分
    void addLoginExp(MyBaseRequst request, StringCallback stringCallback);
    /**
     * Takes a request, as addLoginExp above does, so the caller supplies the inputs the reward
     * call needs.
     */
    void addShareExp(MyBaseRequst request, StringCallback stringCallback);
    //判断要升级版本
    void verifyRevision(MyBaseRequst request, StringCallback stringCallback);
    //根据视频id获取相关信息
    void getDanceInfo(MyBaseRequst request, StringCallback stringCallback);
    //添加网页播放记录
    void addPlaylistLog(MyBaseRequst request, StringCallback stringCallback);
    //删除网页播放记录
    void delPlaylistLog(MyBaseRequst request, StringCallback stringCallback);
    //添加舞练播放记录
    void addPracticeClick(MyBaseRequst request, StringCallback stringCallback);
    //获取充值信息
    void getOrderInfo(MyBaseRequst request, StringCallback stringCallback);
    void bindDevice(MyBaseRequst request, StringCallback stringCallback);
    //添加约定评论回复
    void addLeavemessReply(MyBaseRequst request, StringCallback stringCallback);
    /**
     * Has the same parameters as addLeavemessReply just above, but it is a separate method, and an
     * implementation must provide both.
     */
    void addIndividualLeavemessReply(MyBaseRequst request, StringCallback stringCallback);
    void addIndividualLeavemess(MyBaseRequst request, StringCallback stringCallback);
    void addCourseCommentReply(MyBaseRequst request, StringCallback stringCallback);
    void giftsRank(MyBaseRequst request, StringCallback stringCallback);
    //课程礼物列表
    void giftsCourseList(MyBaseRequst request, StringCallback stringCallback);
    //兑换码接口
    void codeInfo(MyBaseRequst request, StringCallback stringCallback);
    void addUserCard(MyBaseRequst request, StringCallback stringCallback);

    /**
     * Only the callback is passed, as with getTStartpage below. The two share the same shape and
     * differ only by name.
     */
    void getStartpage(StringCallback stringCallback);

    void getTStartpage(StringCallback stringCallback);

    void getRCToken(MyBaseRequst request, StringCallback stringCallback);

    void Giftsp(MyBaseRequst request, StringCallback stringCallback);

    void clearHistory(MyBaseRequst request, StringCallback stringCallback);

    /**
     * Differs from getMemberStatus only by the capital first letter. Java treats them as two
     * distinct methods, so an implementation must supply both and callers must use the right case.
     */
    void GetMemberStatus(MyBaseRequst request, StringCallback stringCallback);

    void addDanceteamLike(MyBaseRequst request, StringCallback stringCallback);

    void getMyDanceTeam(MyBaseRequst request, StringCallback stringCallback);

    /**
     * Another method that takes only a callback, outside the earlier run, as is getWordsVersion
     * below it.
     */
    void getThemeList(StringCallback stringCallback);

    void getWordsVersion(StringCallback stringCallback);

    void giftsList(MyBaseRequst request, StringCallback stringCallback);

    void giveIntegral(MyBaseRequst request, StringCallback stringCallback);
}
