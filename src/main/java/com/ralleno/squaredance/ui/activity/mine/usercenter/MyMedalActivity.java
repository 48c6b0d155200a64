/*
 * Shows the medals for the uid held by MyApplication in two grids, one for medals counted as held
 * and one for the rest. onCreate reads the level extra into levelid, then getUsersMedal sends a
 * request and, once the reply parses, places up to nine fixed medal entries into lists1 or lists2
 * from levelid and the reply's level fields. Only after both lists are filled does setAdapter
 * build one adapter per list and attach them, and the header then reports lists2's size as the
 * number owned. Each entry's url field holds a code from "1" to "9" that the adapters turn into a
 * drawable.
 */
package com.ralleno.squaredance.ui.activity.mine.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MedalList;
import com.ralleno.squaredance.model.bean.UserInfoDesBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.CircleImageView;
import com.ralleno.squaredance.ui.custom.MyGridView;
import com.ralleno.squaredance.utils.GlideUtils;
import com.ralleno.squaredance.utils.Md5Util;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyMedalActivity extends BaseActivity {
    @InjectView(R.id.tv_top_left)
    ImageView tvTopLeft;
    @InjectView(R.id.mHeadIcon)
    CircleImageView mHeadIcon;
    @InjectView(R.id.tv_medal)
    TextView tvMedal;
    @InjectView(R.id.title)
    RelativeLayout title;
    @InjectView(R.id.mGridView1)
    MyGridView mGridView1;
    @InjectView(R.id.mGridView2)
    MyGridView mGridView2;
    /**
     * The activity itself, passed to both adapters as their context.
     */
    private Context context = this;
    private Gson mGson;
    /**
     * From the "level" intent extra, 0 when absent; it alone decides where the gold (code 8) and
     * silver (code 9) entries go.
     */
    private int levelid;
    /**
     * Created in setAdapter: adapter1 renders lists1 and adapter2 renders lists2.
     */
    private CommonAdapter adapter1, adapter2;
     /**
      * lists1 gathers entries the code treats as not held; lists2 gathers held ones, and its size
      * is the owned count written to tvMedal.
      */
     List<MedalList> lists1;
     List<MedalList> lists2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        ButterKnife.inject(this);
        mGson = new Gson();
        levelid = getIntent().getIntExtra("level", 0);
        // Nothing is shown until this request's success callback runs; it is the only callback
        // overridden.
        getUsersMedal();
    }

    /**
     * 获取用户信息
     */
    private void getUsersMedal() {
         // Fresh lists per call, so a repeated call starts from empty instead of adding to earlier
         // entries.
         lists1 = new ArrayList<>();
         lists2 = new ArrayList<>();
        MyBaseRequst getMessageRequst = new MyBaseRequst();
        getMessageRequst.setUid(MyApplication.getInstance().getUid());
        // The token comes from Md5Util.apiToken over the uid and the fixed path string given here.
        getMessageRequst.setToken(Md5Util.apiToken(MyApplication.getInstance().getUid(), "User/getUserInfo"));
        UserServer.getInstance().getUsersMedal(getMessageRequst, new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // Without a data object nothing is filled. A null level field counts as not
                // held.
                UserInfoDesBean userInfoDesBean = mGson.fromJson(s, UserInfoDesBean.class);
                if (userInfoDesBean == null || userInfoDesBean.getData() == null) {
                    return;
                }
                // The five fields are read once from the same data object and then only compared
                // by string equality.
                String ranklevel = userInfoDesBean.getData().getRanklevel();
                String shareLevel = userInfoDesBean.getData().getShareLevel();
                String loginLevel = userInfoDesBean.getData().getLoginLevel();
                String uploadLevel = userInfoDesBean.getData().getUploadLevel();
                String daren = userInfoDesBean.getData().getDaren();

                // levelid 0 puts both membership entries, gold and silver, in lists1, so neither
                // counts as held.
                if (levelid == 0) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("黄金会员");
                    medalList.setMedalname("跳吧黄金会员");
                    medalList.setUrl("8");
                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("白银会员");
                    medalList2.setMedalname("跳吧白银会员");
                    medalList2.setUrl("9");
                    lists1.add(medalList);
                    lists1.add(medalList2);

                } else if (levelid == 2) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证黄金会员");
                    medalList.setMedalname("黄金会员");
                    medalList.setUrl("8");
                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("跳吧官方认证白银会员");
                    medalList2.setMedalname("跳吧白银会员");
                    medalList2.setUrl("9");
                    lists2.add(medalList);
                    lists1.add(medalList2);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证黄金会员");
                    medalList.setMedalname("黄金会员");
                    medalList.setUrl("8");
                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("跳吧官方认证白银会员");
                    medalList2.setMedalname("白银会员");
                    medalList2.setUrl("9");
                    lists2.add(medalList2);
                    lists1.add(medalList);
                }
                // ranklevel picks which of the three monthly ranking entries (codes 1 to 3) is
                // held: "0" none, "1" the first, "2" the second, "3" the third, with the other two
                // going to lists1. Any other value, null included, adds none of the three.
                if ("0".equals(ranklevel)) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("1");

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第二名");
                    medalList2.setMedalname("月榜亚军");
                    medalList2.setUrl("2");
                    MedalList medalList3 = new MedalList();
                    medalList3.setMedalds("上传作品月点击量第三名");
                    medalList3.setMedalname("月榜季军");
                    medalList3.setUrl("3");
                    lists1.add(medalList);
                    lists1.add(medalList2);
                    lists1.add(medalList3);
                } else if ("1".equals(ranklevel)) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("1");

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第二名");
                    medalList2.setMedalname("月榜亚军");
                    medalList2.setUrl("2");
                    MedalList medalList3 = new MedalList();
                    medalList3.setMedalds("上传作品月点击量第三名");
                    medalList3.setMedalname("月榜季军");
                    medalList3.setUrl("3");
                    lists2.add(medalList);
                    lists1.add(medalList2);
                    lists1.add(medalList3);
                } else if ("2".equals(ranklevel)) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("1");

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第二名");
                    medalList2.setMedalname("月榜亚军");
                    medalList2.setUrl("2");
                    MedalList medalList3 = new MedalList();
                    medalList3.setMedalds("上传作品月点击量第三名");
                    medalList3.setMedalname("月榜季军");
                    medalList3.setUrl("3");
                    lists2.add(medalList2);
                    lists1.add(medalList);
                    lists1.add(medalList3);
                } else if ("3".equals(ranklevel)) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("1");

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第二名");
                    medalList2.setMedalname("月榜亚军");
                    medalList2.setUrl("2");
                    MedalList medalList3 = new MedalList();
                    medalList3.setMedalds("上传作品月点击量第三名");
                    medalList3.setMedalname("月榜季军");
                    medalList3.setUrl("3");
                    lists2.add(medalList3);
                    lists1.add(medalList);
                    lists1.add(medalList2);
                }
                // shareLevel only counts as "0" (not held) or "1" (held); null or any other value
                // leaves the share entry (code 4) out of both grids.
                if ("0".equals(shareLevel)) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("分享大于50次激活");
                    medalList.setMedalname("分享达人");
                    medalList.setUrl("4");
                    lists1.add(medalList);
                } else if ("1".equals(shareLevel)) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("分享大于50次激活");
                    medalList.setMedalname("分享达人");
                    medalList.setUrl("4");
                    lists2.add(medalList);
                }
                // Unlike shareLevel, every value other than "0" or null counts as held, including an
                // empty string.
                if (loginLevel == null || loginLevel.equals("0")) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("连续登录10天激活");
                    medalList.setMedalname("活跃达人");
                    medalList.setUrl("5");
                    lists1.add(medalList);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("连续登录10天激活");
                    medalList.setMedalname("活跃达人");
                    medalList.setUrl("5");
                    lists2.add(medalList);
                }
                // Same rule as loginLevel: anything but "0" or null counts the upload medal as held.
                if (uploadLevel == null || uploadLevel.equals("0")) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品大于50次激活");
                    medalList.setMedalname("上传达人");
                    medalList.setUrl("6");
                    lists1.add(medalList);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品大于50次激活");
                    medalList.setMedalname("上传达人");
                    medalList.setUrl("6");
                    lists2.add(medalList);
                }
                // The teacher entry (code 7) is held only when daren is exactly "2"; null or any
                // other value puts it in lists1.
                if ("2".equals(daren)) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证老师");
                    medalList.setMedalname("名师");
                    medalList.setUrl("7");
                    lists2.add(medalList);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证老师");
                    medalList.setMedalname("名师");
                    medalList.setUrl("7");
                    lists1.add(medalList);

                }
                // The adapters are built here, after every branch above has run, so each grid gets
                // its complete list in one step.
                setAdapter();
                // Worked example: levelid 1, ranklevel "1", shareLevel "1", loginLevel "3",
                // uploadLevel "0" and daren "2" put silver, first place, share, active and teacher
                // in lists2, so the text reports 5, while gold, second, third and upload stay in
                // lists1.
                tvMedal.setText("已拥有" + lists2.size() + "枚勋章");
                // The avatar from the same reply is loaded into the round header image through
                // GlideUtils.
                GlideUtils.getUrlintoImagView(userInfoDesBean.getData().getAvatar(), mHeadIcon);
            }

        });
    }

    /**
     * Builds two adapters over the same item layout; each convert sets the name and description
     * text and picks the medal drawable from the entry's url code.
     */
    private void setAdapter() {
        adapter1 = new CommonAdapter<MedalList>(context, lists1, R.layout.item_my_medal) {
            @Override
            public void convert(ViewHolder holder, MedalList o) {
                holder.setText(R.id.tv_type, o.getMedalname());
                holder.setText(R.id.tv_dec, o.getMedalds());
                // Codes "1" to "9" map in order to the first, second, third, share, active,
                // upload, teacher, gold and silver drawables; any other code sets no background.
                // equals is called on getUrl, so an entry needs a url, and every entry built above
                // sets one.
                if (o.getUrl().equals("1")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_first);

                } else if (o.getUrl().equals("2")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_second);

                } else if (o.getUrl().equals("3")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_third);

                } else if (o.getUrl().equals("4")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_share);

                } else if (o.getUrl().equals("5")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_active);

                } else if (o.getUrl().equals("6")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_upload);

                } else if (o.getUrl().equals("7")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_teacher);

                } else if (o.getUrl().equals("8")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_gold);

                } else if (o.getUrl().equals("9")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_silver);

                }


            }


        };

        // Same text and drawable mapping as adapter1, applied to lists2.
        adapter2 = new CommonAdapter<MedalList>(context, lists2, R.layout.item_my_medal) {
            @Override
            public void convert(ViewHolder holder, MedalList o) {
                holder.setText(R.id.tv_type, o.getMedalname());
                holder.setText(R.id.tv_dec, o.getMedalds());
                if (o.getUrl().equals("1")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_first);

                } else if (o.getUrl().equals("2")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_second);

                } else if (o.getUrl().equals("3")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_third);

                } else if (o.getUrl().equals("4")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_share);

                } else if (o.getUrl().equals("5")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_active);

                } else if (o.getUrl().equals("6")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_upload);

                } else if (o.getUrl().equals("7")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_teacher);

                } else if (o.getUrl().equals("8")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_gold);

                } else if (o.getUrl().equals("9")) {
                    holder.setBackgroundRes(R.id.iv_medal, R.drawable.medal_icon_silver);

                }

            }


        };
        // adapter1 (lists1) goes to mGridView2 and adapter2 (lists2) to mGridView1, so the medals
        // counted as held appear in mGridView1.
        mGridView2.setAdapter(adapter1);
        mGridView1.setAdapter(adapter2);
    }


    /**
     * Bound by the view injector to the top-left view; it closes this screen.
     */
    @OnClick(R.id.tv_top_left)
    public void onViewClicked() {
        finish();
    }
}
