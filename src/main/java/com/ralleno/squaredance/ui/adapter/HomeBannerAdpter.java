/*
 * A home-screen banner carousel that appears endless: getCount reports Integer.MAX_VALUE, and each
 * page index is mapped to a real banner by taking it modulo the banner count. startUpdate moves
 * the pager away from either end back to an equivalent spot in the middle. A tap on a page is
 * handled by the banner's link type string, which either opens an activity or, for type "5", first
 * fetches the user's info over the network behind a progress dialog and builds a web address from
 * the user name. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every
 * page.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.HomePagerBean;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.home.H5BannerActivity;
import com.ralleno.squaredance.ui.activity.home.LotteryActivity;
import com.ralleno.squaredance.ui.activity.home.NewActiveActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.home.YWYWActiveActivity;
import com.ralleno.squaredance.ui.activity.mine.DissertationActivity;
import com.ralleno.squaredance.ui.activity.mine.TiaoBaStoreAcitvity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.DialogUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeBannerAdpter extends PagerAdapter {

    /**
     * Banner creation and clicks both read this list; it must hold at least one banner while pages
     * exist, as the position helpers divide by its size.
     */
    private List<HomePagerBean.DataBean.BannerListBean> mBannerList;
    private Context mContext;

    public HomeBannerAdpter(Context context, List<HomePagerBean.DataBean.BannerListBean> mBannerList) {
        this.mContext = context;
        this.mBannerList = mBannerList;
    }
    @Override
    public int getCount() {
        // The very large count lets the pager scroll seemingly without end; getRealPosition picks
        // the banner for each index.
        return Integer.MAX_VALUE;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, because instantiateItem returns the view it
        // added.
        return view==object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is picked again for every page from AppUtil.isAdvertisement().
        int layoutId= AppUtil.isAdvertisement()? R.layout.item_home_banner_circle_1 : R.layout.item_home_banner_circle;
        // Inflated without a parent and added to the container by hand; destroyItem removes it the
        // same way.
        final View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        ImageView mIvCover = (ImageView) view.findViewById(R.id.mIvCover);
        // With 3 banners, pager position 7 maps to banner 7 % 3 = 1.
        final int realPosition = getRealPosition(position);
        String ScrImgUrl = mBannerList.get(realPosition).getImgUrl();
        GlideUtils.getUrlintoImagView(ScrImgUrl,mIvCover);
        container.addView(view);
        // The handler captures the real banner index, not the pager position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBannerCliclLogic(realPosition);
            }
        });
        return view;
    }

    /**
     * Any link type other than those tested below, such as "4", does nothing; getLinkType must be
     * non-null for the equals checks.
     */
    public void setBannerCliclLogic(final int position) {
        if (mBannerList == null) {
            return;
        }
        if (mBannerList.size() == 0) {
            return;
        }
        // Type "1" opens a video, but is skipped when the link ID is empty or "0".
        if (mBannerList.get(position).getLinkType().equals("1")) {
            String linkID = mBannerList.get(position).getLinkID();
            boolean isLinkID = StringUtils.isEmpty(linkID);
            if (isLinkID || linkID.equals("0")) {
                return;
            }
            Intent intent = new Intent(mContext, VideoPlayNewActivity.class);
            intent.putExtra("VID", mBannerList.get(position).getLinkID());
            mContext.startActivity(intent);
            //可选H5活动栏目
        } else if (mBannerList.get(position).getLinkType().equals("2")) {
            boolean isLinkUrl = StringUtils.isEmpty(mBannerList.get(position).getLinkUrl());
            if (isLinkUrl) {
                return;
            }
            // Type "2" passes the bare URL as "sharehost" and the URL plus "?inApp=1&uid=" and the
            // current uid as "WEB_PATH"; the query is appended as is.
            Intent intent = new Intent(mContext, H5BannerActivity.class);
            intent.putExtra("sharehost", mBannerList.get(position).getLinkUrl());
            intent.putExtra("WEB_PATH", "" + mBannerList.get(position).getLinkUrl() + "?inApp=1&uid=" + MyApplication.getInstance().getUid());
            mContext.startActivity(intent);
            //可选用户ID
        } else if (mBannerList.get(position).getLinkType().equals("3")) {
            //1.判断UID相等即为自己的详情，不等则为其他人的详情
            String userId = mBannerList.get(position).getLinkID();
            if (StringUtils.isEmpty(userId) || userId.equals("0")) {
                return;
            }
            // Type "3" opens the viewer's own info screen when the linked ID equals the logged-in
            // uid, otherwise the other user's center.
            if (userId.equals(MyApplication.getInstance().getUid())) {
                Intent intent = new Intent(mContext, NewUserInfoActivity.class);
                intent.putExtra("", mBannerList.get(position).getLinkID());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, UserCenterNewActivity.class);
                intent.putExtra("", mBannerList.get(position).getLinkID());
                mContext.startActivity(intent);
            }
            //可选外部第三方H5
        } else if (mBannerList.get(position).getLinkType().equals("5")) {
            //1.获取用户相关信息获取手机号码
            getUserInfoDesEvent(MyApplication.getInstance().getUid(), position);
            //可选活动详情
        } else if (mBannerList.get(position).getLinkType().equals("6")) {
            // Type "6" needs a non-empty link ID, which it passes on to the activity screen.
            boolean isLinkID = StringUtils.isEmpty(mBannerList.get(position).getLinkID());
            if (isLinkID) {
                return;
            }

            Intent intent = new Intent(mContext, NewActiveActivity.class);
            intent.putExtra("", mBannerList.get(position).getLinkID());
            mContext.startActivity(intent);

            //可选刮刮卡
        } else if (mBannerList.get(position).getLinkType().equals("7")) {
            // Type "7" checks that a link ID is present but starts the lottery screen without
            // passing it.
            boolean isLinkID = StringUtils.isEmpty(mBannerList.get(position).getLinkID());
            if (isLinkID) {
                return;
            }
            Intent intent = new Intent(mContext, LotteryActivity.class);
            mContext.startActivity(intent);
        } else if (mBannerList.get(position).getLinkType().equals("8")) {
            // Type "8" opens the store with no checks.
            Intent intent = new Intent(mContext, TiaoBaStoreAcitvity.class);
            mContext.startActivity(intent);
        } else if (mBannerList.get(position).getLinkType().equals("9")) {
            // Type "9" sends the link ID as "id" and the banner's link URL field as "name".
            String linkId = mBannerList.get(position).getLinkID();
            String linkUrlTitle = mBannerList.get(position).getLinkUrl();
            boolean isLinkID = StringUtils.isEmpty(linkId);
            if (isLinkID) {
                return;
            }
            Intent intent = new Intent(mContext, DissertationActivity.class);
            intent.putExtra("id", linkId);
            intent.putExtra("name", linkUrlTitle);
            mContext.startActivity(intent);
            //可选外部第三方H5
        } else if (mBannerList.get(position).getLinkType().equals("10")) {
            // Type "10" has no emptiness check; both extras get the URL with inApp=1 and the
            // current uid appended.
            String linkUrlTitle = mBannerList.get(position).getLinkUrl();
            Intent intent = new Intent(mContext, H5BannerActivity.class);
            intent.putExtra("sharehost", "" + linkUrlTitle + "?inApp=1&uid=" + MyApplication.getInstance().getUid());
            intent.putExtra("WEB_PATH", "" + linkUrlTitle + "?inApp=1&uid=" + MyApplication.getInstance().getUid());
            mContext.startActivity(intent);
        }
    }
    /**
     * A single dialog is created lazily and reused until hideProgressDialog clears it.
     */
    private ProgressDialog progressDialog;
    public ProgressDialog showProgressDialog(String message) {
        // The dialog is null only before the first show or after a hide; the message is updated on
        // every show.
        if (progressDialog == null)
            progressDialog = DialogUtil.getProgressDialog(mContext, message);
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
        return progressDialog;
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            try {
                // The field is cleared after dismissing so the next show builds a new dialog; if
                // dismiss throws, the exception is printed and the field keeps the old dialog.
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * potion is the real banner index. The dialog is shown, a token is computed from the uid and
     * the endpoint path, and the request runs asynchronously; both the success and the error path
     * hide the dialog.
     */
    private void getUserInfoDesEvent(String uid, final int potion) {
        showProgressDialog("请稍候...");
        final Gson gson = new Gson();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        String token = Md5Util.apiToken(uid, "User/getUserInfo");
        requst.setToken(token);
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                // Code 0 means success; any other code shows the server's message.
                int code = MyBaseRequst.getReturnCode(s);
                String message = MyBaseRequst.getReturnMessage(s);

                if (code == 0) {
                    hideProgressDialog();

                    // The whole response is parsed again into the bean; missing data ends
                    // silently, with the dialog already hidden.
                    UserInfoDesBean userInfoBean = gson.fromJson(s, UserInfoDesBean.class);
                    UserInfoDesBean.DataBean dataBean = userInfoBean.getData();
                    if (dataBean == null) {
                        return;
                    }
                    String userName = dataBean.getUserName();
                    // An empty user name shows the server's message instead of opening the page.
                    if (StringUtils.isEmpty(userName)) {
                        ToastUtils.showShort(message);
                        return;
                    } else {
                        Log.e(">>>phoen", userName);
                        Intent intent = new Intent(mContext, YWYWActiveActivity.class);
                        String linkUrl = mBannerList.get(potion).getLinkUrl();
                        // A link URL L and user name N give "L?hphone=N"; the bare L is sent
                        // separately as the host URL.
                        String weburl = linkUrl + "?hphone=" + userName;
                        Log.e(">>>phoen", weburl);
                        intent.putExtra(MyConstants.WEB_PATH, weburl);
                        intent.putExtra("YWYW_HOST_URL", "" + mBannerList.get(potion).getLinkUrl());
                        mContext.startActivity(intent);
                    }
                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a network failure the dialog is hidden and a fixed message is shown.
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Before each update, position 0 or the last index is swapped for the same banner near the
        // middle, so the pager never reaches an end.
        super.startUpdate(container);
        ViewPager viewPager = (ViewPager) container;
       int pos = viewPager.getCurrentItem();
        if (pos==0){
            pos = getFirstItemPosition();
        }else if (pos==getCount()-1){
            pos = getLastItemPosition();
        }
        // Called on every update, even when pos is unchanged, and without animation so the jump
        // can't be seen.
        viewPager.setCurrentItem(pos, false);
    }

    private int getRealCount() {
        return mBannerList.size();
    }

    // 计算出正确位置
    private int getRealPosition(int position) {
        return position % getRealCount();
    }

    // 获取第一张图片位置
    private int getFirstItemPosition() {
        // With 3 banners: 2147483647 / 3 = 715827882, / 2 = 357913941, × 3 = 1073741823, and
        // 1073741823 % 3 = 0, so it shows the first banner.
        return (Integer.MAX_VALUE / getRealCount() / 2) * getRealCount();
    }

    // 获取最后一图片的位置
    private int getLastItemPosition() {
        // One before the first position, e.g. 1073741822 with 3 banners, which maps to banner 2,
        // the last.
        return (Integer.MAX_VALUE / getRealCount() / 2) * getRealCount() - 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
        // new banner data is shown.
        return POSITION_NONE;
    }

}
