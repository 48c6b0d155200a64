/*
 * Shows one dance team's details and lets the user like it, apply to join it or open its member
 * list. A non-null team id from the intent triggers a request whose JSON reply is parsed with Gson
 * and spread over the header, statistics and an avatar pile of at most ten members. The team id,
 * the Gson instance and the parsed like count sit in fields because later callbacks and click
 * branches read them.
 */
package com.ralleno.squaredance.ui.activity.mine.danceteam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.allen.library.CommonTextView;
import com.allen.library.SuperTextView;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamInfoBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.activity.dance.MemberListActivity;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.ObservableScrollView;
import com.ralleno.squaredance.ui.custom.PileLayout;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TeamInfoActivity extends BaseActivity {


    @InjectView(R.id.top_btn_left)
    TextView mTvback;
    @InjectView(R.id.rl_my_headimg)
    CircleImageView mHeadIcon;
    @InjectView(R.id.team_like)
    TextView mLike;
    @InjectView(R.id.dance_head)
    LinearLayout danceHead;
    @InjectView(R.id.mTeamLeader)
    CommonTextView mTeamLeader;
    @InjectView(R.id.mTeamCreatTime)
    CommonTextView mTeamCreatTime;
    @InjectView(R.id.mTeamActiveCounts)
    CommonTextView mTeamActiveCounts;
    @InjectView(R.id.team_member)
    TextView mTeamMember;
    @InjectView(R.id.mRlMemberList)
    RelativeLayout mRlMemberList;
    @InjectView(R.id.mPileLayout)
    PileLayout mPileLayout;
    @InjectView(R.id.scrollview)
    ObservableScrollView scrollview;
    @InjectView(R.id.mApplyJoin)
    SuperTextView mApplyJoin;
    @InjectView(R.id.mTvTeamName)
    TextView mTvTeamName;
    @InjectView(R.id.mTvTeamDes)
    TextView mTvTeamDes;
    @InjectView(R.id.mTeamNo)
    TextView mTeamNo;
    /**
     * Created in getIntent2GetInfo before the team request is sent, so it exists when the success
     * callback parses the reply.
     */
    private Gson mGson;
    private Context mContext;
    /**
     * Team id from the intent. It stays null when the extra is missing, in which case no info is
     * loaded and addLike returns at once.
     */
    private String mTid;
    private List<TeamInfoBean.DataBean.MemberListBean> memberList;
    /**
     * Like count parsed in setPagerInfo. It is null until the team info has arrived, so a like
     * sent before then leaves the label unchanged.
     */
    private Integer mLinkNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danceteam_info);
        ButterKnife.inject(this);
        mContext = this;
        getIntent2GetInfo();
    }

    private void getIntent2GetInfo() {
        mGson = new Gson();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            mTid = mIntent.getStringExtra("SearchTeamInfoActivity");
            if (mTid!=null){
                getTeamInfo(mTid);
            }

        }
    }

    /**
     * Sends a type "4" request with the team id and the uid stored in the application properties.
     * Only onSuccess is handled, so a failed request leaves the page unfilled and shows nothing.
     */
    private void getTeamInfo(String tid) {
        MyBaseRequst mBaseRequst = new MyBaseRequst();
        String mUid = MyApplication.getInstance().getProperty("UID");
        mBaseRequst.setType("4");
        mBaseRequst.setId(tid);
        mBaseRequst.setUid(mUid);
        DanceServer.getInstance().getTeamInfo(mBaseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(">>>> ", s);
                TeamInfoBean mTeamInfoBean = mGson.fromJson(s, TeamInfoBean.class);
                TeamInfoBean.DataBean mDataBean = mTeamInfoBean.getData();
                setPagerInfo(mDataBean);
            }
        });

    }

    private void setPagerInfo(TeamInfoBean.DataBean mDataBean) {
        GlideUtils.getUrlintoImagView(mContext, mDataBean.getTeamCover(), mHeadIcon);
        mTvTeamName.setText(mDataBean.getTeamName());
        mTeamNo.setText(mDataBean.getTeamNo());
        mTvTeamDes.setText(mDataBean.getTeamSlogan());
        mTeamLeader.setCenterTextString(mDataBean.getNickname());
        mTeamCreatTime.setCenterTextString(mDataBean.getCreateTime());
        mTeamActiveCounts.setCenterTextString(mDataBean.getDanceNum());
        mTeamMember.setText(mDataBean.getMemberNum() + "位");
        String likeNum = mDataBean.getLikeNum();
        // likeNum must be a decimal integer string: Integer.valueOf throws NumberFormatException
        // for null or other text, which would stop the rest of this method.
        mLinkNum = Integer.valueOf(likeNum);
        mLike.setText(""+likeNum);
        memberList = mDataBean.getMemberList();
        LayoutInflater inflater = LayoutInflater.from(this);
        // Only the first ten members get an avatar: with 14 members, indices 0 to 9 are inflated
        // and 10 to 13 are skipped. The member list itself must be non-null.
        if (memberList.size() > 0) {
            for (int i = 0; i < memberList.size(); i++) {
                if (i < 10) {
                    // Inflated with mPileLayout as parent but not attached, so the pile's layout
                    // parameters apply and addView below is the single place the avatar is added.
                    CircleImageView mCircleImageView = (CircleImageView) inflater.inflate(R.layout.infleter_circle_paster, mPileLayout, false);
                    GlideUtils.getUrlintoImagView(mContext, memberList.get(i).getAvatar(), mCircleImageView);
                    mPileLayout.addView(mCircleImageView);
                }
            }
        }

    }


    /**
     * 申请加入舞队
     */
    private void applayJoinDanceTeam() {
        showProgressDialog("处理中...");
        MyBaseRequst baseRequst = new MyBaseRequst();
        baseRequst.setId(mTid);
        String uid = MyApplication.getInstance().getProperty("UID");
        baseRequst.setUid(uid);
        DanceServer.getInstance().joinDanceTeam(baseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                // getReturnCode and getReturnMessage read the reply text. 0 marks success, yet
                // both branches show the same server message.
                int returnCode = baseRequst.getReturnCode(s);
                String returnMessage = baseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    ToastUtils.showShort(returnMessage);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                hideProgressDialog();
                ToastUtils.showShort("网络异常，请稍后重试");
            }
        });
    }

    /**
     * Posts a like for the current team and, on a success code, shows the loaded count plus one.
     */
    private void addLike() {
        if (mTid == null) {
            return;
        }
        showProgressDialog();
        MyBaseRequst baseRequst = new MyBaseRequst();
        String uid = MyApplication.getInstance().getProperty("UID");
        baseRequst.setUid(uid);
        baseRequst.setId(mTid);
        DanceServer.getInstance().addDanceteamLike(baseRequst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                int returnCode = baseRequst.getReturnCode(s);
                String returnMessage = baseRequst.getReturnMessage(s);
                if (returnCode == 0) {
                    if (mLinkNum != null) {
                        // The label is computed from mLinkNum, which is not changed here; with a
                        // loaded count of 12 the label reads 13 after a successful like.
                        mLike.setText((mLinkNum+1)+"");
                    }
                    ToastUtils.showShort(returnMessage);
                } else {
                    ToastUtils.showShort(returnMessage);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed like only closes the dialog; no message is shown.
                hideProgressDialog();
            }
        });
    }

    /**
     * The ids match the five views given click listeners by the injector, which calls this method
     * for each of them.
     */
    @OnClick({R.id.top_btn_left, R.id.team_like, R.id.mRlMemberList, R.id.mPileLayout, R.id.mApplyJoin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.mRlMemberList:
            case R.id.mPileLayout:
                // Both the member row and the avatar pile open MemberListActivity with the team id
                // and ONLY_SHOW_MENBERS set to true.
                Intent mIntent = new Intent(mContext, MemberListActivity.class);
                mIntent.putExtra("TEAM_ID",mTid);
                mIntent.putExtra("ONLY_SHOW_MENBERS",true);
                startActivity(mIntent);
                break;
            case R.id.team_like:
                addLike();
                break;
            case R.id.mApplyJoin:
                //申请加入舞队
                applayJoinDanceTeam();
                break;
        }
    }

    public static final String TEAM_LIST = "TEAM_LIST";

}
