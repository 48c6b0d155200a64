/*
 * Lists the gifts sent in one course as a grid. The intent supplies sid, uid and a display name,
 * and the title shows the name followed by 送出. When sid is present, both ids go into a
 * giftsCourseList request. The reply is parsed into GiftSendListBean and, if it holds any entries,
 * wrapped in a CommonAdapter that fills each cell with the gift name, its count and an image.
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

//课程里面的礼物列表
public class CourseGiftListActivity extends BaseActivity {

    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mGridView)
    GridView mGridView;
    private Context mContext = this;
    private Gson mGson;
    private String sid;
    private String name;
    private String uid;

    /**
     * Assigned in setAdapter once a non-empty reply arrives; it stays null otherwise.
     */
    private BaseAdapter mAdpter;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts_list);
        ButterKnife.inject(this);
        mGson = new Gson();
        getIntent2Load();


    }

    private void getIntent2Load() {
        Intent intent = getIntent();
        if(intent!=null){
            sid = intent.getStringExtra("sid");
            name = intent.getStringExtra("name");
            uid = intent.getStringExtra("uid");
            mActionBar.setOnlyLeftActionBarLayout(this,
                         name+"送出",
                   "");
            // Without a sid no request is sent and the grid stays empty, though the title is still
            // set.
            if(sid!=null)
            giftsList();
        }
    }

    /**
     * 课程送出礼物列表
     */
    private void giftsList() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(uid);
        requst.setSid(sid);
        DanceServer.getInstance().giftsCourseList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // The reply is parsed without checking a return code, and an empty data list
                // leaves the grid without an adapter.
                GiftSendListBean fromJson = mGson.fromJson(s, GiftSendListBean.class);
                List<GiftSendListBean.DataBean> data = fromJson.getData();
                if(data.size()>0){
                    setAdapter(data);
                }
            }
        });

    }

    private void setAdapter(List<GiftSendListBean.DataBean> data) {
        mAdpter = new CommonAdapter<GiftSendListBean.DataBean>(
                mContext,
                 data,
                 R.layout.item_gifts_info) {
            @Override
            public void convert(ViewHolder holder, GiftSendListBean.DataBean item) {

                holder.setText(R.id.tv_gift_name,item.getGiftsname());
                //送出数字
                holder.setText(R.id.tv_gift_num,"X"+item.getGiftamount());
                ImageView urlintoImagView = (ImageView)holder.getView(R.id.imageView);
                // An empty image url falls back to the gift_rose drawable as the view background;
                // otherwise Glide loads the url into the view.
                if(StringUtils.isEmpty(item.getImgurl())) {
                    urlintoImagView.setBackground(getResources().getDrawable(R.drawable.gift_rose));
                }else{
                    GlideUtils.getUrlintoImagView(item.getImgurl(),urlintoImagView);
                }
            }
        };
        mGridView.setAdapter(mAdpter);

    }
}
