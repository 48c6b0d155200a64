/*
 * Shows a ranking of users by gifts given to a team, whose id arrives as the "sid" intent extra.
 * onCreate binds views, sets up pull-to-refresh and then asks for the first page. getRankInfo
 * builds the request and passes it to getGiftRefreshData, and its callback fills mDataList. A type
 * of 1 means refresh, which replaces the list, and 2 means load more, which appends. setAdpter
 * builds the list adapter once over that same mDataList and only notifies it on later loads.
 * Tapping a row opens GiftsListActivity for that user.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftRankBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.IconImagview;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 礼物榜
 */

public class GiftRankActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;
    /**
     * mDataList is the single list the adapter reads. It is cleared and refilled in place, never
     * reassigned, so the adapter built in setAdpter keeps seeing current data.
     */
    private Context mContext = this;
    private Gson mGson;
    private List<GiftRankBean.DataBean.RanklistBean> mDataList;
    private BaseAdapter mAdpter;
    /**
     * mMusicinfoAdpter is declared but never assigned or read in this class.
     */
    private BaseAdapter mMusicinfoAdpter;
    private String teamId;
    private String uid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, and injection must happen before
        // initView, which uses mTwinkRefresh.
        setContentView(R.layout.activity_gift_rank);
        ButterKnife.inject(this);
        mGson = new Gson();
        // The list has to exist before getIntent2Load, because a fetch callback may add to it.
        mDataList = new ArrayList<>();
        initView();
        getIntent2Load();
    }

    /**
     * The title is set whether or not an intent arrived. The first load runs only when a non-null
     * "sid" extra is present; otherwise the list stays empty until the user pulls to refresh.
     */
    private void getIntent2Load() {
        mActionBar.setOnlyLeftActionBarLayout(this,"礼物榜","");
        Intent intent = getIntent();
        if (intent!=null){
            teamId = intent.getStringExtra("sid");
            if (teamId!=null){
                getRankInfo(1);
            }
        }
    }
    private void initView() {
        setTwinklingRefresh(mTwinkRefresh);
        // Pull-down reloads with type 1 and replaces the list; pull-up fetches with type 2 and
        // appends to it.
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
    /**
     * Reads the current user id from the application's "UID" property on every call, so a changed
     * login is picked up. The map mirrors the request's action, sid and uid. type goes to
     * getGiftRefreshData and also decides below whether results replace or extend mDataList.
     */
    private void getRankInfo(final int type) {
        MyBaseRequst ranking = new MyBaseRequst();
        ranking.setAction("getGiftsRank");
        ranking.setSid(teamId);
        uid = MyApplication.getInstance().getProperty("UID");
        ranking.setUid(uid);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("action", ranking.getAction());
        map.put("sid", ranking.getSid());
        map.put("uid", ranking.getUid());
        getGiftRefreshData(type,ranking, map, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String data) {
                Logger.v(data);
                GiftRankBean giftRankBean = mGson.fromJson(data, GiftRankBean.class);
                List<GiftRankBean.DataBean.RanklistBean> ranklist = giftRankBean.getData().getRanklist();
                // An empty ranklist leaves mDataList and the adapter untouched and only shows a
                // toast. For example, with 10 rows shown, a load more returning 5 gives 15 rows,
                // and a refresh returning 8 gives 8.
                if (ranklist.size()>0){
                    if (type==1){
                        mDataList.clear();
                        mDataList.addAll(ranklist);
                    }else{
                        mDataList.addAll(ranklist);
                    }
                    setAdpter();
                }else{
                    ToastUtils.showShort("附近暂无礼物信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                ToastUtils.showShort("礼物榜已加载完成");
            }
        });
    }

    /**
     * The first call creates the adapter and the click listener. Every later call only notifies
     * the adapter, because it already wraps mDataList.
     */
    private void setAdpter() {
        if (mAdpter!=null){
            mAdpter.notifyDataSetChanged();
        }else{
            mAdpter = new CommonAdapter<GiftRankBean.DataBean.RanklistBean>(mContext, mDataList, R.layout.item_gift_list) {
                @Override
                public void convert(ViewHolder holder, GiftRankBean.DataBean.RanklistBean bean) {
                    TextView tvRankNum = (TextView) holder.getView(R.id.tvRankNum);
                    // The rank comes from the row position, not from the bean. Positions 0 to 2
                    // get medal drawables with blank text. Position 3 shows the text "4", with a
                    // plain color and no background.
                    int i=holder.getPosition();
                    if (i == 0) {
                        tvRankNum.setText("");
                        tvRankNum.setBackground(getResources().getDrawable(R.drawable.list_icon_one));
                    } else if (i == 1) {
                        tvRankNum.setText("");
                        tvRankNum.setBackground(getResources().getDrawable(R.drawable.list_icon_two));
                    } else if (i == 2) {
                        tvRankNum.setText("");
                        tvRankNum.setBackground(getResources().getDrawable(R.drawable.list_icon_three));
                    }else{
                        tvRankNum.setText((i+1)+"");
                        tvRankNum.setTextColor(getResources().getColor(R.color.text_hei_3a));
                        tvRankNum.setBackground(null);

                    }
                    // level_id 0 hides the member badge, 1 shows the golden icon, and any other
                    // value shows the silver icon.
                    int levelId=bean.getLevel_id();
                    if (levelId==0){
                        holder.setVisible(R.id.iv_member,View.GONE);

                    }else if (levelId==1){
                        holder.setBackgroundRes(R.id.iv_member,R.drawable.golden_icon);
                        holder.setVisible(R.id.iv_member,View.VISIBLE);
                    } else{
                        holder.setBackgroundRes(R.id.iv_member,R.drawable.silver_icon);
                        holder.setVisible(R.id.iv_member,View.VISIBLE);
                    }


                    // Only a daren value of "2" shows the teacher medal; any other value clears
                    // that view's background so a recycled row drops an earlier medal.
                    if (bean.getDaren().equals("2")){
                        holder.setBackgroundRes(R.id.iv_daren,R.drawable.space_medal_teacher);
                    }else{
                        holder.getView(R.id.iv_daren).setBackground(null);
                    }
                    holder.setText(R.id.dance_team_name, bean.getNickname());
                    IconImagview iconImagview = ((IconImagview) holder.getView(R.id.mIvLeavel));
                    iconImagview.setLeavelMember(bean.getLevel_id());
                    ((IconImagview) holder.getView(R.id.mIvUserConner1)).setConnerRes(bean.getLoginLevel(), "1");
                    ((IconImagview) holder.getView(R.id.mIvUserConner2)).setConnerRes(bean.getShareLevel(), "2");
                    ((IconImagview) holder.getView(R.id.mIvUserConner3)).setConnerRes(bean.getUploadLevel(), "3");
                    ((IconImagview) holder.getView(R.id.mIvUserRank)).setRankRes(bean.getRanklevel()+"");

                    CircleImageView headImg = ((CircleImageView) holder.getView(R.id.mHeadIcon));
                    GlideUtils.getUrlintoImagView(bean.getAvatar(),headImg);
                    String camount=bean.getCamount();
                    String famount=bean.getFamount();
                    // camount is checked before famount. With camount "0" and famount "5", only
                    // the flower count is shown. With camount "3" and famount "0", only the coin
                    // count is shown. With both non-zero, both are shown. With both "0", the first
                    // branch shows zero flowers.
                    if (camount.equals("0")){
                        holder.setText(R.id.dance_team_time, "贡献" + bean.getFamount() + "朵鲜花");
                    }else if (famount.equals("0")){
                        holder.setText(R.id.dance_team_time, "贡献" + bean.getCamount() + "个跳币");
                    }else{
                        holder.setText(R.id.dance_team_time, "贡献" + bean.getCamount() + "个跳币" + bean.getFamount() + "朵鲜花");
                    }
                }
            };
            // Both the adapter and the click listener are set only on this first pass.
            mListView.setAdapter(mAdpter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes mDataList directly, since the list has no header rows. The
                    // row's sid, nickname and uid become the "sid", "name" and "uid" extras that
                    // GiftsListActivity reads.
                    String sid=mDataList.get(position).getSid();
                    String nickname=mDataList.get(position).getNickname();
                    String uid=mDataList.get(position).getUid();
                    Intent intent = new Intent(mContext, GiftsListActivity.class);
                    intent.putExtra("sid",sid);
                    intent.putExtra("name",nickname);
                    intent.putExtra("uid",uid);
                    startActivity(intent);
                }
            });

        }
    }
}
