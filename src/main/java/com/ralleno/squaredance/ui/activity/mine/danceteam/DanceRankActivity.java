/*
 * Shows a ranked list of dance teams for one city and opens a team's home page when a row is
 * tapped. The city comes from the launching intent's CITY extra or, failing that, from a location
 * lookup, and either path ends in getRankInfo(1) for the first load. Pull-to-refresh calls
 * getRankInfo(1) to replace the rows and load-more calls getRankInfo(2) to append to them, both
 * working on the shared mDataList. setAdpter builds the adapter and click listener on the first
 * non-empty result and afterwards only asks the adapter to redraw.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.amap.api.location.AMapLocation;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamRankBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GDLocationUtil;
import com.ralleno.squaredance.utils.PreferencesUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DanceRankActivity extends BaseActivity {

    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    private Gson mGson;
    /**
     * Created once, on the first non-empty result, and from then on only refreshed with
     * notifyDataSetChanged.
     */
    private BaseAdapter mMusicinfoAdpter;
    /**
     * Rows shown by the list, read by position in both the row binder and the click handler; it is
     * cleared and refilled in place rather than replaced.
     */
    private List<TeamRankBean.DataBean> mDataList;
    /**
     * City name sent with every rank request; it stays null until the intent extra or the location
     * result sets it.
     */
    private String mCity;
    private Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dance_rank);
        ButterKnife.inject(this);
        // mGson and mDataList are created before getIntent2Load because that call can start a
        // request whose callback uses both.
        mGson = new Gson();
        mDataList = new ArrayList<>();
        initView();
        getIntent2Load();
    }

    private void initView() {
        setTwinklingRefresh(mTwinkRefresh);
        // The two gestures map to the two request types: 1 replaces the rows, 2 appends to them.
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getRankInfo(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getRankInfo(2);
            }
        });
    }

    private void getIntent2Load() {
        // The action bar is set up before the intent is checked, so the title shows even when
        // nothing gets loaded.
        mActionBar.setOnlyLeftActionBarLayout(this,"舞队排行",getString(R.string.dance_des));
        Intent intent = getIntent();
        if (intent != null) {
            mCity = intent.getStringExtra("CITY");
            // Without a CITY extra, the rank is asked for once the location is known.
            if (mCity != null) {
                getRankInfo(1);
            } else {
                init();
            }
        }
    }

    /**
     * type is handed to getNeedRefreshData with the request and also decides, in the callback,
     * whether the result replaces mDataList (1) or is appended to it (2); the parameters sent are
     * the same for both.
     */
    private void getRankInfo(final int type) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getTeamRankList");
        requst.setCity(mCity + "");
        HashMap<String, String> params = new HashMap<>();
        params.put("action", requst.getAction());
        params.put("city", requst.getCity());
        getNeedRefreshData(type, requst, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {
                TeamRankBean rankBean = mGson.fromJson(result, TeamRankBean.class);
                List<TeamRankBean.DataBean> data = rankBean.getData();
                // An empty data list leaves mDataList and the adapter untouched and only shows a
                // toast.
                if (data.size() > 0) {
                    if (type == 1) {//下拉刷新
                        mDataList.clear();
                        mDataList.addAll(data);
                        // Example: a refresh returning 5 teams clears the old rows, adds the 5 and
                        // flags rows 0, 1 and 2 for the medal style; a refresh with 2 teams gets
                        // no flags set here, and neither do appended rows.
                        if (mDataList.size() >= 3) {
                            mDataList.get(0).setShowIcon(true);
                            mDataList.get(1).setShowIcon(true);
                            mDataList.get(2).setShowIcon(true);
                        }
                    } else {
                        mDataList.addAll(data);
                    }
                    // Runs after refresh and load-more alike; the first call builds the adapter,
                    // later calls redraw it from mDataList.
                    setAdpter();
                } else {
                    ToastUtils.showShort("附近暂无舞队信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                ToastUtils.showShort("舞队信息已加载完成");
            }
        });
    }

    private void init() {
        initLocation();
    }

    /**
     * The progress dialog stays up until the location result arrives, and the city taken from that
     * result then starts the first rank load.
     */
    private void initLocation() {
        showProgressDialog();
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                hideProgressDialog();
                mCity = location.getCity();
                getRankInfo(1);
            }
        });
    }

    private void setAdpter() {
        if (mMusicinfoAdpter != null) {
            mMusicinfoAdpter.notifyDataSetChanged();
        } else {
            mMusicinfoAdpter = new CommonAdapter<TeamRankBean.DataBean>(mContext, mDataList, R.layout.item_hot_dance_rank) {
                @Override
                public void convert(ViewHolder holder, TeamRankBean.DataBean rankBean) {
                    TextView tvRankNum = (TextView) holder.getView(R.id.tvRankNum);
                    TextView tvRank = (TextView) holder.getView(R.id.tvRank);
                    // The medal style is chosen from the row position (0, 1 or 2) together with
                    // that row's showIcon flag in mDataList.
                    int pos = holder.getPosition();
                    boolean showIcon = mDataList.get(pos).isShowIcon();
                    Log.e(">>pos", pos + "  " + showIcon);
                    if (pos == 0 && showIcon) {
                        tvRankNum.setTextColor(getResources().getColor(R.color.white));
                        tvRankNum.setBackground(getResources().getDrawable(R.drawable.icon_number1));
                        // setCompoundDrawables draws nothing without bounds, so each medal
                        // drawable is first sized to its minimum width and height.
                        Drawable drawableTop=getResources().getDrawable(R.drawable.icon_gold_medal);
                        drawableTop.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
                        tvRank.setCompoundDrawables(drawableTop,null,null,null);
                        tvRank.setTextColor(getResources().getColor(R.color.text_jin));
                    } else if (pos == 1 && mDataList.get(pos).isShowIcon()) {
                        tvRankNum.setTextColor(getResources().getColor(R.color.white));
                        tvRankNum.setBackground(getResources().getDrawable(R.drawable.icon_number2));
                        Drawable drawableTop=getResources().getDrawable(R.drawable.icon_silver_medal);
                        drawableTop.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
                        tvRank.setCompoundDrawables(drawableTop,null,null,null);
                        tvRank.setTextColor(getResources().getColor(R.color.text_yin));
                    } else if (pos == 2 && mDataList.get(pos).isShowIcon()) {
                        tvRankNum.setTextColor(getResources().getColor(R.color.white));
                        tvRankNum.setBackground(getResources().getDrawable(R.drawable.icon_number3));
                        Drawable drawableTop=getResources().getDrawable(R.drawable.icon_copper_medal);
                        drawableTop.setBounds(0,0,drawableTop.getMinimumWidth(),drawableTop.getMinimumHeight());
                        tvRank.setCompoundDrawables(drawableTop,null,null,null);
                        tvRank.setTextColor(getResources().getColor(R.color.text_tong));
                    } else {
                        tvRankNum.setTextColor(getResources().getColor(R.color.text_hei_3a));
                        tvRankNum.setBackground(null);
                        tvRank.setCompoundDrawables(null,null,null,null);
                        tvRank.setTextColor(getResources().getColor(R.color.text_hei_3a));
                    }
                    // The shown rank is the position plus one, so the row at position 4 shows 5.
                    holder.setText(R.id.tvRankNum, (pos + 1) + "");
                    holder.setText(R.id.mTeamNickName, rankBean.getTeamName());
                    holder.setText(R.id.mTeamNo, "舞队编号: " + rankBean.getTeamNo());
                    holder.setText(R.id.mTeamLeaderMembers, "领队:" + rankBean.getNickname() +
                            "   成员:" + rankBean.getTeamNum() + "人");
                    holder.setText(R.id.mTeamNickName, rankBean.getTeamName());
                    holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + rankBean.getTeamCover(), 1);
                }
            };
            mListView.setAdapter(mMusicinfoAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // position indexes mDataList directly, and the tapped row's team id is passed
                    // to TeamHomeActivity under the TEAM_ID extra.
                    String teamId = mDataList.get(position).getId();
                    if (PreferencesUtils.getString(mContext, "TEAM_ID").equals(teamId)) {
                        Intent intent = new Intent(mContext, TeamHomeActivity.class);
                        intent.putExtra("TEAM_ID", teamId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TeamHomeActivity.class);
                        intent.putExtra("TEAM_ID", teamId);
                        startActivity(intent);
                    }
                }
            });
        }
    }

}
