/*
 * Shows a practice home screen: a tab strip over a pager of inner fragments, one per dance
 * category fetched from the server, and a drop-down popup for picking a level and a sort order. On
 * lazy init the fragment builds the fixed level and sort option lists and requests the category
 * list. On success it rewrites the shared MyConstants.DANCE_TITLE and DANCE_TITLE_ID arrays with a
 * leading recommended entry, hides the loading layout, and builds the pager and tab indicator from
 * those arrays. The chooser button opens a popup whose two horizontal lists post a ChoseTypeEvent
 * on EventBus, remember the tapped positions and close the popup. The window is dimmed while the
 * popup shows and restored on dismiss.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceSortBean;
import com.ralleno.squaredance.model.bean.HomeDanceTypeBean;
import com.ralleno.squaredance.model.eventbus.ChoseTypeEvent;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.BaseHomeFragmentAdapter;
import com.ralleno.squaredance.ui.adapter.DancingSortRecyclerAdapter;
import com.ralleno.squaredance.ui.custom.ScaleTransitionPagerTitleView;
import com.ralleno.squaredance.utils.DensityUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PriticHomeFragment extends BaseFragment {

    @InjectView(R.id.mLLLoaddingSate)
    LinearLayout mLLLoaddingSate;
    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @InjectView(R.id.mIVChose)
    ImageButton mIVChose;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;
    private View mPupWondowsView;
    private List<Fragment> mFragments;//  显示的fragment集合
    private BaseHomeFragmentAdapter mAdpter;
    private Gson mGson;
    private List<DanceSortBean> mDanceSortList;
    private List<DanceSortBean> mHotSortData;// 热门排序数据
    private List<DanceSortBean> mLeavelList;// 级别筛选数据
    private String mLevelId;//级别id
    private String mOrderType;//排序id
    private boolean bIsHotSortComplete;// 是否完全加载完成
    private int iCurrenClickHotSortPos;// 当前点击过热门排序的id
    private int iCurrenClickLeavelPos;// 当前点击过级别的id
    private int iCurrenViewPageIndex;// 当前viewpage的下标
    private boolean
            bIsHomeTabComplete;// 首页tab标签是否加载完全

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reads the completion flag from the host activity's launching intent; it stays false when
        // the extra is absent.
        Intent mIntent = activity.getIntent();
        bIsHomeTabComplete = mIntent.getBooleanExtra("IS_INIT_COMPLETE", false);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_home_practice, container, false);
        // The @InjectView fields are null until this call binds them and again after onDestroyView
        // resets them.
        ButterKnife.inject(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A horizontal layout manager lays each option list out as a single row across the popup.
     */
    private LinearLayoutManager initRecyclerView(RecyclerView mRecyclerView) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(_mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        return mLinearLayoutManager;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Setup runs from the lazy-init hook rather than at view creation, so the option lists and
        // the category request start there.
        init();
    }

    public static PriticHomeFragment newInstance() {
        PriticHomeFragment fragment = new PriticHomeFragment();
        return fragment;
    }

    /**
     * List order fixes the ids posted later: position 0 means "all" and maps to an empty id, and
     * any other position p maps to the string of p. So levels 一星..五星 become "1".."5", and 最新/热门
     * become "1"/"2".
     */
    private void init() {
        mGson = new Gson();
        mHotSortData = new ArrayList<>();
        mLeavelList= new ArrayList<>();

        mLeavelList.add(new DanceSortBean("全部"));
        mLeavelList.add(new DanceSortBean("一星"));
        mLeavelList.add(new DanceSortBean("二星"));
        mLeavelList.add(new DanceSortBean("三星"));
        mLeavelList.add(new DanceSortBean("四星"));
        mLeavelList.add(new DanceSortBean("五星"));

        mHotSortData.add(new DanceSortBean("全部"));
        mHotSortData.add(new DanceSortBean("最新"));
        mHotSortData.add(new DanceSortBean("热门"));
        // Called after both option lists are filled, so they exist before any popup can be opened.
        loaddingDefaultData();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

    }

    private void initViewPager() {
        // The fragment list is built only on the first call. Later calls reuse it and only create
        // a new adapter.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            // One inner fragment per id, in array order, so page i lines up with DANCE_TITLE[i].
            for (int i : MyConstants.DANCE_TITLE_ID) {
                mFragments.add(PriticInnerFragment.newInstance(i));
            }
        }
        // The titles array goes to the adapter alongside the fragments, so titles and pages are
        // paired by index.
        mAdpter = new BaseHomeFragmentAdapter(getChildFragmentManager(), mFragments, MyConstants.DANCE_TITLE);
        mViewPager.setAdapter(mAdpter);
        // The tab strip is built after the pager has its adapter, so the binding below follows a
        // populated pager.
        initTablayout();
    }

    private void initTablayout() {
        CommonNavigator mCommonNavigator = new CommonNavigator(_mActivity);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the shared titles array and is 0 while it is null.
                return MyConstants.DANCE_TITLE == null ? 0 : MyConstants.DANCE_TITLE.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title scales as it is selected or deselected. A tap jumps the pager to that
                // title's index.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.light_yellow));
                simplePagerTitleView.setText(MyConstants.DANCE_TITLE[index]);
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
                // MODE_EXACTLY draws a line of fixed width (10dp) rather than the title's width. A
                // 1.5dp radius on a 3dp-high line rounds both ends fully.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffb401"));
                return indicator;
            }
        });
        mTabLayout.setNavigator(mCommonNavigator);
        // Binding keeps the indicator in step with the pager's scrolling and page changes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);


    }

    private void loaddingDefaultData() {
        HomeServer.getInstance().getVideosortList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.json(s);
                // The response is parsed into HomeDanceTypeBean and its data list taken. An empty
                // list changes nothing and leaves the loading layout showing.
                List<HomeDanceTypeBean.DataBean> mDatas = mGson.fromJson(s, HomeDanceTypeBean.class).getData();
                if (mDatas.size() > 0) {
                    // Both arrays are one slot longer than the data: slot 0 holds the fixed
                    // recommended entry with id 10001, and server entry i goes to slot i+1. For
                    // example, 3 categories give length-4 arrays with the server entries at 1 to
                    // 3.
                    MyConstants.DANCE_TITLE = new String[mDatas.size() + 1];
                    MyConstants.DANCE_TITLE_ID = new int[mDatas.size() + 1];
                    MyConstants.DANCE_TITLE[0] = "推荐";
                    MyConstants.DANCE_TITLE_ID[0] = 10001;
                    for (int i = 0; i < mDatas.size(); i++) {
                        String id = mDatas.get(i).getId();
                        String title = mDatas.get(i).getTitle();
                        MyConstants.DANCE_TITLE[i + 1] = title;
                        // The id string must be numeric; Integer.valueOf throws
                        // NumberFormatException otherwise.
                        MyConstants.DANCE_TITLE_ID[i + 1] = Integer.valueOf(id);
                    }

                    // The bound fields are nulled by reset after onDestroyView, so a response
                    // arriving after the view is gone returns here, after the shared arrays have
                    // already been rewritten.
                    if (mLLLoaddingSate == null) {
                        return;
                    }
                    mLLLoaddingSate.setVisibility(View.GONE);
                    initViewPager();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The failure is only logged, and the loading layout stays visible.
                Log.e("PriticHomeFragment", "onError>>>>>>>>>>>>>>>>>>>");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound fields is what the success callback's null check relies on.
        ButterKnife.reset(this);
    }


    /**
     * 显示选择舞蹈信息的popupwindows
     *
     * @param pageIndex 当前显示page下标
     */
    public void showChoseDanceInfoPopupWindows(int pageIndex) {

        // The popup content view is inflated once and reused. Its two lists get a fresh layout
        // manager and adapter on every opening.
        if (null == mPupWondowsView) {
            mPupWondowsView = LayoutInflater.from(_mActivity).inflate(R.layout.item_chose_dancing_info_puppopwindow, null);
        }
        RecyclerView mRecyclerView = (RecyclerView) mPupWondowsView.findViewById(R.id.mRecyclerView);
        RecyclerView mRecyclerView1 = (RecyclerView) mPupWondowsView.findViewById(R.id.mRecyclerView1);
        initRecyclerView(mRecyclerView);
        initRecyclerView(mRecyclerView1);

        // Opening the popup for a different page than last time resets both remembered selections
        // to 0, the "all" entries. Reopening on the same page keeps the earlier highlights.
        if (iCurrenViewPageIndex != pageIndex) {
            iCurrenClickHotSortPos=0;
            iCurrenClickLeavelPos=0;
        }

        // configPupwindow already shows the popup, so the adapters below are attached to a visible
        // window.
        final PopupWindow mPopwindow = configPupwindow();
        loaddingDefData(mRecyclerView,mPopwindow);
        loaddingDefHotData(mRecyclerView1, mPopwindow);
        // The listener restores full opacity however the popup closes, including an outside tap or
        // back press.
        mPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 保存当前viewpage的下标
        iCurrenViewPageIndex = pageIndex;

    }

    @NonNull
    private PopupWindow configPupwindow() {
        WindowManager wm1 = (WindowManager) _mActivity.getSystemService(Context.WINDOW_SERVICE);
        // The popup spans the full display width and is a fixed 120dp tall, converted to pixels.
        int width = wm1.getDefaultDisplay().getWidth();
        int height = DensityUtil.dip2px(_mActivity, 120);
        final PopupWindow mPopwindow = new PopupWindow(mPupWondowsView, width, height);
        mPopwindow.setFocusable(true);// 取得焦点
//注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        mPopwindow.setBackgroundDrawable(new BitmapDrawable());
        // The host window is dimmed to 0.8 while the popup is open.
        backgroundAlpha(0.8f);

        mPopwindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Anchored directly below the tab strip with no offset.
        mPopwindow.showAsDropDown(mTabLayout, 0, 0);
        return mPopwindow;
    }

    /**
     * Sets the alpha attribute of the host activity's window. 1f is fully opaque and lower values
     * dim it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = _mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        _mActivity.getWindow().setAttributes(lp);
    }

    private void initLocalData() {
        for (int i = 0; i < MyConstants.DANCE_TITLE.length; i++) {
            String title = MyConstants.DANCE_TITLE[i];
            DanceSortBean bean = new DanceSortBean();
            bean.setDance(title);
            mDanceSortList.add(bean);

        }
    }

    /**
     * 加载级别默认数据
     */
    private void loaddingDefData(RecyclerView recyclerView,final PopupWindow mPopwindow) {
        // The adapter receives the remembered level position so that entry is shown as selected.
        final DancingSortRecyclerAdapter mAdapter=new DancingSortRecyclerAdapter(mLeavelList,_mActivity,iCurrenClickLeavelPos);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new DancingSortRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView tv, int pos) {
                // Position 0 means all levels and sends an empty id; for example, tapping 三星 at
                // position 3 sends "3".
                if (pos==0){
                    mLevelId="";
                }else {
                    mLevelId=pos+"";
                }
                // Posted on the default EventBus tagged TYPE_LEAVEL, so any subscriber can tell it
                // apart from sort changes.
                EventBus.getDefault().post(new ChoseTypeEvent(ChoseTypeEvent.TYPE_LEAVEL,mLevelId));
                // 记录select的点击事件
                iCurrenClickLeavelPos =pos;
                // Opacity is restored before dismiss, and the dismiss listener sets it to 1f
                // again.
                backgroundAlpha(1f);
                mPopwindow.dismiss();
            }
        });
    }

    /**
     * 加载热门排序默认数据
     */
    private void loaddingDefHotData(RecyclerView recyclerView, final PopupWindow mPopwindow) {
        // The adapter receives the remembered sort position so that entry is shown as selected.
        final DancingSortRecyclerAdapter mAdapter=new DancingSortRecyclerAdapter(mHotSortData,_mActivity,iCurrenClickHotSortPos);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new DancingSortRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView tv, int pos) {
                // Position 0 means no sort and sends an empty id; 最新 sends "1" and 热门 sends "2".
                if (pos==0){
                    mOrderType="";
                }else {
                    mOrderType=pos+"";
                }
                // Tagged TYPE_HOT so subscribers can tell a sort change from a level change.
                EventBus.getDefault().post(new ChoseTypeEvent(ChoseTypeEvent.TYPE_HOT,mOrderType));
                // 记录select的点击事件
                iCurrenClickHotSortPos=pos;
                backgroundAlpha(1f);
                mPopwindow.dismiss();
            }
        });
    }

    @OnClick(R.id.mIVChose)
    public void onViewClicked() {
        // The popup is opened for the pager's current page, which decides whether the remembered
        // selections are kept or reset.
        showChoseDanceInfoPopupWindows(mViewPager.getCurrentItem());
    }
}
