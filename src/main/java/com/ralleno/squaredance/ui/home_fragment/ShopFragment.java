/*
 * Shows the points shop screen: a header with the user's avatar, nickname and points, a banner
 * carousel, and a hot goods list, plus tiles that open other shop activities. Views are bound in
 * onCreateView. Loading starts in onLazyInitView and starts again whenever a sticky
 * LoadedDefaultEvent arrives. Each load sends banner, hot goods and user info requests, and their
 * success callbacks fill the views. The fields mGson and mRequest are shared by these callbacks
 * and are replaced on every load.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralleno.squaredance.model.eventbus.LoadedDefaultEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.mine.jifen.CreditDetailsActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.AllGoodsActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.GoodsInfoActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.HotGoodsActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.NearCheapActivity;
import com.ralleno.squaredance.ui.activity.mine.shop.RecommendActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.NoClickListViewForScrollView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城主界面
 */

public class ShopFragment extends BaseFragment {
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
    @InjectView(R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Both loaddingHotGoods and loaddingBannerEvent replace this field. Callbacks read it when
     * they run, not the instance built with their own request, and use it only to parse the return
     * code.
     */
    private MyBaseRequst mRequest;
    private List<Integer> mBannerList;
    private Gson mGson;
    /**
     * Replaced each time a hot goods load succeeds with a non-empty list.
     */
    private CommonAdapter<HotGoodsBean.DataBean> mHotGoodsAdapter;
    private IWXAPI mApi;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_shop, container, false);
        // Must follow inflation. Before this call every @InjectView field is null.
        ButterKnife.inject(this, view);
        // Paired with unregister in onDestroyView. Because the subscriber method is sticky, a
        // LoadedDefaultEvent posted earlier is delivered as soon as this registers.
        EventBus.getDefault().register(this);
        mApi = WXAPIFactory.createWXAPI(_mActivity, "WX_APP_ID_PLACEHOLDER");
        return view;
    }

    public static ShopFragment newInstance() {
        Bundle args = new Bundle();
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mGson = new Gson();
        // Keeps the list from taking focus, so it cannot pull focus away inside the surrounding
        // scroll view.
        mPullToListView.setFocusable(false);
        // Banner data is requested here and again two lines down. Each successful response calls
        // setPages with its own list.
        loaddingBannerEvent();
        // The dialog is hidden by the hot goods or user info success callback, whichever runs
        // first. The banner callback does not touch it.
        showProgressDialog();
        loaddingHotGoods();
        loaddingBannerEvent();
        getUserInfoDesEvent();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoadedDefaultEvent(LoadedDefaultEvent event) {
        mGson = new Gson();
        loaddingBannerEvent();
        showProgressDialog();
        loaddingHotGoods();
        loaddingBannerEvent();
        getUserInfoDesEvent();
    }

    /**
     * 用户积分相关信息
     */
    private void getUserInfoDesEvent() {
        // The uid comes from the application's stored properties. The token is built by
        // Md5Util.apiToken from the uid and the endpoint name.
        final String id = MyApplication.getInstance().getProperty("UID");
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(id);
        requst.setToken(Md5Util.apiToken(id, "User/getUserInfo"));
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                hideProgressDialog();
                Logger.json(s);
                // A return code of 0 means success. Any other code shows the server's message as a
                // toast and leaves the header unchanged.
                if (requst.getReturnCode(s) == 0) {
                    UserInfoDesBean bean = mGson.fromJson(s, UserInfoDesBean.class);
                    UserInfoDesBean.DataBean data = bean.getData();
                    setPagerInfo(data);
                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }
            }
        });
    }

    /**
     * 设置信息
     *
     * @param data
     */
    private void setPagerInfo(UserInfoDesBean.DataBean data) {
        // The avatar URL is IMGHOST joined directly to the relative path with no separator added.
        // For example, a value "a/b.png" is appended as is.
        Glide.with(_mActivity)
                .load(MyConstants.IMGHOST + data.getAvatar())
                .into(mHeadIcon);
        mNickName.setText(data.getNickname());
        mUserIntegral.setText("当前积分:" + data.getIntegral());
    }

    /**
     * 加载热门商品
     */
    private void loaddingHotGoods() {
        // Sets the action and type on the shared mRequest, which GoodsList sends.
        mRequest = new MyBaseRequst();
        mRequest.setAction("getGoodsList");
        mRequest.setType("3");
        UserServer.getInstance().GoodsList(mRequest, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                if (mRequest.getReturnCode(s) == 0) {
                    mGson = new Gson();
                    HotGoodsBean hotGoodsBean = mGson.fromJson(s, HotGoodsBean.class);
                    List<HotGoodsBean.DataBean> data = hotGoodsBean.getData();
                    // An empty list leaves any earlier adapter and item listener in place.
                    if (data.size() > 0) {
                        setHotGoodsAdpter(data);
                    }
                }
            }
        });
    }

    /**
     * 设置热门商品列表
     *
     * @param data
     */
    private void setHotGoodsAdpter(final List<HotGoodsBean.DataBean> data) {
        // convert runs for each visible row and fills the item_goodslist views from that row's
        // item.
        mHotGoodsAdapter = new CommonAdapter<HotGoodsBean.DataBean>(_mActivity, data, R.layout.item_goodslist) {
            @Override
            public void convert(ViewHolder helper, HotGoodsBean.DataBean item) {
                final ImageView view = (ImageView) helper.getView(R.id.goods_head);
                helper.setImageViewByUrl(item.getThumb(), R.id.goods_head);
                helper.setText(R.id.goods_have, "剩余" + item.getInventory());
                helper.setText(R.id.goods_nohave, "已兑换" + item.getSaleNum());
                helper.setText(R.id.goods_credit, item.getPoint());
                helper.setText(R.id.goods_name, item.getGoodsName());
            }
        };
        mPullToListView.setAdapter(mHotGoodsAdapter);
        mPullToListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows outside the adapter data, such as headers or footers, report an id of -1
                // and are ignored. Any other id is used as an index into data, so id 2 opens the
                // goods whose id is data.get(2).getId().
                if (id == -1) return;
                Intent mIntent = new Intent(_mActivity, GoodsInfoActivity.class);
                mIntent.putExtra("GOODSDESINFO", data.get((int) id).getId());
                startActivity(mIntent);
            }
        });
    }


    /**
     * 加载轮播图
     */
    private void loaddingBannerEvent() {
        // BeannerRequest takes no request object. This instance is only used by the callback to
        // read the return code.
        mRequest = new MyBaseRequst();
        UserServer.getInstance().BeannerRequest(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                if (mRequest.getReturnCode(s) == 0) {
                    mGson = new Gson();
                    HotBeannerBean hotBeannerBean = mGson.fromJson(s, HotBeannerBean.class);
                    List<HotBeannerBean.DataBean> data = hotBeannerBean.getData();
                    // An empty banner list leaves the carousel as it was. The two drawables give
                    // the page indicator its two states.
                    if (data.size() > 0) {
                        mBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, data).setPageIndicator(new int[]{R.drawable.shape_home_bannernormal, R.drawable.shape_home_bannerred});
                    }
                }
            }
        });
    }

    /**
     * ConvenientBanner asks the creator for one holder per page. createView builds that holder's
     * ImageView once, and UpdateUI then loads the page's image URL into it.
     */
    public class LocalImageHolderView implements Holder<HotBeannerBean.DataBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the view on both axes, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HotBeannerBean.DataBean data) {
            GlideUtils.getUrlintoImagView(_mActivity, data.getImgUrl(), imageView);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 停止轮播
            if (mBanner != null)
                mBanner.stopTurning();
        } else {
            if (mBanner != null)
                mBanner.startTurning(2000);// 开始
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.member_info,R.id.moreHot, R.id.rl_tuijian, R.id.rl_alltype,R.id.rl_near_favorable})
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.member_info:
                startActivity(new Intent(_mActivity, CreditDetailsActivity.class));
                break;
            case R.id.moreHot:
                //更多热门商品
                startActivity(new Intent(_mActivity, HotGoodsActivity.class));
                break;
            case R.id.rl_tuijian:
                //推荐活动
                startActivity(new Intent(_mActivity, RecommendActivity.class));
                break;
            case R.id.rl_alltype:
                //全部商品
                startActivity(new Intent(_mActivity, AllGoodsActivity.class));
                break;
            case R.id.rl_near_favorable:
                //附近优惠
               startActivity(new Intent(_mActivity, NearCheapActivity.class));
                break;
        }
    }
}
