/*
 * Shows the gifts one user has sent as a grid. The user's sid, name and uid come from intent
 * extras. The title is the name followed by a suffix meaning "sent". giftsList sends sid and uid
 * through DanceServer.giftsList. On success it parses the JSON and hands a non-empty data list to
 * setAdapter, which builds a new grid adapter over it.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GiftSendListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.StringUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 礼物列表
 */

public class GiftsListActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mGridView)
    GridView mGridView;
    private Context mContext=this;
    private Gson mGson;
    private String sid;
    private String name;
    private String uid;
    private BaseAdapter mAdpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts_list);
        ButterKnife.inject(this);
        mGson = new Gson();
        getIntent2Load();
    }

    /**
     * The title is set before sid is checked, so it appears even when nothing is loaded. String
     * concatenation turns a null name into the text "null".
     */
    private void getIntent2Load() {
        Intent intent = getIntent();
        if (intent!=null){
            sid = intent.getStringExtra("sid");
            name = intent.getStringExtra("name");
            uid = intent.getStringExtra("uid");
            mActionBar.setOnlyLeftActionBarLayout(this,name+"送出","");
            if (sid!=null){
                giftsList();
            }
        }
    }

    private void giftsList() {
        MyBaseRequst myBaseRequst = new MyBaseRequst();
        myBaseRequst.setUid(uid);
        myBaseRequst.setSid(sid);
        // Only onSuccess is overridden; an empty data list leaves the grid without an adapter.
        DanceServer.getInstance().giftsList(myBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                GiftSendListBean giftSendListBean = mGson.fromJson(s, GiftSendListBean.class);
                List<GiftSendListBean.DataBean> data = giftSendListBean.getData();
                if (data.size()>0){
                    setAdapter(data);
                }
            }
        });
    }

    /**
     * A new adapter wraps the passed list on each call and replaces any earlier one on the grid.
     */
    private void setAdapter(List<GiftSendListBean.DataBean> data) {


        mAdpter = new CommonAdapter<GiftSendListBean.DataBean>(mContext,data,R.layout.item_gifts_info) {
                @Override
                public void convert(ViewHolder holder, GiftSendListBean.DataBean o) {
                    holder.setText(R.id.tv_gift_name, o.getGiftsname());
                    // The amount is prefixed with "X", so an amount of 3 reads "X3".
                    holder.setText(R.id.tv_gift_num, "X" + o.getGiftamount());
                    ImageView imageView = (ImageView) holder.getView(R.id.imageView);
                    // An empty image URL falls back to the local rose drawable, set as the
                    // background. Any other URL is loaded into the ImageView by GlideUtils.
                    if (StringUtils.isEmpty(o.getImgurl())){
                        imageView.setBackground(getResources().getDrawable(R.drawable.gift_rose));
                    }else {
                        GlideUtils.getUrlintoImagView(o.getImgurl(), imageView);
                    }
                }
            };

        mGridView.setAdapter(mAdpter);
    }
}
