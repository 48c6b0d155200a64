/*
 * Lists square categories fetched from the home server and opens a detail screen for the one
 * tapped. onCreate sets up the action bar and starts the request behind a progress dialog. On
 * success the JSON is parsed, and if it holds any categories, each row loads its image. A click on
 * a row passes that category's title and id on in the intent. The dialog is hidden on both success
 * and error.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetSortBean;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GlideUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SortActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mListView)
    ListView mListView;

    private Gson mGson;
    private Context mContext = this;
    /**
     * Intent extra keys for the detail screen; SortDesActivity reads TITLE back.
     */
    public static final String TITLE = "TITLE";
    public static final String ID = "SortActivity_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        ButterKnife.inject(this);

        mActionBar.setOnlyLeftActionBarLayout(this, getString(R.string.fen_lei), getString(R.string.back));
        getSortListDate();

    }

    private void getSortListDate() {
        showProgressDialog();
        mGson = new Gson();
        HomeServer.getInstance().getSquaresortList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                GetSortBean getSortBean = mGson.fromJson(s, GetSortBean.class);
                List<GetSortBean.DataBean> data = getSortBean.getData();
                // An empty list leaves the list view without an adapter, so nothing is shown.
                if (data.size()>0){
                    setAdpter(data);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });
    }


    /**
     * data is final so the click listener can index it with the tapped position, which lines up
     * with the adapter built from the same list.
     */
    private void setAdpter(final List<GetSortBean.DataBean> data) {
        CommonAdapter adapter = new CommonAdapter<GetSortBean.DataBean>(mContext, data, R.layout.item_home_sort) {
            @Override
            public void convert(ViewHolder helper, GetSortBean.DataBean item) {
                final ImageView mIvBackgroud;
                // Each row shows only the category image, loaded from its URL into the row's
                // background view.
                mIvBackgroud = helper.getView(R.id.mIvBackgroud);
                GlideUtils.getUrlintoImagView(mContext,item.getImgUrl(),mIvBackgroud);
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext,SortDesActivity.class);
                intent.putExtra(TITLE,data.get(position).getTitle());
                intent.putExtra(ID,data.get(position).getId());
                startActivity(intent);
            }
        });

    }

}
