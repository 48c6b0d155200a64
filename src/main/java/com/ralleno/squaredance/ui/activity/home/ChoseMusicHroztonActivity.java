/*
 * Pairs a two-tab ViewPager of hot and local dance music with a MagicIndicator tab strip and a
 * search box. onCreate sets the action bar title, builds the pager and the tabs, then wires up the
 * keyboard search action. Both the keyboard action and the search view open
 * SearchHotDanceMusicActivity with the trimmed keyword under SEARCH_KEY. The tab titles come from
 * strTile, whose order must match the fragment order in setViewPager, because the pager adapter
 * and the navigator both index by position.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.SearchHotDanceMusicActivity;
import com.ralleno.squaredance.ui.adapter.BaseTitleFragmentAdapter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.fragment.recordingmusic.HotDanceMusicFragment;
import com.ralleno.squaredance.ui.fragment.recordingmusic.LocalMusicFragment;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/***
 * 选择创建发布舞曲
 * <p>
 * The music picker before recording (the PopMenu "舞拍" item, the H5 bridge and the spaces start
 * it without extras). A song's "show dance" button in HotMusicRecyclerAdpter casts its context to
 * this class, starts VideoRecordingActivity and finishes this screen.
 */

public class ChoseMusicHroztonActivity extends BaseActivity {



    @InjectView(R.id.mTvSearch)
    TextView mTvSearch;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTabLayout)
    MagicIndicator mTabLayout;
    @InjectView(R.id.mViewPager)
    ViewPager mViewPager;
    @InjectView(R.id.mEdSearchHotMusic)
    EditText mEdSearchHotMusic;
    /**
     * Intent extra key under which both search paths put the keyword.
     */
    public static final String SEARCH_KEY="SEARCH_KEY";
    /**
     * Index 0 titles the hot music fragment and index 1 the local one, matching the order of
     * mFragmentList.
     */
    private String[] strTile ={"热门舞曲","本地舞曲"};
    private HotDanceMusicFragment mHotMusicFragment;
    private LocalMusicFragment mLocalMusicFragment;
    private List<Fragment> mFragmentList;
    private Context mContext=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_dance_music);
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.showdance), "");
        initTabLayout();
        initEdText();
    }

    /**
     * 键盘搜索键处理事件
     */
    private void initEdText() {
        mEdSearchHotMusic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. A blank keyword is ignored silently here,
                // unlike the search view, which shows a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    final String strKeyWord = mEdSearchHotMusic.getText().toString().trim();
                    if(!StringUtils.isEmpty(strKeyWord)){
                        Intent intent = new Intent(mContext, SearchHotDanceMusicActivity.class);
                        intent.putExtra(SEARCH_KEY,  strKeyWord);
                        startActivity(intent);
                    }
                }

                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search screen is started.
                return false;
            }
        });
    }

    /**
     * 预加载viewpager
     */
    private void setViewPager() {
        mFragmentList = new ArrayList<>();
        mHotMusicFragment = HotDanceMusicFragment.newInstance();
        mLocalMusicFragment = LocalMusicFragment.newInstance();
        mFragmentList.add(mHotMusicFragment);
        mFragmentList.add(mLocalMusicFragment);
        BaseTitleFragmentAdapter fragmentAdapter = new BaseTitleFragmentAdapter(getSupportFragmentManager(), mFragmentList, strTile);
        mViewPager.setAdapter(fragmentAdapter);
    }

    /**
     * 初始化标签栏
     */
    private void initTabLayout() {
        // The pager must have its adapter before ViewPagerHelper.bind below ties page scrolls to
        // the tab strip, so setViewPager runs first.
        setViewPager();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll, which suits two tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // With the two titles this returns 2, one tab per fragment.
                return strTile == null ? 0 : strTile.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(strTile[index]);
                // Titles are 16sp and fade between the grey normal color and the highlight color
                // as pages scroll.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                //正常颜色
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                //选中颜色
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffb401"));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab selects the page at the same index, so tab and page
                        // indices must line up.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#ffb401"));
                // The underline matches the width of the title text rather than the whole tab, and
                // uses the same color as the selected title.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

        });
        mTabLayout.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer();
        // Binding forwards the pager's scroll and selection events to the indicator, so the strip
        // follows swipes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }
    @OnClick(R.id.mTvSearch)
    public void onViewClicked() {
        final String strKeyWord = mEdSearchHotMusic.getText().toString().trim();
        // Unlike the keyboard path, an empty trimmed keyword here shows a toast asking for a song
        // name and starts nothing.
        if(StringUtils.isEmpty(strKeyWord))
        {
            ToastUtils.showShort("请输入舞曲名称");
            return;
        }
        Intent intent = new Intent(mContext, SearchHotDanceMusicActivity.class);
        intent.putExtra(SEARCH_KEY,  strKeyWord);
        startActivity(intent);
    }
}
