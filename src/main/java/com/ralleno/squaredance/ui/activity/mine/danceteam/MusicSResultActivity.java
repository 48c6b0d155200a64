/*
 * Shows search results for a keyword, highlights the keyword in each title and nickname, and opens
 * the player for a tapped item. onCreate binds views, sets up refresh, then reads SEARCH_KEY and
 * loads the first page. Pull-down reloads with type 1 and pull-up appends with type 2. mDatas is
 * the one list the adapter reads, so it is cleared and refilled rather than replaced. An empty
 * first page reveals mTvSearchResulte.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MusicResultBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.KeywordUtil;
import com.ralleno.squaredance.utils.StringUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MusicSResultActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTvSearchResulte)
    TextView mTvSearchResulte;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * One list object for the activity's whole life. The adapter keeps a reference to it, so loads
     * must change its contents and never reassign it.
     */
    private List<MusicResultBean.DataBean> mDatas;
    private int request = 1000;
    private BaseAdapter mAdpter;
    private Gson mGson;
    /**
     * Set in onCreate before init, because the adapter and the intents built later use it.
     */
    private Context mContext;
    /**
     * Search key from the intent. It is sent with every request and used for highlighting.
     */
    private String seachKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_sresult);
        ButterKnife.inject(this);
        mContext = this;
        init();
        getIntent2LoaddingData();
    }

    private void init() {
        mGson = new Gson();
        mDatas = new ArrayList<>();
        mActionBar.setTitle("搜索结果");
        // The left button, labelled with the search text, only finishes this screen.
        mActionBar.setLeftTextButton("搜索", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                loaddingPullData(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loaddingPullData(2);
            }
        });
    }

    private void getIntent2LoaddingData() {
        Intent intent = getIntent();
        if (intent != null) {
            seachKey = intent.getStringExtra("SEARCH_KEY");
            // With no key, no request is sent and no progress dialog appears.
            if (!StringUtils.isEmpty(seachKey)) {
                showProgressDialog();
                loaddingPullData(1);
            }
        }
    }

    /**
     * 获取数据
     */
    private void loaddingPullData(final int type) {
        // Asks for getVideoList with the key and type "2", and puts the same three values into the
        // map.
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("getVideoList");
        requst.setSearchkey(seachKey);
        requst.setType("2");
        final HashMap<String, String> map = new HashMap<>();
        map.put("action", requst.getAction());
        map.put("searchkey", requst.getSearchkey());
        map.put("type", requst.getType());
        getNeedRefreshData(type, requst, map, new OnFetchDoneDataCallback() {
            @Override
            public void onError() {
                super.onError();
            }

            @Override
            public void onFetchDoneData(String result) {
                Logger.json(result);
                hideProgressDialog();
                // The response is parsed as MusicResultBean without a return-code check. An empty
                // data list changes nothing here.
                MusicResultBean baseBean = mGson.fromJson(result, MusicResultBean.class);
                List<MusicResultBean.DataBean> data = baseBean.getData();
                if (data.size() > 0) {
                    if (type == 1) {
                        // A refresh clears and refills the same list. For example, 8 old rows and
                        // 5 new ones leave 5; setAdapter then builds the adapter or notifies it.
                        mDatas.clear();
                        mDatas.addAll(data);
                        setAdapter();
                    } else {
                        // Load-more appends the page and redraws through the existing adapter.
                        mDatas.addAll(data);
                        mAdpter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                // Hides progress and, only on the first page or a refresh, shows mTvSearchResulte.
                // Load-more with no data leaves it unchanged.
                hideProgressDialog();
                if (type == 1) {
                    mTvSearchResulte.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setAdapter() {
        // The first call builds the adapter and click listener once; later calls only notify.
        if (mAdpter == null) {
            mAdpter = new CommonAdapter<MusicResultBean.DataBean>(mContext, mDatas, R.layout.item_musictypeinfo) {
                @Override
                public void convert(final ViewHolder holder, MusicResultBean.DataBean dataBean) {
                    holder.setImageByUrl(R.id.mIvCover, MyConstants.IMGHOST + dataBean.getCover(), 1);
                    holder.setImageByUrl(R.id.mHeadIcon, MyConstants.IMGHOST + dataBean.getAvatar(), 1);
                    // The title and nickname are each passed with this colour and the search key
                    // to KeywordUtil.matcherSearchTitle. The returned spans are set directly on
                    // the two TextViews.
                    int mSpanColor = Color.parseColor("#efa016");
                    String mTitle = "" + dataBean.getTitle();
                    String mNername = "" + dataBean.getNickname();
                    SpannableString mTitleSpan = KeywordUtil.matcherSearchTitle(mSpanColor, mTitle, seachKey);
                    SpannableString mNickNameSpan = KeywordUtil.matcherSearchTitle(mSpanColor, mNername, seachKey);
                    TextView mTvTitle = (TextView) holder.getView(R.id.mTvTitle);
                    TextView mTvUserName = (TextView) holder.getView(R.id.mTvUserName);
                    mTvTitle.setText(mTitleSpan);
                    mTvUserName.setText(mNickNameSpan);
                    // The click count is shown after formatting by APPCommonUtils.formatNumber.
                    holder.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber("" + dataBean.getClickNum()));
                }
            };
            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows with id -1 are ignored. Any other id is used as the index into mDatas.
                    if (id == -1) {
                        return;
                    }
                    int pos = (int) id;
                    String type = mDatas.get(pos).getType();
                    String vId = mDatas.get(pos).getId();
                    isJumpVideoPalyerActivity(type,vId);
                }
            });
        } else {
            mAdpter.notifyDataSetChanged();
        }
    }
    public void isJumpVideoPalyerActivity(String mType, String mId) {
        Intent primary = null;
        // If either value is null, returns without starting anything. Type "1" and every other
        // type both open VideoPlayNewActivity with the id under VID.
        if (mType == null | mId == null) {
            return;
        } else if (mType.equals("1")) {
            primary = new Intent(mContext, VideoPlayNewActivity.class);
            primary.putExtra("VID", mId);
        } else {
            primary = new Intent(mContext, VideoPlayNewActivity.class);
            primary.putExtra("VID", mId);
        }
        startActivity(primary);
    }
}
