/*
 * Drives the home screen. It inflates one of two layouts, binds its views, and fills a banner
 * pager and four video sections from the index-page request; after that, each section can fetch
 * its next page on its own. The section lists are created once in initLogic and shared with their
 * adapters, so reloads clear and refill them in place. Banner paging runs through BannerHandler
 * messages, scrolling fades the title bar, and EventBus sticky events set the message badge, open
 * links, or scroll back and reload. onDestroyView undoes the view binding and registration made in
 * onCreateView and drops queued handler work.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ClickHomePageImgEvent;
import com.ralleno.squaredance.model.bean.GetWeekBean;
import com.ralleno.squaredance.model.bean.HomeDanceTypeBean;
import com.ralleno.squaredance.model.bean.HomePagerBean;
import com.ralleno.squaredance.model.bean.HotRecommendBean;
import com.ralleno.squaredance.model.bean.OnHomeMessageEvent;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.eventbus.NotifyIntentEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.BannerHandler;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.CaptureActivity;
import com.ralleno.squaredance.ui.activity.home.ClassInfoActivity;
import com.ralleno.squaredance.ui.activity.home.H5BannerActivity;
import com.ralleno.squaredance.ui.activity.home.HomeRankActivity;
import com.ralleno.squaredance.ui.activity.home.HotRecommendActivity;
import com.ralleno.squaredance.ui.activity.home.LotteryActivity;
import com.ralleno.squaredance.ui.activity.home.NewUserInfoActivity;
import com.ralleno.squaredance.ui.activity.home.PraticActivity;
import com.ralleno.squaredance.ui.activity.home.SignActivity;
import com.ralleno.squaredance.ui.activity.home.StatTeacherActivity;
import com.ralleno.squaredance.ui.activity.home.TiaoBaClassActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.activity.home.YWYWActiveActivity;
import com.ralleno.squaredance.ui.activity.mine.DissertationActivity;
import com.ralleno.squaredance.ui.activity.mine.TiaoBaStoreAcitvity;
import com.ralleno.squaredance.ui.activity.mine.danceteam.SearchMusicActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.UserCenterNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.HomeBannerAdpter;
import com.ralleno.squaredance.ui.adapter.HomeHotVideoAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.HomeCustomGroupView;
import com.ralleno.squaredance.ui.custom.HomeMoreAndChangeView;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.ui.custom.NoClickListViewForScrollView;
import com.ralleno.squaredance.ui.custom.StayScrollView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.AppUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.IconAnimation;
import com.ralleno.squaredance.utils.Md5Util;
import com.ralleno.squaredance.utils.ScaleInTransformer;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment136 extends BaseFragment {


    @InjectView(R.id.status_bar_fix)
    View mStateBarFixer;
    @InjectView(R.id.mHestoryLook)
    ImageView mHestoryLook;
    @InjectView(R.id.mTvSearch)
    TextView mTvSearch;
    @InjectView(R.id.mSysMessage)
    ImageView mSysMessage;
    @InjectView(R.id.mViewPager)
    public ViewPager mViewPager;
    @InjectView(R.id.fl_container)
    FrameLayout flContainer;
    @InjectView(R.id.mTvPracticeRoom)
    TextView mTvPracticeRoom;
    @InjectView(R.id.mTvClassification)
    TextView mTvClassification;
    @InjectView(R.id.mSupperStar)
    TextView mSupperStar;
    @InjectView(R.id.mTvDownLoad)
    TextView mTvDownLoad;
    @InjectView(R.id.mTvShopping)
    TextView mTvShopping;
    @InjectView(R.id.mHotVideoListView)
    NoClickListViewForScrollView mHotVideoListView;
    @InjectView(R.id.mHotVideoItem)
    HomeMoreAndChangeView mHotVideoItem;
    @InjectView(R.id.mHotCustomView)
    HomeCustomGroupView mHotCustomView;
    @InjectView(R.id.mDanceBestGridView)
    MyGridView mDanceBestGridView;
    @InjectView(R.id.mBestChoseVideoItem)
    HomeMoreAndChangeView mBestChoseVideoItem;
    @InjectView(R.id.mIvBanner)
    ImageView mIvBanner;
    @InjectView(R.id.mTBClassVideoListView)
    NoClickListViewForScrollView mTBClassVideoListView;
    @InjectView(R.id.mTBClassVideoItem)
    HomeMoreAndChangeView mTBClassVideoItem;
    @InjectView(R.id.mShotGridView)
    MyGridView mWuPaiGridView;
    @InjectView(R.id.mScrollView)
    StayScrollView mScrollView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;
    @InjectView(R.id.mLLRootNavigation)
    LinearLayout mLLRootNavigation;
    @InjectView(R.id.bar)
    View bar;
    @InjectView(R.id.view3)
    View view3;
    @InjectView(R.id.mBannerRoot)
    RelativeLayout mBannerRoot;
    @InjectView(R.id.mMessagePromit)
    TextView mMessagePromit;
    @InjectView(R.id.mRootLayout)
    RelativeLayout mRootLayout;
    @InjectView(R.id.mTvPracticeRoom1)
    TextView mTvPracticeRoom1;
    @InjectView(R.id.mSupperStar1)
    TextView mSupperStar1;
    @InjectView(R.id.mTvShopping1)
    TextView mTvShopping1;
    @InjectView(R.id.mTvDownLoad1)
    TextView mTvDownLoad1;
    @InjectView(R.id.mTvClassification1)
    TextView mTvClassification1;
    @InjectView(R.id.ll_stay)
    LinearLayout llStay;
    @InjectView(R.id.mRlMessage)
    RelativeLayout mRlMessage;
    /**
     * Page counters for the three change buttons. They start at 2 because the index page already
     * supplies the first batch. Each successful change request uses the counter and then
     * increments it, and every successful index load puts all three back to 2. Example: after a
     * load, two hot-video changes ask for pages 2 and 3 and leave the counter at 4.
     */
    private int mHotVideoPager = 2;
    private int mBestVideoPager = 2;
    private int mTbClassVideoPager = 2;
    private HomeHotVideoAdapter mHotVideoAdpter;
    /**
     * Each of these lists is passed to its adapter when the adapter is built, and from then on it
     * is only cleared and refilled, followed by notifyDataSetChanged. The item click handlers read
     * these same lists by position, so the list object and the rows it feeds stay in step.
     */
    private List<HotRecommendBean.DataBean> mHotVideoList;
    private List<HotRecommendBean.DataBean> mShowVideoList;
    private List<HotRecommendBean.DataBean> mTeachVideoList;
    private List<HotRecommendBean.DataBean> mBestChoicVideoList;
    private CommonAdapter<HotRecommendBean.DataBean> mBestVideoAdpter;
    private CommonAdapter<HotRecommendBean.DataBean> mTbClassApter;
    private CommonAdapter<HotRecommendBean.DataBean> mWPaiAdpter;
    /**
     * Unlike the section lists, mBannerList is replaced by the list object from each index
     * response and handed to a freshly built banner adapter.
     */
    private List<HomePagerBean.DataBean.BannerListBean> mBannerList;

    /**
     * Carries the banner's page-change, auto-advance and pause messages, holding the fragment only
     * through a WeakReference. The same handler also carries the delayed sign-in launch, so
     * clearing it in onDestroyView cancels both.
     */
    public BannerHandler handler = new BannerHandler(new WeakReference<>(this));
    /**
     * Becomes true after the first index response with return code 0; until then, every visible
     * event asks for the index again.
     */
    private boolean isHomePaggerDataCompelete;
    /**
     * Becomes true only when the dance category list came back non-empty and was copied into
     * MyConstants; it is passed to the practice room screen under IS_INIT_COMPLETE.
     */
    private boolean isPraticRoomComplete;

    private View parentView;
    private Gson mGson;
    private HomeBannerAdpter mBannerAdpter;
    /**
     * Ad slot from the latest index response. When it is null, mIvBanner is hidden; a click on
     * mIvBanner hands this object to setBannerCliclLogic.
     */
    private HomePagerBean.DataBean.AdPositionBean mImgBanneradPosition;
    /**
     * Visible-time bounds in milliseconds; onSupportInvisible reports their difference.
     */
    private long startTime;
    private long endTime;
    /**
     * Section keys for seek2ViewPosition; each key selects which measured heights are summed into
     * the scroll target.
     */
    private static final int HOT_VIDEO = 1;
    private static final int BEST_DANCE = 2;
    private static final int TB_CLASS = 3;

    /**
     * Intent extra key under which the practice room receives isPraticRoomComplete.
     */
    public static final String IS_INIT_COMPLETE = "IS_INIT_COMPLETE";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both layout variants must contain every id the view injector looks up, since each lookup
        // is a required one. The same AppUtil.isAdvertisement flag also picks some item layouts
        // further down.
        int layoutResId = AppUtil.isAdvertisement() ? R.layout.fragment_home_new_change_2_d :
                R.layout.fragment_home_new_change_2;
        parentView = inflater.inflate(layoutResId, container, false);
        // Views are bound before registering because registering delivers pending sticky events at
        // once, and the subscribers below write to the badge, the scroll view and the title icons.
        ButterKnife.inject(this, parentView);
        EventBus.getDefault().register(this);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLogic runs first because it creates mGson and the section lists that the response
        // callbacks of the following requests, and of later index loads, use.
        initLogic();
        loaddingPriticDefaultData();
        getLoginExpData();
    }

    /**
     * Runs IconAnimation.tada on the view with a repeat count of 5, so it plays 6 times in all;
     * any exception thrown while building or starting it is dropped.
     */
    private void setNeedAnimationIcon(View view) {
        try {
            ObjectAnimator mAnim = IconAnimation.tada(view);
            mAnim.setRepeatCount(5);
            mAnim.start();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on each visit until one load succeeds. The start time for the duration report is
        // taken on every visit.
        startTime = System.currentTimeMillis();
        if (!isHomePaggerDataCompelete) {
            getHomePagerData();
            Md5Util.apiModel(getActivity(), "&model=sy_jr");
        }
    }

    /**
     * Reports how long the screen was visible, in milliseconds, as an stime parameter. Example:
     * visible at 10000 and hidden at 13500 gives &stime=3500.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        endTime = System.currentTimeMillis();
        String stime = "&stime=" + (endTime - startTime);
        Md5Util.apiModel(getActivity(), "&model=sy_tl", stime);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Asks the server for this user's weekly sign-in state. When getSign() is 0, it opens
     * SignActivity 3 seconds later. The delay is posted on handler, so leaving the view before it
     * fires removes it in onDestroyView; any other value does nothing.
     */
    private void getLoginExpData() {

        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        HomeServer.getInstance().getWeeksign(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                GetWeekBean getWeekBean = mGson.fromJson(s, GetWeekBean.class);
                if ((getWeekBean.getData().getSign()) == 0) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(_mActivity, SignActivity.class);
                            startActivity(intent);
                        }
                    }, 3000);
                }
            }
        });
    }

    private void initLogic() {
        // Sets the global home-visibility flag; nothing in this class sets it back to false.
        MyConstants.HOME_ACTIVITY_ISVISILITY = true;
        mHotVideoList = new ArrayList<>();//热门推荐
        // Leaves a 20 px gap between banner pages and keeps up to 3 pages built on each side of
        // the current one.
        mViewPager.setPageMargin(20);
        mViewPager.setOffscreenPageLimit(3);//设置最多的左右加载的数量
        mBannerList = new ArrayList<>();//设置banner
        mShowVideoList = new ArrayList<>();//乌牌
        mTeachVideoList = new ArrayList<>();//跳吧课堂
        mBestChoicVideoList = new ArrayList<>();//舞蹈精选
        // The lists and grids inside the scroll view are made non-focusable so they do not take
        // focus when their adapters fill them.
        mHotVideoListView.setFocusable(false);
        mDanceBestGridView.setFocusable(false);
        mTBClassVideoListView.setFocusable(false);
        mWuPaiGridView.setFocusable(false);
        setBarHeight();
        // Styles the message badge; its text and visibility come from onMessageCountEvent.
        initTextView(mMessagePromit);
        // mGson is created here rather than at its declaration, so every response callback that
        // parses with it depends on initLogic having run.
        mGson = new Gson();
        setTitleStateColor();
        initClickListenner();
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setAutoLoadMore(true);
        // Pulling down reloads the whole index page. Reaching the bottom, with auto load-more on,
        // appends show videos through loadWupaiData.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getHomePagerData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Each load-more passes page 2 and first clears MyConstants.WUPAI, because every
                // row binder in this class skips its work while that flag is set.
                int pager = 2;
                MyConstants.WUPAI = false;
                loadWupaiData(pager);
            }
        });
        // Banner page selection and drag state are forwarded to handler as messages instead of
        // being acted on here.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // MSG_PAGE_CHANGED carries the selected page index in arg1.
                Message msg = Message.obtain(handler, BannerHandler.MSG_PAGE_CHANGED, position, 0);
                handler.sendMessage(msg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Idle schedules MSG_UPDATE_IMAGE after MSG_DELAY. Dragging sends MSG_KEEP_SILENT at
                // once. Other states send nothing.
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        handler.sendEmptyMessageDelayed(BannerHandler.MSG_UPDATE_IMAGE, BannerHandler.MSG_DELAY);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        handler.sendEmptyMessage(BannerHandler.MSG_KEEP_SILENT);
                        break;
                }
            }
        });
    }

    /**
     * Styles each given TextView as a badge. Minimum width and height are both 20 dp and the
     * horizontal padding is 5 dp, so a single digit keeps a square box while longer text such as
     * 99+ widens it. The sizes go through CommonUtil.dip2px, so they scale with screen density.
     */
    private void initTextView(TextView... textView) {
        int circleSize = CommonUtil.dip2px(_mActivity, 20);
        int paddingSize = CommonUtil.dip2px(_mActivity, 5);
        for (int i = 0; i < textView.length; i++) {
            TextView textViewBase = textView[i];
            textViewBase.setBackgroundResource(R.drawable.bg_msg_bubble);
            textViewBase.setMinWidth(circleSize);
            textViewBase.setMinHeight(circleSize);
            textViewBase.setTextColor(0xFFFFFFFF);
            textViewBase.setPadding(paddingSize, 0, paddingSize, 0);
            textViewBase.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Builds a request with action getIndexVideoList and type 4, copies both into a map, and
     * passes them with pager to getNeedRefreshData. A non-empty page is appended to
     * mShowVideoList, not swapped in, and shown through the existing adapter or a new one. A page
     * whose list is empty changes nothing, and onFetchEmptyData shows a no-data toast.
     */
    private void loadWupaiData(int pager) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getIndexVideoList");
        requst.setType("4");
        HashMap<String, String> typeHaspMap = new HashMap<>();
        typeHaspMap.put("action", requst.getAction());//专门为加载
        typeHaspMap.put("type", requst.getType()); //更多数据而准备的Haspmap
        getNeedRefreshData(pager, requst, typeHaspMap, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String data) {
                HotRecommendBean hotRecommendBean = mGson.fromJson(data, HotRecommendBean.class);
                List<HotRecommendBean.DataBean> hotList = hotRecommendBean.getData();
                if (hotList.size() > 0) {
                    mShowVideoList.addAll(hotList);
                    Log.e(">>>> mShowVideoList", "" + mShowVideoList.size());
                    if (mWPaiAdpter != null) {
                        mWPaiAdpter.notifyDataSetChanged();
                    } else {
                        setWPaiAdpter();
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                ToastUtils.showShort(getString(R.string.have_no_data));
            }
        });
    }

    /**
     * Wires the three section headers. Each look-more opens HotRecommendActivity with a title and
     * a tab index of 0, 1 or 2. Each change clears MyConstants.WUPAI so the rows will bind, then
     * requests that section's next page.
     */
    private void initClickListenner() {
        mHotVideoItem.setOnLookMoreClickListenner(new HomeMoreAndChangeView.onLookMoreClickListenner() {
            @Override
            public void onLookMoreClick() {
                Intent intent = new Intent(_mActivity, HotRecommendActivity.class);
                intent.putExtra("name", "最新舞蹈");
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        }).setOnChangeDataClickListenner(new HomeMoreAndChangeView.onChangeDataClickListenner() {
            @Override
            public void onChangeDataClick() {
                MyConstants.WUPAI = false;
                getHotVideoChangeData();
            }
        });

        mBestChoseVideoItem.setOnChangeDataClickListenner(new HomeMoreAndChangeView.onChangeDataClickListenner() {
            @Override
            public void onChangeDataClick() {
                MyConstants.WUPAI = false;
                getBestChoicVideoChangData();
            }
        }).setOnLookMoreClickListenner(new HomeMoreAndChangeView.onLookMoreClickListenner() {
            @Override
            public void onLookMoreClick() {
                Intent intent = new Intent(_mActivity, HotRecommendActivity.class);
                intent.putExtra("index", 1);
                intent.putExtra("name", "舞蹈精选");
                startActivity(intent);
            }
        });

        mTBClassVideoItem.setOnChangeDataClickListenner(new HomeMoreAndChangeView.onChangeDataClickListenner() {
            @Override
            public void onChangeDataClick() {
                MyConstants.WUPAI = false;
                getTBClassVideoChangData();
            }
        }).setOnLookMoreClickListenner(new HomeMoreAndChangeView.onLookMoreClickListenner() {
            @Override
            public void onLookMoreClick() {
                Intent intent = new Intent(_mActivity, HotRecommendActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("name", "跳吧课堂");
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the class section with the page named by mTbClassVideoPager. Only a return code of
     * 0 with a non-empty list counts as success: the counter goes up, the list is emptied and
     * refilled, the adapter is notified or created, and the page scrolls to the section. Any other
     * reply leaves the counter, the list and the scroll untouched.
     */
    private void getTBClassVideoChangData() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setPage(mTbClassVideoPager + "");
        HomeServer.getInstance().getTeachVideoList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(">>>> ss", s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    HotRecommendBean hotRecommendBean = mGson.fromJson(s, HotRecommendBean.class);
                    List<HotRecommendBean.DataBean> hotList = hotRecommendBean.getData();
                    if (hotList.size() > 0) {
                        mTbClassVideoPager++;
                        mTeachVideoList.clear();
                        mTeachVideoList.addAll(hotList);
                        if (mTbClassApter != null) {
                            mTbClassApter.notifyDataSetChanged();
                        } else {
                            setTbClassAdpter();
                        }
                        seek2ViewPosition(TB_CLASS);
                    }
                }
            }
        });
    }

    /**
     * Same flow as the class section, using getSquareVideoList, mBestVideoPager and the
     * best-choice grid, then scrolling to BEST_DANCE.
     */
    private void getBestChoicVideoChangData() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setPage(mBestVideoPager + "");
        HomeServer.getInstance().getSquareVideoList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(">>>> ss", s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                if (returnCode == 0) {
                    HotRecommendBean hotRecommendBean = mGson.fromJson(s, HotRecommendBean.class);
                    List<HotRecommendBean.DataBean> hotList = hotRecommendBean.getData();
                    if (hotList.size() > 0) {
                        mBestVideoPager++;
                        mBestChoicVideoList.clear();
                        mBestChoicVideoList.addAll(hotList);
                        if (mBestVideoAdpter != null) {
                            mBestVideoAdpter.notifyDataSetChanged();
                        } else {
                            setBestChoicVideoAdpter();
                        }
                        seek2ViewPosition(BEST_DANCE);
                    }
                }
            }
        });
    }

    /**
     * Same flow for the hot list, via getTopVideoList. setHotVideoAdpter already notifies an
     * existing adapter, so it is called without a null check here. Example: with mHotVideoPager at
     * 2, a good reply shows page 2 and leaves the counter at 3.
     */
    private void getHotVideoChangeData() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setPage(mHotVideoPager + "");
        HomeServer.getInstance().getTopVideoList(requst, new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                Log.e(">>>> ss", data);
                int returnCode = MyBaseRequst.getReturnCode(data);
                if (returnCode == 0) {
                    HotRecommendBean hotRecommendBean = mGson.fromJson(data, HotRecommendBean.class);
                    List<HotRecommendBean.DataBean> hotList = hotRecommendBean.getData();
                    if (hotList.size() > 0) {
                        mHotVideoPager++;
                        mHotVideoList.clear();
                        mHotVideoList.addAll(hotList);
                        setHotVideoAdpter();
                        seek2ViewPosition(HOT_VIDEO);
                    }
                }
            }
        });
    }

    /**
     * Asks for dark status-bar icons through two vendor-specific helpers. It then waits for the
     * first layout pass, when the navigation row and the status-bar spacer have real heights,
     * before installing the scroll listener. The layout listener removes itself on its first call,
     * so the scroll listener is installed once per view, with imageHeight fixed at that moment.
     */
    private void setTitleStateColor() {
        APPCommonUtils.setXiaoMiStatusBarDarkMode(true, _mActivity);
        APPCommonUtils.setMezuStatusBarDarkIcon(_mActivity.getWindow(), true);
        mLLRootNavigation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLLRootNavigation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int imageHeight = mLLRootNavigation.getHeight() + mStateBarFixer.getHeight();
                mScrollView.setScrollViewListener(new StayScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(StayScrollView scrollView, int x, int y, int oldx, int oldy) {

                        if (mBannerRoot != null) {
                            // The sticky shortcut row appears once the scroll passes the banner
                            // height minus the navigation row and the row itself. Example: banner
                            // 600, navigation 120 and row 100 show it from y = 380 and hide it
                            // below that.
                            if (y >= mBannerRoot.getHeight() - mLLRootNavigation.getHeight() - llStay.getHeight()) {
                                llStay.setVisibility(View.VISIBLE);
                            } else {
                                llStay.setVisibility(View.GONE);
                            }
                        }
                        // Title fade. At y <= 0, only the navigation background goes transparent.
                        // From 1 to imageHeight, both bars get white with alpha 255 * y /
                        // imageHeight, truncated, so imageHeight 200 and y 50 give alpha 63. Past
                        // imageHeight, both are opaque white and the alternate icons are shown.
                        if (y <= 0) {
                            mLLRootNavigation.setBackgroundColor(0);
                        } else if (y > 0 && y <= imageHeight) {
                            float scale = (float) y / imageHeight;
                            float alpha = (255 * scale);
                            mHestoryLook.setImageResource(R.drawable.home_icon_scan_1);
                            mSysMessage.setImageResource(R.drawable.home_icon_sign);
                            mStateBarFixer.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            mLLRootNavigation.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                        } else {
                            mHestoryLook.setImageResource(R.drawable.home_icon_scan);
                            mSysMessage.setImageResource(R.drawable.home_icon_sign1);
                            mLLRootNavigation.setBackgroundColor(Color.argb(255, 255, 255, 255));
                            mStateBarFixer.setBackgroundColor(Color.argb(255, 255, 255, 255));

                        }
                    }
                });
            }
        });

    }

    /**
     * Last scroll target computed by seek2ViewPosition; an unrecognised section key leaves it at
     * the previous value, which is then scrolled to again.
     */
    private int height;


    //刷到舞蹈中心了
    public void seek2ViewPosition(int TYPE) {
        // Waits for the next global layout of mRootLayout so the refreshed lists report their new
        // measured heights. It then sums the heights of everything above the chosen section,
        // removes itself so it runs once per call, and scrolls there.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int p1 = mStateBarFixer.getMeasuredHeight();
                int p2 = mLLRootNavigation.getMeasuredHeight();
                // numbtop is the height taken by the status-bar spacer and the navigation row; it
                // is subtracted so the section is not left under them.
                int numbtop = p1 + p2;

                int dp_space = view3.getHeight();
                int titlePadding = mHotVideoItem.getMeasuredHeight();
                int customp = mHotCustomView.getMeasuredHeight();
                // Hot videos sit right after the banner: banner 600, spacer plus navigation 180
                // and gap 20 give 600 - 180 + 20 = 440. The best-choice offset adds a header, the
                // hot list, a custom group and two gaps. The class offset adds, on top of that,
                // the ad image, another custom group, the best-choice grid, a header and two more
                // gaps. Every header and custom group is measured from mHotVideoItem and
                // mHotCustomView.
                if (TYPE == HOT_VIDEO) {
                    height = mBannerRoot.getMeasuredHeight() - numbtop + dp_space;
                } else if (TYPE == BEST_DANCE) {
                    int pan2 = titlePadding + mHotVideoListView.getMeasuredHeight() + customp + dp_space + dp_space;
                    height = mBannerRoot.getMeasuredHeight() - numbtop + dp_space + pan2;
                } else if (TYPE == TB_CLASS) {
                    int pan3 = mHotVideoListView.getMeasuredHeight() + titlePadding + customp + dp_space + dp_space;
                    int first = mBannerRoot.getMeasuredHeight() - numbtop + dp_space;
                    int pan2 = mIvBanner.getMeasuredHeight() + customp + mDanceBestGridView.getMeasuredHeight() + titlePadding;
                    height = first + pan3 + (dp_space + dp_space + pan2);
                }
                mRootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mScrollView.scrollTo(0, height);
            }
        });

    }

    /**
     * Loads the whole index page. With return code 0 and data present, it replaces the banner
     * list, shows or hides the ad image, refills the four section lists in place and refreshes
     * every adapter. Return code 0 alone then marks the load complete, hides the loading view,
     * ends the refresh and resets the page counters, even when data is absent. Another return code
     * changes nothing, and a transport error only ends the refresh.
     */
    private void getHomePagerData() {
        HomeServer.getInstance().getIndexPage(new StringCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                MyConstants.WUPAI = false;//重新返回这个数据，依然可以加载
                int returnCode = MyBaseRequst.getReturnCode(data);
                Log.e(">>>>>>>shuaxin ", data);
                if (returnCode == 0) {
                    HomePagerBean homePagerBean = mGson.fromJson(data, HomePagerBean.class);
                    HomePagerBean.DataBean dataPage = homePagerBean.getData();
                    if (dataPage != null) {
                        mBannerList = dataPage.getBannerList();
                        mImgBanneradPosition = dataPage.getAdPosition();
                        // mIvBanner follows the ad slot: it is hidden when the slot is absent, and
                        // shown and loaded through GlideUtils when it is present.
                        mIvBanner.setVisibility(mImgBanneradPosition == null ? View.GONE : View.VISIBLE);
                        if (mImgBanneradPosition != null) {
                            GlideUtils.getUrlintoImagView(mImgBanneradPosition.getImgUrl(), mIvBanner);
                        }
                        List<HotRecommendBean.DataBean> toachVideoList = dataPage.getCourseList();//跳吧课堂
                        List<HotRecommendBean.DataBean> showVideoList = dataPage.getShowVideoList();//乌牌排行
                        List<HotRecommendBean.DataBean> squareVideoList = dataPage.getSquareVideoList();//舞蹈精选
                        List<HotRecommendBean.DataBean> hotVideoList = dataPage.getHotVideoList();//最新舞蹈
                        List<HotRecommendBean.DataBean> homeliftsVideoList = dataPage.getHomeliftsVideoList();//电梯推荐
                        // clear followed by addAll keeps the list objects that the adapters and
                        // click handlers were built with.
                        mHotVideoList.clear();
                        mHotVideoList.addAll(hotVideoList);
                        mTeachVideoList.clear();
                        mTeachVideoList.addAll(toachVideoList);
                        mShowVideoList.clear();
                        mShowVideoList.addAll(showVideoList);
                        mBestChoicVideoList.clear();
                        mBestChoicVideoList.addAll(squareVideoList);
                        //加载数据
                        setBannerAdpter(mBannerList);
                        setHotVideoAdpter();
                        setBestChoicVideoAdpter();
                        setTbClassAdpter();
                        setWPaiAdpter();
                    }
                    // Set even when the response had no data object, so a later visit does not
                    // retry.
                    isHomePaggerDataCompelete = true;
                    mLLLoaddingSate.setVisibility(View.GONE);
                    completeRefesh(1);
                    //加完数据之后，需要重新刷新这个数据
                    mHotVideoPager = 2;
                    mBestVideoPager = 2;
                    mTbClassVideoPager = 2;
                    // The shows start again at page 1, so the next load-more asks for page 2.
                    mPageIndex = 1;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                completeRefesh(1);
            }
        });
    }

    /**
     * Creates the show grid adapter on the first call, with the item layout picked by
     * AppUtil.isAdvertisement, and only notifies it afterwards; the click listener is therefore
     * attached once.
     */
    private void setWPaiAdpter() {
        if (mWPaiAdpter != null) {
            mWPaiAdpter.notifyDataSetChanged();
        } else {
            int resLayoutType = AppUtil.isAdvertisement() ? R.layout.item_home_best_choic_content_1 : R.layout.item_home_best_choic_content;
            mWPaiAdpter = new CommonAdapter<HotRecommendBean.DataBean>(_mActivity, mShowVideoList,
                    resLayoutType) {
                @Override
                public void convert(ViewHolder holder, HotRecommendBean.DataBean dataBean) {
                    // Rows bind only while MyConstants.WUPAI is false; when it is true, convert
                    // leaves the recycled row showing whatever it held before.
                    if (!MyConstants.WUPAI) {
                        holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + dataBean.getCover(), 1);
                        holder.setText(R.id.mTvTitle, dataBean.getTitle());
                        holder.setText(R.id.mTvLikeCount, "" + dataBean.getShareNum());
                        holder.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber(dataBean.getClickNum() + ""));
                        holder.getView(R.id.mIvCrown);
                        // level_id 0 hides the crown, 1 shows the golden icon, and any other
                        // value, negatives included, shows the silver one.
                        int memberId = dataBean.getLevel_id();
                        if (memberId == 0) {
                            holder.setVisible(R.id.mIvCrown, View.GONE);
                        } else if (memberId == 1) {
                            holder.setVisible(R.id.mIvCrown, View.VISIBLE);
                            holder.setBackgroundRes(R.id.mIvCrown, R.drawable.golden_icon);
                        } else {
                            holder.setVisible(R.id.mIvCrown, View.VISIBLE);
                            holder.setBackgroundRes(R.id.mIvCrown, R.drawable.silver_icon);
                        }
                        String daren = dataBean.getDaren();
                        // getDaren() must not return null here. Only the value "2" sets the medal
                        // background; other values clear it.
                        if (daren.equals("2")) {
                            holder.setBackgroundRes(R.id.iv_daren, R.drawable.space_medal_teacher);
                        } else {
                            holder.getView(R.id.iv_daren).setBackgroundResource(0);
                        }
                        holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + dataBean.getAvatar(), 0);
                        holder.setText(R.id.mTvNickName, dataBean.getNickname());
                    }
                }
            };
            mWuPaiGridView.setAdapter(mWPaiAdpter);
            // Clicks read the item by position from mShowVideoList, the list this adapter was
            // built with.
            mWuPaiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    String vid = mShowVideoList.get(position).getId();
                    String vid_t = mShowVideoList.get(position).getType();
                    isJumpVideoPalyerActivity(vid_t, vid);
                }
            });
        }
    }

    /**
     * Builds the class list adapter once, with item_home_class as the layout, and only notifies it
     * on later calls.
     */
    private void setTbClassAdpter() {
        if (mTbClassApter != null) {
            mTbClassApter.notifyDataSetChanged();
        } else {
            AppUtil.isAdvertisement();
            mTbClassApter = new CommonAdapter<HotRecommendBean.DataBean>(_mActivity, mTeachVideoList,
                    R.layout.item_home_class) {
                @Override
                public void convert(ViewHolder holder, HotRecommendBean.DataBean dataBean) {
                    if (!MyConstants.WUPAI) {
                        holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + dataBean.getsImages(), 1);
                        holder.setText(R.id.mClassName, dataBean.getTitle());
                        holder.setText(R.id.mClassDsc, dataBean.getDescribe());
                        ImageView labelIV = (ImageView) holder.getView(R.id.iv_lable);
                        TextView labelText = (TextView) holder.getView(R.id.tv_active);
                        holder.setText(R.id.tv_class_time, dataBean.getTotalNum() + "课时");

                        // isActive "1" shows the image label, and any other non-empty value hides
                        // both label views. A null or empty value leaves them as the recycled row
                        // had them. The text label is never made visible here.
                        if (!StringUtils.isEmpty(dataBean.getIsActive())) {
                            if (dataBean.getIsActive().equals("1")) {
                                labelIV.setVisibility(View.VISIBLE);
                                labelText.setVisibility(View.GONE);
                            } else {
                                labelIV.setVisibility(View.GONE);
                                labelText.setVisibility(View.GONE);
                            }
                        }


                        // iv_member follows the same level_id mapping as the crown in the grids: 0
                        // hidden, 1 golden, anything else silver.
                        int memberId = dataBean.getLevel_id();
                        if (memberId == 0) {
                            holder.setVisible(R.id.iv_member, View.GONE);
                        } else if (memberId == 1) {
                            holder.setVisible(R.id.iv_member, View.VISIBLE);
                            holder.setBackgroundRes(R.id.iv_member, R.drawable.golden_icon);
                        } else {
                            holder.setVisible(R.id.iv_member, View.VISIBLE);
                            holder.setBackgroundRes(R.id.iv_member, R.drawable.silver_icon);
                        }
                        String daren = dataBean.getDaren();
                        if (daren.equals("2")) {
                            holder.setBackgroundRes(R.id.iv_daren, R.drawable.space_medal_teacher);
                        } else {
                            holder.getView(R.id.iv_daren).setBackgroundResource(0);
                        }
                        holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + dataBean.getAvatar(), 0);
                        holder.setText(R.id.dance_team_name, dataBean.getNickname());
                    }

                }
            };
            mTBClassVideoListView.setAdapter(mTbClassApter);
            // A class row opens ClassInfoActivity with the item's id under VID, rather than the
            // video player the grids use.
            mTBClassVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Log.e("HomeFragment", "onItemClick>>>>>>>>");
                    Intent intent = new Intent(_mActivity, ClassInfoActivity.class);
                    String vid = mTeachVideoList.get(position).getId();
                    intent.putExtra("VID", vid);
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Returns without opening anything if either argument is null; the non-short-circuit | still
     * evaluates both checks. For every non-null type, "1" or not, it opens VideoPlayNewActivity
     * with the id under VID.
     */
    public void isJumpVideoPalyerActivity(String vid_t, String vid) {
        if (vid == null | vid_t == null) return;
        Intent intent;
        if (vid_t.equals("1")) {//单视频或者是直播
            intent = new Intent(_mActivity, VideoPlayNewActivity.class);
            intent.putExtra("VID", vid);
        } else {
            intent = new Intent(_mActivity, VideoPlayNewActivity.class);
            intent.putExtra("VID", vid);
        }
        startActivity(intent);
    }

    /**
     * Builds the best-choice grid adapter once, with a fixed item layout; its row binding matches
     * the show grid's.
     */
    private void setBestChoicVideoAdpter() {
        if (mBestVideoAdpter != null) {
            mBestVideoAdpter.notifyDataSetChanged();
        } else {
            AppUtil.isAdvertisement();
            mBestVideoAdpter = new CommonAdapter<HotRecommendBean.DataBean>(_mActivity,
                    mBestChoicVideoList, R.layout.item_home_best_choic_content) {
                @Override
                public void convert(ViewHolder holder, HotRecommendBean.DataBean dataBean) {
                    if (!MyConstants.WUPAI) {
                        holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + dataBean.getCover(), 1);
                        holder.setText(R.id.mTvTitle, dataBean.getTitle());
                        holder.setText(R.id.mTvLikeCount, "" + dataBean.getShareNum());
                        holder.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber(dataBean.getClickNum() + ""));
                        holder.getView(R.id.mIvCrown);

                        int memberId = dataBean.getLevel_id();
                        if (memberId == 0) {
                            holder.setVisible(R.id.mIvCrown, View.GONE);
                        } else if (memberId == 1) {
                            holder.setVisible(R.id.mIvCrown, View.VISIBLE);
                            holder.setBackgroundRes(R.id.mIvCrown, R.drawable.golden_icon);
                        } else {
                            holder.setVisible(R.id.mIvCrown, View.VISIBLE);
                            holder.setBackgroundRes(R.id.mIvCrown, R.drawable.silver_icon);
                        }
                        String daren = dataBean.getDaren();
                        if (daren.equals("2")) {
                            holder.setBackgroundRes(R.id.iv_daren, R.drawable.space_medal_teacher);
                        } else {
                            holder.getView(R.id.iv_daren).setBackgroundResource(0);
                        }
                        holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + dataBean.getAvatar(), 0);
                        holder.setText(R.id.mTvNickName, dataBean.getNickname());
                    }
                }
            };
            mDanceBestGridView.setAdapter(mBestVideoAdpter);
            mDanceBestGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    String vid = mBestChoicVideoList.get(position).getId();
                    String vid_t = mBestChoicVideoList.get(position).getType();
                    isJumpVideoPalyerActivity(vid_t, vid);
                }
            });
        }
    }

    /**
     * The hot list uses HomeHotVideoAdapter with an item layout picked by the advertisement flag;
     * like the others, it is built once and afterwards only notified.
     */
    private void setHotVideoAdpter() {
        if (mHotVideoAdpter != null) {
            mHotVideoAdpter.notifyDataSetChanged();
        } else {
            boolean isAdvertisement = AppUtil.isAdvertisement();
            int type = isAdvertisement ? R.layout.item_hot_content_d : R.layout.item_hot_content;
            mHotVideoAdpter = new HomeHotVideoAdapter(_mActivity, mHotVideoList, type);
            mHotVideoListView.setAdapter(mHotVideoAdpter);
            mHotVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    String vid = mHotVideoList.get(i).getId();
                    String vid_t = mHotVideoList.get(i).getType();
                    isJumpVideoPalyerActivity(vid_t, vid);
                }
            });
        }
    }

    /**
     * A new banner adapter is built on every home load. MSG_BREAK_SILENT is scheduled MSG_DELAY later.
     */
    private void setBannerAdpter(List<HomePagerBean.DataBean.BannerListBean> bannerList) {
        mBannerAdpter = new HomeBannerAdpter(_mActivity, bannerList);
        mViewPager.setAdapter(mBannerAdpter);
        // true asks ViewPager to draw pages in reverse order while ScaleInTransformer scales them.
        mViewPager.setPageTransformer(true, new ScaleInTransformer());
        handler.sendEmptyMessageDelayed(BannerHandler.MSG_BREAK_SILENT, BannerHandler.MSG_DELAY);
    }

    /**
     * Gives both status-bar spacers the status-bar height and a transparent background. The new
     * RelativeLayout.LayoutParams replace the old params whole, so any rules those views had in
     * the layout file no longer apply.
     */
    private void setBarHeight() {
        mStateBarFixer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                APPCommonUtils.getStatusBarHeight(_mActivity)));
        bar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                APPCommonUtils.getStatusBarHeight(_mActivity)));
        mStateBarFixer.setBackgroundColor(0);
        bar.setBackgroundColor(0);
    }

    /**
     * Builds the fragment with no arguments; all setup happens in the lifecycle methods.
     */
    public static HomeFragment136 newInstance() {
        HomeFragment136 fragment136 = new HomeFragment136();
        return fragment136;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset, the bound view fields are null until the next onCreateView injects again.
        ButterKnife.reset(this);
        // The banner's queued turns and the delayed sign-in page go with the view.
        handler.removeCallbacksAndMessages(null);
        // removeAllStickyEvents clears every sticky event on the default bus, not only those this
        // fragment handles, so an earlier badge count or link is not delivered again to a new
        // view. Unregistering pairs with the register in onCreateView, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        Log.e(">>>", "onDestroyView?>>>");
    }

    /**
     * Loads the dance categories into MyConstants.DANCE_TITLE and DANCE_TITLE_ID, each one longer
     * than the list. Slot 0 holds a fixed first title with id 10001, and category i goes to slot i
     * + 1, so 3 categories give arrays of length 4. Ids are parsed with Integer.valueOf, so a
     * non-numeric id throws before isPraticRoomComplete is set. An empty list leaves the arrays
     * and the flag untouched.
     */
    private void loaddingPriticDefaultData() {
        HomeServer.getInstance().getVideosortList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HomeDanceTypeBean homeMainInfo = mGson.fromJson(s, HomeDanceTypeBean.class);
                List<HomeDanceTypeBean.DataBean> dataBeans = homeMainInfo.getData();
                if (dataBeans.size() > 0) {
                    MyConstants.DANCE_TITLE = new String[dataBeans.size() + 1];
                    MyConstants.DANCE_TITLE_ID = new int[dataBeans.size() + 1];
                    MyConstants.DANCE_TITLE[0] = "全部";
                    MyConstants.DANCE_TITLE_ID[0] = 10001;
                    for (int i = 0; i < dataBeans.size(); i++) {
                        String id = dataBeans.get(i).getId();
                        String title = dataBeans.get(i).getTitle();
                        MyConstants.DANCE_TITLE[i + 1] = title;
                        MyConstants.DANCE_TITLE_ID[i + 1] = Integer.valueOf(id);
                    }
                    isPraticRoomComplete = true;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("PriticHomeFragment", "onError>>>>>>>>>>>>>>>>>>>");
            }
        });
    }

    /**
     * Called by the injector's click listeners for the listed ids and dispatched by view id. Each
     * suffixed-1 view opens the same screen as its unsuffixed twin; the practice room entries also
     * pass whether the categories have loaded. An id not handled falls through to default and does
     * nothing.
     */
    @OnClick({R.id.mHestoryLook, R.id.mRlMessage, R.id.mTvSearch, R.id.mTvPracticeRoom, R.id.mTvPracticeRoom1,
            R.id.mTvClassification, R.id.mSupperStar, R.id.mSupperStar1, R.id.mTvDownLoad, R.id.mTvShopping,
            R.id.mTvShopping1, R.id.mTvDownLoad1, R.id.mTvClassification1, R.id.mIvBanner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mHestoryLook:
                // The scanner entry starts CaptureActivity with REQURST_FOR_CODE set to "2".
                Intent intent1 = new Intent(_mActivity, CaptureActivity.class);
                intent1.putExtra("REQURST_FOR_CODE", "2");
                startActivity(intent1);
                break;
            case R.id.mTvSearch:
                startActivity(new Intent(_mActivity, SearchMusicActivity.class));
                break;
            case R.id.mTvPracticeRoom:
                Intent intent = new Intent(_mActivity, PraticActivity.class);
                intent.putExtra(IS_INIT_COMPLETE, isPraticRoomComplete);
                startActivity(intent);
                break;
            case R.id.mTvClassification:
                startActivity(new Intent(_mActivity, TiaoBaStoreAcitvity.class));
                break;
            case R.id.mSupperStar:
                startActivity(new Intent(_mActivity, StatTeacherActivity.class));
                break;
            case R.id.mTvDownLoad:
                startActivity(new Intent(_mActivity, HomeRankActivity.class));
                break;
            case R.id.mRlMessage:
                startActivity(new Intent(_mActivity, SignActivity.class));
                break;
            case R.id.mTvShopping:
                startActivity(new Intent(_mActivity, TiaoBaClassActivity.class));
                break;
            case R.id.mIvBanner:
                setBannerCliclLogic(mImgBanneradPosition);
                break;
            //第二个位置
            case R.id.mTvPracticeRoom1:
                Intent intent0 = new Intent(_mActivity, PraticActivity.class);
                intent0.putExtra(IS_INIT_COMPLETE, isPraticRoomComplete);
                startActivity(intent0);
                break;
            case R.id.mTvClassification1:
                startActivity(new Intent(_mActivity, TiaoBaStoreAcitvity.class));
                break;
            case R.id.mSupperStar1:
                startActivity(new Intent(_mActivity, StatTeacherActivity.class));
                break;
            case R.id.mTvDownLoad1:
                startActivity(new Intent(_mActivity, HomeRankActivity.class));
                break;
            case R.id.mTvShopping1:
                startActivity(new Intent(_mActivity, TiaoBaClassActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Sticky, main-thread badge update. A count above 99 shows 99+, 1 to 99 shows the number, and
     * 0 or below hides the badge. Example: 150 gives 99+, and 7 gives 7.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageCountEvent(OnHomeMessageEvent event) {
        int messageCount = event.getMessageCount();
        if (messageCount > 0) {
            mMessagePromit.setVisibility(View.VISIBLE);
            if (messageCount > 99) {
                mMessagePromit.setText("99+");
            } else {
                mMessagePromit.setText("" + messageCount);
            }
        } else {
            mMessagePromit.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the target for an ad slot according to its linkType string. A null slot or a null type
     * does nothing, and types other than 1, 2, 3, 5, 7, 8 and 9 are ignored.
     */
    public void setBannerCliclLogic(HomePagerBean.DataBean.AdPositionBean bannerBean) {
        if (bannerBean == null) return;
        if (bannerBean.getLinkType() == null) return;
        // Type 1 needs a non-empty linkID other than "0" and plays it in VideoPlayNewActivity.
        if (bannerBean.getLinkType().equals("1")) {//单视频或者是直播
            String Vid = bannerBean.getLinkID();
            boolean isErro = StringUtils.isEmpty(Vid);
            if (isErro || Vid.equals("0")) return;
            Intent intent = new Intent(_mActivity, VideoPlayNewActivity.class);
            intent.putExtra("VID", bannerBean.getLinkID());
            startActivity(intent);
        } else if (bannerBean.getLinkType().equals("2")) {
            if (StringUtils.isEmpty(bannerBean.getLinkUrl())) return;
            Intent intent = new Intent(_mActivity, H5BannerActivity.class);
            // Type 2 appends ?inApp=1 to the link URL as it stands, so a URL u opens as u?inApp=1
            // in H5BannerActivity.
            String url=bannerBean.getLinkUrl()+"?inApp=1";
            intent.putExtra("WEB_PATH",url);
            startActivity(intent);
        } else if (bannerBean.getLinkType().equals("3")) {//用户个人资料 空间
            String linkId = bannerBean.getLinkID();
            if (StringUtils.isEmpty(linkId) || linkId.equals("0")) return;
            // Type 3 compares the link id with the signed-in uid. A match opens
            // NewUserInfoActivity and anything else opens UserCenterNewActivity, both with the id
            // under an empty-string key.
            if (linkId.equals(MyApplication.getInstance().getUid())) {//自己的
                Intent intent = new Intent(_mActivity, NewUserInfoActivity.class);
                intent.putExtra("", bannerBean.getLinkID());
                startActivity(intent);
            } else {//别人的空间
                Intent intent = new Intent(_mActivity, UserCenterNewActivity.class);
                intent.putExtra("", bannerBean.getLinkID());
                startActivity(intent);
            }
        } else if (bannerBean.getLinkType().equals("5")) {//月外月的活动
            // Type 5 first fetches the user's info, and getUserInfoDesEvent builds the page URL
            // from it.
            getUserInfoDesEvent(MyApplication.getInstance().getUid(), bannerBean.getLinkUrl());
        } else if (bannerBean.getLinkType().equals("7")) {//天天的活动
            // Type 7 only checks that linkID is present; the id itself is not passed on.
            if (StringUtils.isEmpty(bannerBean.getLinkID())) return;
            startActivity(new Intent(_mActivity, LotteryActivity.class));
        } else if (bannerBean.getLinkType().equals("8")) {//跳吧meta商城
            startActivity(new Intent(_mActivity, TiaoBaStoreAcitvity.class));
        } else if (bannerBean.getLinkType().equals("9")) {//大赛专题 比赛规则
            String id = bannerBean.getLinkID();
            String mUrl = bannerBean.getLinkUrl();
            // Type 9 needs an id and passes the link URL under name.
            if (StringUtils.isEmpty(id)) return;
            Intent intent1 = new Intent(_mActivity, DissertationActivity.class);
            intent1.putExtra("id", id);
            intent1.putExtra("name", mUrl);
            startActivity(intent1);
        }
    }


    /**
     * Shows a progress dialog, fetches the user's info with a token from Md5Util.apiToken for
     * User/getUserInfo, and hides the dialog on every reply path. A good reply with a non-empty
     * userName n and url u opens YWYWActiveActivity with u?hphone=n as WEB_PATH and the bare u as
     * YWYW_HOST_URL. An empty userName or a non-zero return code toasts the server message, and a
     * transport error toasts a retry hint.
     */
    private void getUserInfoDesEvent(String uid, String url) {
        showProgressDialog("请稍候...");
        Gson myGson = new Gson();
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        String token = Md5Util.apiToken(uid, "User/getUserInfo");
        requst.setToken(token);
        UserServer.getInstance().GetUserInfo(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                int returnCode = MyBaseRequst.getReturnCode(s);
                String midMsg = MyBaseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    hideProgressDialog();
                    UserInfoDesBean userInfoDesBean = myGson.fromJson(s, UserInfoDesBean.class);
                    UserInfoDesBean.DataBean dataEntity = userInfoDesBean.getData();
                    if (dataEntity != null) {
                        String hphone = dataEntity.getUserName();
                        if (!StringUtils.isEmpty(hphone)) {
                            Log.e(">>>phoen", hphone);
                            Intent ywywActive = new Intent(_mActivity, YWYWActiveActivity.class);
                            hphone = url + "?hphone=" + hphone;
                            Log.e(">>>phoen", hphone);
                            ywywActive.putExtra(MyConstants.WEB_PATH, hphone);
                            ywywActive.putExtra("YWYW_HOST_URL", "" + url);
                            _mActivity.startActivity(ywywActive);
                        } else {
                            ToastUtils.showShort(midMsg);
                        }
                    }

                } else {
                    hideProgressDialog();
                    ToastUtils.showShort(midMsg);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                ToastUtils.showShort("获取失败,请重试");
            }
        });
    }

    /*根据APP链接跳转界面*/
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void intentBannerEvent(NotifyIntentEvent event) {
        // A non-empty URL opens H5BannerActivity unchanged. Because the subscription is sticky, an
        // event posted before this view registered is still delivered on registration.
        String intentUrl = event.getIntentUrl();
        if (!StringUtils.isEmpty(intentUrl)) {
            Intent intent1 = new Intent(_mActivity, H5BannerActivity.class);
            intent1.putExtra("WEB_PATH", intentUrl);
            startActivity(intent1);
        }
    }

    /**
     * DOUBLE jumps to the top and restores the top-of-page icons with a transparent status-bar
     * spacer; SINGLE reloads the index page; any other type does nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClickHomePageImgEvent(ClickHomePageImgEvent event) {
        String clickType = event.getClickType();
        if (clickType.equals("DOUBLE")) {//双击刷回来
            mScrollView.scrollTo(0, 0);
            mHestoryLook.setImageResource(R.drawable.home_icon_scan_1);
            mSysMessage.setImageResource(R.drawable.home_icon_sign);
            mStateBarFixer.setBackgroundColor(0);
        } else if (clickType.equals("SINGLE")) {
            getHomePagerData();//单击
        }
    }

}
