/*
 * Shows a menu screen whose rows each start another screen. On creation it fetches the dance type
 * list and fills the shared MyConstants.DANCE_TITLE and DANCE_TITLE_ID arrays. The fetch is
 * asynchronous, so isPraticRoomComplete stays false until a non-empty result has been copied in.
 * The practice row passes that flag on as IS_INIT_COMPLETE. Clicks reach onViewClicked through the
 * listeners bound by ButterKnife.inject.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.HomeDanceTypeBean;
import com.ralleno.squaredance.model.server.HomeServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.home.HomeRankActivity;
import com.ralleno.squaredance.ui.activity.home.HotRecommendActivity;
import com.ralleno.squaredance.ui.activity.home.MasterActivity;
import com.ralleno.squaredance.ui.activity.home.PraticActivity;
import com.ralleno.squaredance.ui.activity.home.SignActivity;
import com.ralleno.squaredance.ui.activity.home.ViewHistoryMusicActivity;
import com.ralleno.squaredance.ui.activity.login.LoginActivity;
import com.ralleno.squaredance.ui.activity.mine.TiaoBaStoreAcitvity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.AppUtil;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MoreActivity extends BaseActivity {
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;
    @InjectView(R.id.mItemTiaoBi)
    CommonTextView mItemTiaoBi;
    @InjectView(R.id.mItemPractice)
    CommonTextView mItemPractice;
    @InjectView(R.id.mItemRankList)
    CommonTextView mItemRankList;
    @InjectView(R.id.mItemDaren)
    CommonTextView mItemDaren;
    @InjectView(R.id.mItemSign)
    CommonTextView mItemSign;
    @InjectView(R.id.mItemDanceJingXuan)
    CommonTextView mItemDanceJingXuan;
    @InjectView(R.id.mItemHistory)
    CommonTextView mItemHistory;
    @InjectView(R.id.mItemYouHui)
    CommonTextView mItemYouHui;
    /**
     * Becomes true only after a successful fetch with at least one dance type. A practice click
     * made before that response passes false.
     */
    private boolean isPraticRoomComplete;
    /**
     * Both this field and context hold this activity; onViewClicked uses them as the Intent
     * context.
     */
    private Activity _mActivity = this;
    private Context context = this;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must follow setContentView, because the views are looked up in the layout it sets.
        ButterKnife.inject(this);
        mActionBar.setOnlyLeftActionBarLayout(this, "更多", "");
        loaddingPriticDefaultData();
    }

    private void loaddingPriticDefaultData() {
        mGson = new Gson();
        HomeServer.getInstance().getVideosortList(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                List<HomeDanceTypeBean.DataBean> DanceTypeList = mGson.fromJson(s, HomeDanceTypeBean.class).getData();
                // An empty list leaves the shared arrays as they were and the flag false.
                if (DanceTypeList.size() > 0) {
                    // One extra slot holds the fixed first entry. For example, three server types
                    // with ids 5, 7 and 9 give arrays of four, with ids 10001, 5, 7, 9 and titles
                    // shifted by one the same way.
                    MyConstants.DANCE_TITLE = new String[DanceTypeList.size() + 1];
                    MyConstants.DANCE_TITLE_ID = new int[DanceTypeList.size() + 1];
                    MyConstants.DANCE_TITLE[0] = "全部";
                    MyConstants.DANCE_TITLE_ID[0] = 10001;  //这个值是固定为全部获取
                    for (int i = 0; i < DanceTypeList.size(); i++) {
                        String ID = DanceTypeList.get(i).getId();
                        String TITLE = DanceTypeList.get(i).getTitle();
                        MyConstants.DANCE_TITLE[1 + i] = TITLE;
                        // Integer.valueOf throws on an id that is not a decimal integer, which
                        // ends the loop before the flag is set.
                        MyConstants.DANCE_TITLE_ID[1 + i] = Integer.valueOf(ID);
                    }
                    isPraticRoomComplete = true;
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failure is only logged; the arrays and the flag stay as they were.
                Log.e("PriticHomeFragment", "onError>>>>>>>>>>>>>>>>>>>");
            }
        });
    }

    @OnClick({R.id.mItemPractice, R.id.mItemSign, R.id.mItemDanceJingXuan, R.id.mItemHistory, R.id.mItemYouHui, R.id.mItemRankList, R.id.mItemDaren, R.id.mItemTiaoBi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mItemPractice:
                // Carries the current readiness of the shared arrays, read at click time.
                Intent intent = new Intent(_mActivity, PraticActivity.class);
                intent.putExtra("IS_INIT_COMPLETE", isPraticRoomComplete);
                startActivity(intent);
                break;
            case R.id.mItemRankList:
                startActivity(new Intent(_mActivity, HomeRankActivity.class));
                break;
            case R.id.mItemDaren:
                startActivity(new Intent(_mActivity, MasterActivity.class));
                break;
            case R.id.mItemTiaoBi:
                startActivity(new Intent(_mActivity, UserVipCenterActivity.class));
                break;
            case R.id.mItemSign:
                startActivity(new Intent(context, SignActivity.class));
                break;
            case R.id.mItemDanceJingXuan:
                // Passes the row's name and index 1 as extras.
                Intent intent2 = new Intent(_mActivity, HotRecommendActivity.class);
                intent2.putExtra("name", "舞蹈精选");
                intent2.putExtra("index", 1);
                startActivity(intent2);
                break;
            case R.id.mItemHistory:
                // History opens only when AppUtil.noLogin2Jump returns false.
                if (!AppUtil.noLogin2Jump(_mActivity, LoginActivity.class)) {
                    startActivity(new Intent(_mActivity, ViewHistoryMusicActivity.class));
                }
                break;
            case R.id.mItemYouHui:
                // Passes a fixed page address under the path extra.
                Intent intentYouhui = new Intent(_mActivity, TiaoBaStoreAcitvity.class);
                intentYouhui.putExtra("path", "http://shop.example/#/coupon");
                startActivity(intentYouhui);
                break;
        }
    }
}
