/*
 * Shows a match ranking from the server as a list under a three-row header. initHeadView builds
 * the header and adds it to the list. loaddingSquareVideoInfo fetches the ranking for buid through
 * getNeedRefreshData, and its callback puts the first three entries into the header and the rest
 * into the list rows. Pull-down runs the loader again in first-page mode 1, and pull-up runs it in
 * append mode 2. The lists, the parser and the adapter are fields shared between these methods and
 * the callbacks.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MatchRankList;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.HexagonImageView;
import com.ralleno.squaredance.ui.test.StatusBarUtil;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActiveVideoListActivity extends BaseActivity {
    private Context context = this;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    @InjectView(R.id.mProgressBar)
    ProgressBar mProgressBar;


    /**
     * Rows shown by the list: a first-page load clears it and refills it with the list split, and
     * a load more appends the whole result to it.
     */
    private List<MatchRankList.DataBean> listBeanList;
    /**
     * Header split of the latest non-null result, holding up to three entries; initEvent sets it
     * to an empty list, and it keeps its last value when a result has no data.
     */
    private List<MatchRankList.DataBean> listBeanList1;
    /**
     * List split of the latest non-null result, holding the entries from index 3 on; a first-page
     * load copies it into listBeanList.
     */
    private List<MatchRankList.DataBean> listBeanList2;
    private Gson mGson;
    // header_active_rank
    private View headView;
    private CommonAdapter<MatchRankList.DataBean> mVideoAdapter;
    /**
     * Id sent as the aid parameter; without it onCreate shows a toast, and it neither loads nor
     * installs refreshing.
     */
    private String buid;
    /**
     * Header views for ranks 1, 2 and 3, told apart by their suffix; initHeadView assigns them and
     * initHeadData fills them.
     */
    HexagonImageView mHeadIcon1;
    HexagonImageView mHeadIcon2;
    HexagonImageView mHeadIcon3;
    TextView tv_coins1;
    TextView tv_coins2;
    TextView tv_coins3;
    TextView tv_flow1;
    TextView tv_flow2;
    TextView tv_flow3;
    TextView mTvNickName1;
    TextView mTvNickName2;
    TextView mTvNickName3;
    TextView mTvNum1;
    TextView mTvNum2;
    TextView mTvNum3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_video_list);
        ButterKnife.inject(this);
        ((ActionBarLayout) findViewById(R.id.mActionBar)).setOnlyLeftActionBarLayout(this, "大赛排行", "");
        Intent intent = getIntent();
        StatusBarUtil.translucentStatusBar(this, false);
        if (intent != null) {
            buid = intent.getStringExtra("");

            // Only with an id does the first load start and the refresh listener get installed;
            // initEvent also creates the lists and the Gson that the fetch callback uses.
            if (buid != null) {
                loaddingSquareVideoInfo(1, mListView);
                initEvent(mTwinkRefresh);
            } else {
                ToastUtils.showShort("未获取到舞队ID,请重试");
            }
        }

        // The header is built and added whether or not an id was found, so the list carries it in
        // every case.
        initHeadView();
    }


    /**
     * Mode 1 replaces the rows and the header with a fresh result, and mode 2 appends to the rows.
     * Both modes send the same request, which carries only action and aid; downOrUp is also handed
     * on to getNeedRefreshData.
     */
    private void loaddingSquareVideoInfo(int downOrUp, ListView mlist) {


        // Both callbacks below hide this dialog first.
        showProgressDialog();

        MyBaseRequst post = new MyBaseRequst();
        post.setAction("getMatchRankList");
        post.setAid(buid);
        HashMap<String, String> params = new HashMap<>();
        params.put("action", post.getAction());
        params.put("aid", post.getAid());

        getNeedRefreshData(downOrUp, post, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String result) {

                hideProgressDialog();

                Logger.v(result);
                MatchRankList matchRank = mGson.fromJson(result, MatchRankList.class);
                // A null data field skips the split, so listBeanList1 and listBeanList2 keep the
                // values of the previous result.
                List<MatchRankList.DataBean> listbean = matchRank.getData();
                // the first three entries go to the header, the rest to the list
                if (listbean != null) {
                    // Both are views backed by listbean, not copies. For example, 10 entries give
                    // 3 header entries and 7 list entries (ranks 4 to 10). With fewer than 3
                    // entries, all of them go to the header split and the list split is empty.
                    int headCount = Math.min(3, listbean.size());
                    listBeanList1 = listbean.subList(0, headCount);
                    listBeanList2 = listbean.subList(headCount, listbean.size());
                }
                if (downOrUp == 1) { //初次加载

                    // Clearing first makes a refresh replace the rows instead of adding to them;
                    // for example, a refresh that returns 10 entries leaves 7 rows whatever was
                    // shown before.
                    listBeanList.clear();
                    listBeanList.addAll(listBeanList2);
                    // Fills the header rows of the entries there are and hides the others.
                    initHeadData(listBeanList1);
                    // The adapter is created on the first result and only notified after that.
                    if (mVideoAdapter != null) {
                        mVideoAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(listBeanList, mlist);
                    }
                } else {

                    // Appends the whole result, with no header split. setAdpter builds the adapter
                    // when no first page did, else refreshes it.
                    listBeanList.addAll(listbean);
                    setAdpter(listBeanList, mlist);
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {

                hideProgressDialog();
                // The progress bar is hidden only on this path; the data path leaves it as it is.
                mProgressBar.setVisibility(View.GONE);
                if (downOrUp == 1) { //初次加载
                    // An empty first-page result empties the rows. The header is refilled only if
                    // the adapter is created in this call and the kept header split has three
                    // entries; otherwise the header keeps its content.
                    listBeanList.clear();
                    if (mVideoAdapter != null) {
                        mVideoAdapter.notifyDataSetChanged();
                    } else {
                        setAdpter(listBeanList, mlist);
                        if (listBeanList1.size() >= 3) {

                            initHeadData(listBeanList1);
                        }

                    }
                }
                // An empty load more leaves the rows unchanged and only tells the user there is no
                // more data.
                if (downOrUp == 2) { //加载更多时
                    ToastUtils.showShort("没数据了亲(￣.￣) (￣< ￣)");
                }

            }
        });

    }

    /**
     * Creates the shared lists and the parser, then passes the layout to setTwinklingRefresh
     * before the listener is attached.
     */
    private void initEvent(TwinklingRefreshLayout twinklingRefreshLayout) {

        listBeanList = new ArrayList<>();
        listBeanList1 = new ArrayList<>();
        listBeanList2 = new ArrayList<>();
        mGson = new Gson();

        setTwinklingRefresh(twinklingRefreshLayout);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down reloads in mode 1, which replaces the rows and the header.
                loaddingSquareVideoInfo(1, mListView);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Pull-up loads in mode 2, which appends the returned entries to the rows.
                loaddingSquareVideoInfo(2, mListView);
            }
        });

    }

    /**
     * The first call builds the adapter and binds it and a click listener to the list. Later calls
     * only notify the adapter, so their datas and mlist arguments go unused.
     */
    private void setAdpter(List<MatchRankList.DataBean> datas, ListView mlist) {
        if (mVideoAdapter != null) {
            mVideoAdapter.notifyDataSetChanged();
        } else {
            mVideoAdapter = new CommonAdapter<MatchRankList.DataBean>(context, datas, R.layout.item_active_rank) {
                @Override
                public void convert(ViewHolder holder, MatchRankList.DataBean bean) {
                    // The rank label is the row position plus 4, because ranks 1 to 3 sit in the
                    // header: row 0 shows 4 and row 6 shows 10. Rows appended by a load more
                    // continue counting from there.
                    holder.setText(R.id.mTvRank, "" + (holder.getPosition() + 4));
                    holder.setText(R.id.mTvNickName, bean.getNickname());
                    // The player id gets the 号 suffix here, while the header shows it without one.
                    holder.setText(R.id.mTvNum, bean.getPlayerid() + "号");
                    holder.setText(R.id.tv_coins, "" + bean.getTbNum());
                    holder.setText(R.id.tv_flow, "" + bean.getFlowerNum());
                    // Concatenation turns a null avatar into the text "null" before it is passed
                    // on.
                    holder.setImageByUrl(R.id.mHeadIcon, "" + bean.getAvatar(), 1);
                }

            };
            mlist.setAdapter(mVideoAdapter);
            mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
        }

    }

    /**
     * Entries 0, 1 and 2 fill header rows 1, 2 and 3; a row without an entry is hidden. Each row
     * is the parent of its avatar.
     */
    private void initHeadData(List<MatchRankList.DataBean> list) {

        ((View) mHeadIcon1.getParent()).setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        ((View) mHeadIcon2.getParent()).setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
        ((View) mHeadIcon3.getParent()).setVisibility(list.size() > 2 ? View.VISIBLE : View.GONE);
        // Each block reads only the index its guard proves present, so a list of 2 fills rows 1
        // and 2 and never reads index 2. The "" + prefix turns null values into the text "null".
        if (list.size() > 0) {
            mTvNickName1.setText("" + list.get(0).getNickname());
            mTvNum1.setText("" + list.get(0).getPlayerid());
            tv_coins1.setText("" + list.get(0).getTbNum());
            tv_flow1.setText("" + list.get(0).getFlowerNum());
            GlideUtils.getUrlintoImagView(list.get(0).getAvatar() + "", mHeadIcon1);
        }
        if (list.size() > 1) {
            mTvNickName2.setText("" + list.get(1).getNickname());
            mTvNum2.setText("" + list.get(1).getPlayerid());
            tv_coins2.setText("" + list.get(1).getTbNum());
            tv_flow2.setText("" + list.get(1).getFlowerNum());
            GlideUtils.getUrlintoImagView(list.get(1).getAvatar() + "", mHeadIcon2);
        }
        if (list.size() > 2) {
            mTvNickName3.setText("" + list.get(2).getNickname());
            mTvNum3.setText("" + list.get(2).getPlayerid());
            tv_coins3.setText("" + list.get(2).getTbNum());
            tv_flow3.setText("" + list.get(2).getFlowerNum());
            GlideUtils.getUrlintoImagView(list.get(2).getAvatar() + "", mHeadIcon3);
        }
    }

    private void initHeadView() {
        // Inflated with no parent because addHeaderView below attaches it. The rank-1 views use
        // the plain ids, and ranks 2 and 3 use the ids with suffix 2 and 3.
        headView = LayoutInflater.from(context).inflate(R.layout.header_active_rank, null, false);
        mTvNickName1 = (TextView) headView.findViewById(R.id.mTvNickName);
        mTvNickName2 = (TextView) headView.findViewById(R.id.mTvNickName2);
        mTvNickName3 = (TextView) headView.findViewById(R.id.mTvNickName3);
        mTvNum1 = (TextView) headView.findViewById(R.id.mTvNum);
        mTvNum2 = (TextView) headView.findViewById(R.id.mTvNum2);
        mTvNum3 = (TextView) headView.findViewById(R.id.mTvNum3);
        tv_coins1 = (TextView) headView.findViewById(R.id.tv_coins);
        tv_coins2 = (TextView) headView.findViewById(R.id.tv_coins2);
        tv_coins3 = (TextView) headView.findViewById(R.id.tv_coins3);
        tv_flow1 = (TextView) headView.findViewById(R.id.tv_flow);
        tv_flow2 = (TextView) headView.findViewById(R.id.tv_flow2);
        tv_flow3 = (TextView) headView.findViewById(R.id.tv_flow3);
        mHeadIcon1 = (HexagonImageView) headView.findViewById(R.id.mHeadIcon);
        mHeadIcon2 = (HexagonImageView) headView.findViewById(R.id.mHeadIcon2);
        mHeadIcon3 = (HexagonImageView) headView.findViewById(R.id.mHeadIcon3);
        // As a list header it scrolls with the rows and sits above adapter row 0; initHeadData
        // needs the fields set above before it runs.
        mListView.addHeaderView(headView);
    }


}
