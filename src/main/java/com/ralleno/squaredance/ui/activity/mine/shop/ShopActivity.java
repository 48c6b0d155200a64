/*
 * Shop screen that shows a user header, a banner carousel and a hot-goods list, filled by three
 * independent network requests started from onCreate. Each success callback parses the JSON string
 * with Gson, treats return code 0 as success, and first returns early if a bound view is already
 * null. Those views become null once onDestroy resets the bindings, so a late reply after the
 * screen closes is ignored. The goods-list and banner loaders both assign the shared mRequest, and
 * their callbacks read the return code through whichever instance it holds when the reply arrives.
 * Banner auto-scrolling is started in onResume and stopped in onPause, and taps on five header and
 * section views are routed through onClick to other screens.
 */
package com.ralleno.squaredance.ui.activity.mine.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.HotBeannerBean;
import com.ralleno.squaredance.model.bean.HotGoodsBean;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.jifen.CreditDetailsActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.NoClickListViewForScrollView;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 广场舞商城页
 */

public class ShopActivity extends BaseActivity {
    /**
     * Reassigned to this again in onCreate; used as the context for intents, Glide loads and the
     * list adapter.
     */
    private Context mContext = this;
    private int[] images2 = {
            R.drawable.good1,
            R.drawable.good2

    };
    //banner
    private List<Integer> mBannerList;
    /**
     * Replaced with a new instance in the goods-list and banner callbacks; the user-info callback
     * parses with whatever instance is current.
     */
    private Gson mGson;
    /**
     * Held in a field so the anonymous callbacks can call getReturnCode on it. Because
     * loaddingBannerEvent runs right after loaddingHotGoods, it replaces the instance the
     * goods-list request created.
     */
    private MyBaseRequst mRequest;
    /**
     * These injected fields are null until ButterKnife.inject runs in onCreate, and null again
     * after reset in onDestroy.
     */
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.scrollview)
    NestedScrollView scrollview;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon;
    @InjectView(R.id.mNickName)
    TextView mNickName;
    @InjectView(R.id.mUserIntegral)
    TextView mUserIntegral;
    @InjectView(R.id.member_info)
    RelativeLayout memberInfo;
    @InjectView(R.id.rl_near_favorable)
    RelativeLayout rlNearFavorable;
    @InjectView(R.id.rl_tuijian)
    RelativeLayout rlTuijian;
    @InjectView(R.id.rl_alltype)
    RelativeLayout rlAlltype;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner mBanner;
    @InjectView(R.id.moreHot)
    TextView moreHot;
    @InjectView(R.id.mPullToListView)
    NoClickListViewForScrollView mPullToListView;

    /**
     * Rebuilt on each successful goods-list reply that carries at least one item.
     */
    private CommonAdapter<HotGoodsBean.DataBean> mHotGoodsAdapter;
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Must follow setContentView, because the view lookups search the inflated layout, and
        // every line below reads the injected fields.
        ButterKnife.inject(this);
        mContext = this;
        mGson = new Gson();
        mPullToListView.setFocusable(false);
        // Only the user-info and hot-goods callbacks hide this dialog, on success or error. The
        // banner callback leaves it showing.
        showProgressDialog();
        // The three loaders fire back to back without waiting on each other, so their replies may
        // arrive in any order.
        initActionBar();
        loaddingHotGoods();
        loaddingBannerEvent();
        getUserInfoDesEvent();
    }

    private void initActionBar() {
        mActionBar.setTitle(getString(R.string.shopping_place));
        mActionBar.setLeftTextButton("我的", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the shop screen; no other state is saved first.
                finish();
            }
        });
    }


    //获取UserInfo
    private void getUserInfoDesEvent() {
        String uid = MyApplication.getInstance().getUid();
        // With no uid, no request is sent: the header shows the default avatar and a login prompt,
        // and the points line is hidden.
        if (!StringUtils.isEmpty(uid)) {
            MyBaseRequst requst = new MyBaseRequst();
            requst.setUid(uid);
            // The token is derived by Md5Util.apiToken from the uid and the endpoint path, and it
            // travels with the uid in the request.
            String token = Md5Util.apiToken(uid, "User/getUserInfo");
            requst.setToken(token);
            UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A null head icon means the bindings were reset, so the reply is dropped
                    // before touching views or the dialog.
                    if (mHeadIcon == null) {
                        return;
                    }
                    Logger.json(s);
                    hideProgressDialog();
                    Logger.json(s);
                    int mess = requst.getReturnCode(s);
                    String returnMessage = requst.getReturnMessage(s);
                    // Any non-zero code shows the server's message as a short toast and leaves the
                    // header unchanged.
                    if (mess == 0) {
                        UserInfoDesBean infoDesBean = mGson.fromJson(s, UserInfoDesBean.class);
                        UserInfoDesBean.DataBean dataBean = infoDesBean.getData();
                        setPagerInfo(dataBean);
                    } else {
                        ToastUtils.showShort(returnMessage);
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // The error path only hides the dialog; the header keeps whatever the layout
                    // showed.
                    hideProgressDialog();
                }
            });
        } else {
            mHeadIcon.setImageResource(R.drawable.tou_xiang);
            mNickName.setText(R.string.click_login);
            mUserIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar URL is MyConstants.IMGHOST followed by the server's avatar path; for example, an
     * avatar of "a.jpg" loads IMGHOST + "a.jpg". A points value of 120 is shown as "当前积分:120".
     */
    private void setPagerInfo(UserInfoDesBean.DataBean dataBean) {
        Glide.with(mContext)
                .load(MyConstants.IMGHOST + dataBean.getAvatar())
                .into(mHeadIcon);
        mNickName.setText(dataBean.getNickname());
        mUserIntegral.setText("当前积分:" + dataBean.getIntegral());

    }

    //热销商品
    private void loaddingHotGoods() {
        mRequest = new MyBaseRequst();
        mRequest.setAction("getGoodsList");
        mRequest.setType("3");
        UserServer.getInstance().GoodsList(mRequest, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null list means the bindings were reset, so the reply is ignored.
                if (mPullToListView == null) {
                    return;
                }
                hideProgressDialog();
                Logger.json(s);
                int mess = mRequest.getReturnCode(s);
                if (mess == 0) {
                    mGson = new Gson();
                    HotGoodsBean goodsBean = mGson.fromJson(s, HotGoodsBean.class);
                    List<HotGoodsBean.DataBean> data = goodsBean.getData();
                    // An empty data list leaves the list without an adapter, so the section stays
                    // blank.
                    if (data.size() > 0) {
                        setHotGoodsAdpter(data);
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }

    private void setHotGoodsAdpter(final List<HotGoodsBean.DataBean> data) {
        // Each row shows the thumbnail URL, "剩余" plus the inventory (for example "剩余5"), "已兑换"
        // plus the sale count, the point price and the goods name.
        mHotGoodsAdapter = new CommonAdapter<HotGoodsBean.DataBean>(mContext, data, R.layout.item_goodslist) {
            @Override
            public void convert(ViewHolder holder, HotGoodsBean.DataBean hotGoodsBean) {
                ImageView goodsHead = (ImageView) holder.getView(R.id.goods_head);
                holder.setImageViewByUrl(hotGoodsBean.getThumb(), R.id.goods_head);
                holder.setText(R.id.goods_have, "剩余" + hotGoodsBean.getInventory());
                holder.setText(R.id.goods_nohave, "已兑换" + hotGoodsBean.getSaleNum());
                holder.setText(R.id.goods_credit, hotGoodsBean.getPoint());
                holder.setText(R.id.goods_name, hotGoodsBean.getGoodsName());
            }
        };
        mPullToListView.setAdapter(mHotGoodsAdapter);
        mPullToListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An id of -1 is ignored. Otherwise the row id, not the position, indexes data, so
                // an id of 2 opens the goods whose id is data.get(2).getId().
                if (id == -1) {
                    return;
                }
                Intent intent = new Intent(mContext, GoodsInfoActivity.class);
                // GoodsInfoActivity receives the goods id under the key "GOODSDESINFO".
                intent.putExtra("GOODSDESINFO", data.get((int) id).getId());
                startActivity(intent);
            }
        });

    }

    //Banner
    private void loaddingBannerEvent() {
        // This instance is used only for getReturnCode in the callback; the banner request itself
        // takes no request object.
        mRequest = new MyBaseRequst();
        UserServer.getInstance().BeannerRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // There is no onError override here, so a failed banner request leaves the
                // carousel empty. This callback never hides the progress dialog.
                if (mBanner == null) {
                    return;
                }
                Logger.json(s);
                int code = mRequest.getReturnCode(s);
                if (code == 0) {
                    mGson = new Gson();
                    HotBeannerBean beannerBean = mGson.fromJson(s, HotBeannerBean.class);
                    final List<HotBeannerBean.DataBean> dataBeen = beannerBean.getData();
                    // Pages are set only for a non-empty list. The creator gives each page its own
                    // LocalImageHolderView, paired with one DataBean.
                    if (dataBeen.size() > 0) {
                        mBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, dataBeen)
                                //设置两个点图片作为翻页指示器
                                .setPageIndicator(new int[]{R.drawable.shape_home_bannernormal, R.drawable.shape_home_bannerred});

                    }
                }
            }
        });
    }

    /**
     * createView makes one FIT_XY ImageView per holder, and UpdateUI loads that page's imgUrl into
     * it. UpdateUI therefore needs createView to have run first on the same holder.
     */
    public class LocalImageHolderView implements Holder<HotBeannerBean.DataBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HotBeannerBean.DataBean dataBean) {
            GlideUtils.getUrlintoImagView(mContext, dataBean.getImgUrl(), imageView);
        }
    }

    //停止轮播
    @Override
    protected void onPause() {
        super.onPause();
        // The bindings are still set here, because reset runs only in onDestroy.
        mBanner.stopTurning();
    }

    //开始轮播
    @Override
    protected void onResume() {
        super.onResume();
        // ConvenientBanner takes the interval in milliseconds, so pages advance every two seconds
        // while the screen is visible.
        if (mBanner != null)
            mBanner.startTurning(2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here makes any reply that arrives later see null views and return early.
        ButterKnife.reset(this);
        // This clears every sticky event held by the default bus, not only those this screen
        // posted.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives taps from the five views wired in ShopActivity$$ViewInjector and branches on the
     * clicked view's id.
     */
    @OnClick({R.id.member_info, R.id.rl_near_favorable, R.id.rl_tuijian, R.id.rl_alltype, R.id.moreHot})
    public void onClick(View view) {
        boolean noLoginJump;
        switch (view.getId()) {
            case R.id.member_info:
                // Credit details open only when AppUtil.noLogin2Jump returns false; the other four
                // targets open without any login check.
                noLoginJump = AppUtil.noLogin2Jump(this, LoginActivity.class);
                if (!noLoginJump)
                    startActivity(new Intent(mContext, CreditDetailsActivity.class));
                break;
            case R.id.rl_near_favorable:
                startActivity(new Intent(mContext, NearCheapActivity.class));
                break;
            case R.id.rl_tuijian:
                startActivity(new Intent(mContext, RecommendActivity.class));
                break;
            case R.id.rl_alltype:
                startActivity(new Intent(mContext, AllGoodsActivity.class));
                break;
            case R.id.moreHot:
                startActivity(new Intent(mContext, HotGoodsActivity.class));
                break;
        }
    }
}
