/*
 * Top of the square section: a tab strip over a ViewPager with one inner fragment per theme, where
 * the theme ids and titles come from the server. They live in static arrays of MyConstants with a
 * static completion flag, so once any instance has loaded them, later instances build their pager
 * straight away in onActivityCreated. Otherwise onSupportVisible shows a loading view and calls
 * getSuqareFragmentID. Its success handler fills the arrays and runs initViewPager, which then
 * builds the tab strip through initTablayout; failed requests are retried a limited number of
 * times.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.SquarethemeListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.BaseHomeFragmentAdapter;
import com.ralleno.squaredance.ui.fragment.square.AttionFragment;
import com.ralleno.squaredance.ui.fragment.square.GamesFragment;
import com.ralleno.squaredance.ui.fragment.square.SquareFragment;
import com.ralleno.squaredance.ui.fragment.square.VideoFragment;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.NetworkUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

public class SquareFragmentHome extends BaseFragment {

    private static final String[] SQUARE_FRAGMENT_TITLE = {"广场", "关注", "视频", "比赛"};

    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @InjectView(R.id.bar)
    View mStateBarFixer;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;
    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;


    /**
     * Built once from the theme ids and kept for the fragment instance's life; later pager builds
     * reuse it.
     */
    private ArrayList<Fragment> mFragmentList;
    private BaseHomeFragmentAdapter mAdpter;
    private SquareFragment mSquareFragment;
    private AttionFragment mAttionFragment;
    private VideoFragment mVideoFragment;
    private GamesFragment mGamesFragment;


    private Gson mGson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_square_home, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mGson = new Gson();
        // Builds the pager only when the themes are already loaded; otherwise it is built when the
        // request sent from onSupportVisible succeeds.
        if (MyConstants.isCompelte) {
            initViewPager();
        }
        setBarHeight();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Requests the themes whenever they are not yet loaded or the pager still has no adapter.
        // The loading view stays visible until a successful reply hides it.
        if (!MyConstants.isCompelte | mViewPager.getAdapter() == null) {
            Log.e("MyConstants", "11111111111111");
            mLLLoaddingSate.setVisibility(View.VISIBLE);
            // An offline device only gets a notice; the request is still sent, and a failure is
            // left to the error handler.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort("网络好像出问题了，试试刷新页面或者重新联网~");
            }
            getSuqareFragmentID();
        }
    }


    public static SquareFragmentHome newInstance() {
        SquareFragmentHome fragment = new SquareFragmentHome();
        return fragment;
    }

    /**
     * Counts failed theme requests for this fragment instance and is never reset, so the limit
     * below covers every load this instance makes.
     */
    private int errorConnect = 0;

    /**
     * 获取头部ID
     */
    private void getSuqareFragmentID() {
        DanceServer.getInstance().getThemeList(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                //请求成功
                if (MyBaseRequst.getReturnCode(body) == 0) {
                    // The view may already be destroyed when the reply arrives.
                    if (mLLLoaddingSate == null || mViewPager == null) return;
                    mLLLoaddingSate.setVisibility(View.GONE);
                    SquarethemeListBean square = mGson.fromJson(body, SquarethemeListBean.class);
                    List<SquarethemeListBean.DataBean> dataBean = square.getData();
                    // An empty theme list leaves the arrays, the flag and the pager untouched.
                    // With three themes, both arrays get length 3, and index i of the ids matches
                    // index i of the titles, which initViewPager and the tab strip rely on.
                    if (dataBean.size() > 0) {
                        MyConstants.SQUARE_ID = new String[dataBean.size()];
                        MyConstants.SQUARE_TITLE = new String[dataBean.size()];
                        for (int i = 0; i < dataBean.size(); i++) {
                            MyConstants.SQUARE_ID[i] = dataBean.get(i).getId();
                            MyConstants.SQUARE_TITLE[i] = dataBean.get(i).getTitle();
                        }
                        // Set before initViewPager so later instances and visibility changes skip
                        // the request.
                        MyConstants.isCompelte = true;
                        initViewPager();
                    }
                } else {
                    ToastUtils.showShort(MyBaseRequst.getReturnMessage(body));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Trace for a first load: the first failure sets 1 and retries, the second sets 2
                // and retries, and the third sets 3 and stops, so one request plus at most two
                // retries.
                errorConnect++;
                // 失败三次后不再重试
                if (errorConnect >= 3) return;
                getSuqareFragmentID();
            }
        });
    }

    private void setBarHeight() {
        // Gives the spacer view the status bar's height and a white background, then asks two
        // device-specific helpers for dark status bar icons, which show on the white spacer.
        mStateBarFixer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, APPCommonUtils.getStatusBarHeight(_mActivity)));
        mStateBarFixer.setBackgroundColor(Color.WHITE);
        APPCommonUtils.setMezuStatusBarDarkIcon(_mActivity.getWindow(), true);
        APPCommonUtils.setXiaoMiStatusBarDarkMode(true, _mActivity);
    }


    private void initViewPager() {
        // The list is only built on the first call. A later call keeps the existing inner
        // fragments even if the ids changed, and just wraps them in a fresh adapter with the
        // current titles.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            for (String s : MyConstants.SQUARE_ID) {
                mFragmentList.add(SquareFragmentHomeInner.newInstance(s));
            }
        }
        mAdpter = new BaseHomeFragmentAdapter(getChildFragmentManager(), mFragmentList, MyConstants.SQUARE_TITLE);
        mViewPager.setAdapter(mAdpter);
        initTablayout();
    }


    private void initTablayout() {
        CommonNavigator mCommonNavigator = new CommonNavigator(_mActivity);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Zero tabs while the titles are not loaded.
                return MyConstants.SQUARE_TITLE == null ? 0 : MyConstants.SQUARE_TITLE.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(MyConstants.SQUARE_TITLE[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffb401"));
                // Tapping a title jumps the pager to the same index, since tabs and pages follow
                // the same title order.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffb401"));
                return indicator;
            }


        });
        mTabLayout.setNavigator(mCommonNavigator);
        LinearLayout titleContainer = mCommonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(_mActivity, 24));
        // Binding keeps the indicator in step with pager scrolls and page changes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the request's success handler checks them before
        // use.
        ButterKnife.reset(this);
    }

}
