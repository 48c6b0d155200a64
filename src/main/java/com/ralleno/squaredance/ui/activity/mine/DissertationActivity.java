/*
 * Shows a pull-to-refresh list of videos for the item named by the launching intent's id extra,
 * with the name extra as the title. onCreate binds views, reads the intent and starts the first
 * load, then sets up the search button and the refresh listeners. getDisssourceList sends the
 * action, the id and the current uid, parses the response into DisssourceList and merges it into
 * mHotVideoList, which setAdpter shows. Tapping a row opens VideoPlayNewActivity for that video,
 * and the search button opens SearchDissertActivity with the same id.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DisssourceList;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.VideoPlayNewActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.DisserationAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.utils.APPCommonUtils;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.ralleno.squaredance.utils.Utils;
import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DissertationActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mHotVideoListView;
    @InjectView(R.id.mTwinkRefresh)
    TwinklingRefreshLayout mTwinkRefresh;

    private Context context = this;
    private DisserationAdapter mHotVideoAdpter;
    private List<DisssourceList.DataBean> mHotVideoList;
    private Gson mGson;
    /**
     * Id comes from the launching intent and stays null when the extra is missing. It is sent with
     * every list request and passed on to the search screen.
     */
    private String Id;
    private BaseAdapter mAdpter;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dissertation);
        ButterKnife.inject(this);

        mHotVideoList = new ArrayList<>();
        mGson = new Gson();


        getIntent2Load();
        initView();
    }

    private void initView() {
        mActionBar.setRightImageButton(R.drawable.search_home_black, R.string.search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchDissertActivity.class);
                intent.putExtra("id", Id);
                startActivity(intent);
            }
        });

        // Pull-down reloads with type 1, replacing the rows, and load-more requests with type 2,
        // appending them.
        setTwinklingRefresh(mTwinkRefresh);
        mTwinkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getDisssourceList(1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                getDisssourceList(2);
            }
        });

    }


    private void getIntent2Load() {
        Intent intent = getIntent();
        if (intent != null) {
            Id = intent.getStringExtra("id");
            name = intent.getStringExtra("name");
            // The first page is requested, and the title set from the name extra, only when an id
            // is present.
            if (Id != null) {
                getDisssourceList(1);
                mActionBar.setOnlyLeftActionBarLayout(this,name,"");

            }
        }
    }

    private void getDisssourceList(final int type) {
        // Each request opens the progress dialog, and each of the two callbacks closes it.
        showProgressDialog();

        final MyBaseRequst request = new MyBaseRequst();
        request.setAction("getDisssourceList");
        request.setId(Id);
        request.setUid(MyApplication.getInstance().getUid());

        HashMap<String, String> params = new HashMap<>();
        params.put("action", request.getAction());
        params.put("id", request.getId());
        params.put("uid", request.getUid());

        getNeedRefreshData(type, request, params, new OnFetchDoneDataCallback() {
            @Override
            public void onFetchDoneData(String s) {
                hideProgressDialog();
                DisssourceList disssourceList = mGson.fromJson(s, DisssourceList.class);
                List<DisssourceList.DataBean> dataBean = disssourceList.getData();
                // A non-empty page replaces the rows for type 1 and is appended for type 2. An
                // empty one keeps the current rows and only shows a toast.
                if (dataBean.size() > 0) {
                    if (type == 1) {
                        mHotVideoList.clear();
                        mHotVideoList.addAll(dataBean);
                    } else {
                        mHotVideoList.addAll(dataBean);
                    }
                    setAdpter();

                } else {
                    ToastUtils.showShort("暂无信息");
                }
            }

            @Override
            public void onFetchEmptyData(Context context) {
                hideProgressDialog();
                // setAdpter runs here too, so the list view gets its adapter and click listener
                // even when this callback is the first to arrive.
                setAdpter();
                ToastUtils.showShort("信息已加载完成");
            }
        });
    }

    private void setAdpter() {
        // The adapter and click listener are set up only once. mHotVideoList is only cleared and
        // refilled in place, so later loads just notify the existing adapter.
        if (mAdpter != null) {
            mAdpter.notifyDataSetChanged();
        } else {
            mAdpter = new CommonAdapter<DisssourceList.DataBean>(context, mHotVideoList, R.layout.item_office_video) {
                @Override
                public void convert(ViewHolder helper, DisssourceList.DataBean item) {

                    ImageView mIvCover = (ImageView) helper.getView(R.id.mIvCover);
                    // Image URLs are MyConstants.IMGHOST followed by the path from the item, for
                    // both the cover and the avatar.
                    Glide.with(Utils.getContext()).load(MyConstants.IMGHOST + item.getCover()).centerCrop().into(mIvCover);
                    Log.e("===>>>>>>>Glide", ">>>>>===" + item.getAvatar());
                    helper.setText(R.id.mTvTitle, "" + item.getTitle());
                    // The level is prefixed with Lv, so a user level of 3 reads Lv3. The
                    // empty-string concatenations turn each value into text before it is set.
                    helper.setText(R.id.mTvLeavel, "Lv" + item.getUserLevel());
                    CircleImageView mHeadIcon = (CircleImageView) helper.getView(R.id.mHeadIcon);
                    GlideUtils.getUrlintoImagView(Utils.getContext(), MyConstants.IMGHOST + item.getAvatar(), mHeadIcon);
                    helper.setText(R.id.mTvNickName, "" + item.getNickname());
                    helper.setText(R.id.mTvLikeCount, "" + item.getShareNum());
                    // The click count is turned into text and passed through
                    // APPCommonUtils.formatNumber before display.
                    helper.setText(R.id.mTvPlayCount, APPCommonUtils.formatNumber("" + item.getClickNum()));

                }
            };
            mHotVideoListView.setAdapter(mAdpter);
            // 注册一个监听接口
            mHotVideoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                    // pos indexes mHotVideoList, the same list the adapter shows, so the video
                    // opened is the tapped row's.
                    String VId = mHotVideoList.get(pos).getId();
                    Intent intent = new Intent(context, VideoPlayNewActivity.class);
                    intent.putExtra("VID", VId);
                    startActivity(intent);
                }
            });
        }
    }
}
