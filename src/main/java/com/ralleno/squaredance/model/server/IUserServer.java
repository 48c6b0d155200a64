/*
 * Declares the app's user-side server requests as one interface. Each method takes a MyBaseRequst
 * that carries the parameters and a callback that receives the outcome, so a caller builds the
 * request object, picks the method and reacts in the callback. Most callbacks are OkGo
 * StringCallbacks, but four methods take MyCallback instead, three also need a Context, and one
 * takes no request object at all. The interface holds no state and sets no order of calls; both
 * are left to whatever implements it.
 */
package com.ralleno.squaredance.model.server;

import android.content.Context;

import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.service.callback.MyCallback;
import com.lzy.okgo.callback.StringCallback;

public interface IUserServer {
    /**
     * Every method returns void, so nothing comes back to the caller directly; results reach the
     * caller only through the callback passed in.
     */
    void addUserAvatar(MyBaseRequst baseRequst, StringCallback callback);

    void updateIdentification(MyBaseRequst baseRequst, StringCallback callback);

    void getMessageInfo(MyBaseRequst baseRequst, StringCallback callback);

    void getFreeLottery(MyBaseRequst baseRequst, StringCallback callback);

    void getVerCode(MyBaseRequst baseRequst, StringCallback callback);

    void findUserPwd(MyBaseRequst baseRequst, StringCallback callback);

    void resetUserPwd(MyBaseRequst baseRequst, StringCallback callback);

    void withdraw(MyBaseRequst baseRequst, StringCallback callback);

    void myIncomeList(MyBaseRequst baseRequst, StringCallback callback);

    void getAppInfo(MyBaseRequst baseRequst, StringCallback callback);

    void myMemberCenter(MyBaseRequst baseRequst, StringCallback callback);

    void addUsersBank(MyBaseRequst baseRequst, StringCallback callback);

    void getSourceCategory(MyBaseRequst baseRequst, StringCallback callback);

    void getHshowList(MyBaseRequst baseRequst, StringCallback callback);

    void getDisssourceList(MyBaseRequst baseRequst, StringCallback callback);

    void getOffsourceList(MyBaseRequst baseRequst, StringCallback callback);

    void myAmountList(MyBaseRequst baseRequst, StringCallback callback);

    void getGoodsBean(MyBaseRequst baseRequst, StringCallback callback);

    void delMessageInfo(MyBaseRequst baseRequst, StringCallback callback);

    void getBankList(MyBaseRequst baseRequst, StringCallback callback);

    void removeUserBank(MyBaseRequst baseRequst, StringCallback callback);

    void setDefulBankCard(MyBaseRequst baseRequst, StringCallback callback);

    void GetUserInfo(MyBaseRequst baseRequst, StringCallback callback);

    /**
     * Unlike the plain requests, this upload also takes a Context, as do fileUpload and ComUpload;
     * the request object still carries the parameters and the outcome still arrives through the
     * StringCallback.
     */
    void UploadImg(MyBaseRequst params, Context mContext, StringCallback callback);

    void fileUpload(MyBaseRequst baseRequst, Context mContext, StringCallback callback);

    void setDealPassword(MyBaseRequst baseRequst, StringCallback callback);

    void isDealPassword(MyBaseRequst baseRequst, StringCallback callback);

    void getUidToken(MyBaseRequst baseRequst, StringCallback callback);

    void getUsersBank(MyBaseRequst baseRequst, StringCallback callback);

    void updateUserInfo(MyBaseRequst baseRequst, StringCallback callback);

    void GetUser(MyBaseRequst params, StringCallback callback);

    void updateRegistrationid(MyBaseRequst baseRequst, StringCallback callback);

    /**
     * Takes the app's own MyCallback rather than an OkGo StringCallback, as do card_order,
     * userCardInfo and cardActivation, so callers of these four must supply that type.
     */
    void Appindex(MyBaseRequst baseRequst, MyCallback callback);

    void getUsercf(MyBaseRequst baseRequst, StringCallback callback);

    void getCoupon(MyBaseRequst baseRequst, StringCallback callback);

    void getLotteryInfo(MyBaseRequst baseRequst, StringCallback callback);

    void update(MyBaseRequst baseRequst, StringCallback callback);

    void getCoinsDetail(MyBaseRequst baseRequst, StringCallback callback);

    void download(MyBaseRequst baseRequst, StringCallback callback);

    void getUsersMedal(MyBaseRequst baseRequst, StringCallback callback);

    void ComUpload(MyBaseRequst params, Context mContext, StringCallback callback);

    void isFirstInout(MyBaseRequst baseRequst, StringCallback stringCallback);

    void checkNext(MyBaseRequst baseRequst, StringCallback stringCallback);

    void Login(MyBaseRequst params, StringCallback callback);

    void CommitUserInfo(MyBaseRequst params, StringCallback callback);

    void addFeedback(MyBaseRequst params, StringCallback callback);

    /**
     * The only method with no MyBaseRequst, so nothing from the caller shapes this request and the
     * callback is its whole input.
     */
    void BeannerRequest(StringCallback callback);

    void GetHotMusic(MyBaseRequst params, StringCallback callback);

    void HotGoodsList(MyBaseRequst params, StringCallback callback);

    void GoodsList(MyBaseRequst params, StringCallback callback);

    void GetGoodsInfo(MyBaseRequst params, StringCallback callback);

    void GetHotTeam(MyBaseRequst params, StringCallback callback);

    void MyDanceTeamList(MyBaseRequst params, StringCallback callback);

    void CreatTeam(MyBaseRequst params, StringCallback callback);

    void GetUserIncome(MyBaseRequst params, StringCallback callback);

    void GetSeachResult(MyBaseRequst params, StringCallback callback);

    void make_order(MyBaseRequst baseRequst, StringCallback callback);

    void card_order(MyBaseRequst baseRequst, MyCallback callback);

    void updateUserPwd(MyBaseRequst baseRequst, StringCallback stringCallback);

    void getDissertation(MyBaseRequst baseRequst, StringCallback stringCallback);

    void userCardInfo(MyBaseRequst baseRequst, MyCallback callback);

    void cardActivation(MyBaseRequst baseRequst, MyCallback callback);
}
