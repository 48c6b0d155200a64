/*
 * Builds the shop's category pager. It requests the category list and copies each category's id
 * and title into the static arrays in MyConstants. It then creates one BaseShopFragmentInner page
 * per id in a ViewPager and binds a MagicIndicator tab strip to it. The order matters: setVaules
 * fills the arrays, setViewPager reads SHOP_LOAD_ID, and initTabLayout reads COMMODITY. A loading
 * layout is shown until a successful response arrives.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ShopSortBean;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.adapter.BaseHomeFragmentAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.ScaleTransitionPagerTitleView;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 商城子界面
 */

public class ShopFragmentHome extends BaseFragment {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;
    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @InjectView(R.id.mRLState)
    RelativeLayout mRLState;
    /**
     * Inflated only once and reused each time onCreateView runs again, so the layout survives the
     * view being destroyed and recreated.
     */
    private View parentView;
    private List<Fragment> mFragmentList;
    private Gson mGson;

    public static ShopFragmentHome newInstance() {
        return new ShopFragmentHome();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.fragment_shop_home, container, false);
        }
        // Runs on every onCreateView, because onDestroyView resets the bound fields even though
        // parentView is kept.
        ButterKnife.inject(this, parentView);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActionBar.setOnlyLeftActionBarLayout(_mActivity, getString(R.string.all_type), getString(R.string.jifen_shangcheng));
        mGson = new Gson();
        mRLState.setVisibility(View.VISIBLE);
        DanceServer.getInstance().getSortList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // If the view was destroyed before the response arrived, reset has nulled
                // mRLState, and the callback returns without touching any views.
                if (mRLState == null) return;
                mRLState.setVisibility(View.GONE);
                ShopSortBean shopSortBean = mGson.fromJson(s, ShopSortBean.class);
                List<ShopSortBean.DataBean> data = shopSortBean.getData();
                setVaules(data);
            }

            @Override

            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showShort("亲~未连接到网络(￣.￣)(￣< ￣)");
            }
        });
    }

    private void setVaules(List<ShopSortBean.DataBean> list) {
        // An empty list returns before any pages are built. The loop writes by index, so both
        // static arrays must be at least list.size() long.
        if (list.size() == 0) return;
        for (int i = 0; i < list.size(); i++) {
            MyConstants.SHOP_LOAD_ID[i] = Integer.valueOf(list.get(i).getId());
            MyConstants.COMMODITY[i] = list.get(i).getTitle();
        }
        setViewPager();
    }

    private void setViewPager() {
        mFragmentList = new ArrayList<Fragment>();
        // Iterates over the whole SHOP_LOAD_ID array, not just the fetched list. For example, with
        // an array of 5 slots and 3 categories, 5 pages are created, and slots 3 and 4 keep
        // whatever values they held before.
        for (int item : MyConstants.SHOP_LOAD_ID) {
            mFragmentList.add(BaseShopFragmentInner.newInstance(item));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        BaseHomeFragmentAdapter adapter = new BaseHomeFragmentAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(adapter);
        initTabLayout();
    }

    private void initTabLayout() {
        CommonNavigator commonNavigator = new CommonNavigator(_mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab for each COMMODITY slot, or none if the array is null.
                return MyConstants.COMMODITY == null ? 0 : MyConstants.COMMODITY.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new ScaleTransitionPagerTitleView(context);
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setNormalColor(Color.GRAY);
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.light_yellow));
                commonPagerTitleView.setText(MyConstants.COMMODITY[index]);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per title, so tapping tab 2 selects page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed line width set below, converted from dp like the
                // height and radius: 6dp high, 10dp wide, 3dp corner radius.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffb401"));
                return indicator;
            }
        });

        mTabLayout.setNavigator(commonNavigator);
        // Keeps the tab strip in step with page swipes and selections.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound fields are cleared. parentView stays, so the next onCreateView reuses it.
        ButterKnife.reset(this);
    }
}
