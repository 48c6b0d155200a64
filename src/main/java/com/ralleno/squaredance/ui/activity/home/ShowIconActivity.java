/*
 * Shows one medal from the user's medal list: its name, description, icon and whether it has been
 * earned. onCreate reads the member level and the position of the medal to show from the Intent,
 * then getUsersMedal asks the server for the user's medal data. The callback builds lists1 as nine
 * entries in a fixed order, marking each earned or not from the reply and the level. It then calls
 * initdata, which reads the entry at index and fills the views. Tapping tv_yes closes the screen.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.MedalBean;
import com.ralleno.squaredance.model.bean.MedalList;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.utils.Md5Util;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ShowIconActivity extends Activity {

    @InjectView(R.id.iv_icon)
    ImageView ivIcon;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_dec)
    TextView tvDec;
    @InjectView(R.id.tv_yes)
    TextView tvYes;
    /**
     * Created in getUsersMedal before the request is sent, so it is set by the time the callback
     * parses the reply.
     */
    private Gson mGson;
    private Context context = ShowIconActivity.this;
    private CommonAdapter adapter1;
    private CommonAdapter adapter2;
    /**
     * Member level from the Intent extra level, default 0; the value 2 marks the gold membership
     * medal as earned.
     */
    private int levelid;
    /**
     * Position in lists1 of the medal to show, from the Intent extra index, default 0 (the teacher
     * medal); it must be 0 to 8 because the list holds nine entries.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_icon);
        // Binding must follow setContentView so the four views exist; it also wires tv_yes to
        // onViewClicked.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        levelid = intent.getIntExtra("level", 0);
        index = intent.getIntExtra("index", 0);
        // The views stay empty until the server reply arrives and the callback calls initdata.
        getUsersMedal();

    }

    List<MedalList> lists1;

    /**
     * 获取我的勋章
     */
    private void getUsersMedal() {
        // Reset here, so a second call starts from empty instead of appending to the previous nine
        // entries.
        lists1 = new ArrayList<>();
        mGson = new Gson();
        //requst封装uid和token
        MyBaseRequst request = new MyBaseRequst();
        request.setUid(MyApplication.getInstance().getUid());
        // The token is derived from the user id together with the path string given here.
        request.setToken(Md5Util.apiToken(MyApplication.getInstance().getUid(), "User/getUserInfo"));
        UserServer.getInstance().getUsersMedal(request, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Logger.v(s);
                // Gson maps the whole reply into MedalBean; ranklevel is a number, while the other
                // three levels arrive as strings compared with "0".
                MedalBean medalBean = mGson.fromJson(s, MedalBean.class);
                int ranklevel = medalBean.getData().getRanklevel();
                String shareLevel = medalBean.getData().getShareLevel();
                String loginLevel = medalBean.getData().getLoginLevel();
                String uploadLevel = medalBean.getData().getUploadLevel();
                // Position 0 holds the teacher medal, earned only when daren is "2"; the two
                // branches differ only in the isshow flag.
                if (medalBean.getData().getDaren().equals("2")) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证老师");
                    medalList.setMedalname("名师");
                    medalList.setUrl("1");
                    medalList.setIsshow(true);
                    lists1.add(medalList);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证老师");
                    medalList.setMedalname("名师");
                    medalList.setUrl("1");
                    medalList.setIsshow(false);
                    lists1.add(medalList);
                }

                // Positions 1 to 3 hold the login, share and upload medals, each earned for any
                // level other than "0".
                if (loginLevel.equals("0")) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("连续登录10天激活");
                    medalList.setMedalname("活跃达人");
                    medalList.setUrl("2");
                    medalList.setIsshow(false);
                    lists1.add(medalList);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("连续登录10天激活");
                    medalList.setMedalname("活跃达人");
                    medalList.setUrl("2");
                    medalList.setIsshow(true);
                    lists1.add(medalList);
                }
                if (shareLevel.equals("0")) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("分享大于50次激活");
                    medalList.setMedalname("分享达人");
                    medalList.setUrl("3");
                    medalList.setIsshow(false);
                    lists1.add(medalList);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("分享大于50次激活");
                    medalList.setMedalname("分享达人");
                    medalList.setUrl("3");
                    medalList.setIsshow(true);
                    lists1.add(medalList);
                }
                if (uploadLevel.equals("0")) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品大于50次激活");
                    medalList.setMedalname("上传达人");
                    medalList.setUrl("4");
                    medalList.setIsshow(false);
                    lists1.add(medalList);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品大于50次激活");
                    medalList.setMedalname("上传达人");
                    medalList.setUrl("4");
                    medalList.setIsshow(true);
                    lists1.add(medalList);
                }
                // Positions 4 to 6 hold the three monthly-rank medals (codes 5, 6, 7), and the
                // earned one goes first. Example: ranklevel 2 gives order 6, 5, 7 with 6 earned,
                // so index 4 shows the second-place medal; ranklevel 0 keeps 5, 6, 7 with none
                // earned, and any value other than 0, 1 or 2 puts 7 first as earned.
                if (ranklevel == 0) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("5");
                    medalList.setIsshow(false);

                    MedalList medalList1 = new MedalList();
                    medalList1.setMedalds("上传作品月点击量第二名");
                    medalList1.setMedalname("月榜亚军");
                    medalList1.setUrl("6");
                    medalList1.setIsshow(false);

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第三名");
                    medalList2.setMedalname("月榜季军");
                    medalList2.setUrl("7");
                    medalList2.setIsshow(false);
                    lists1.add(medalList);
                    lists1.add(medalList1);
                    lists1.add(medalList2);
                } else if (ranklevel == 1) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("5");
                    medalList.setIsshow(true);

                    MedalList medalList1 = new MedalList();
                    medalList1.setMedalds("上传作品月点击量第二名");
                    medalList1.setMedalname("月榜亚军");
                    medalList1.setUrl("6");
                    medalList1.setIsshow(false);

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第三名");
                    medalList2.setMedalname("月榜季军");
                    medalList2.setUrl("7");
                    medalList2.setIsshow(false);
                    lists1.add(medalList);
                    lists1.add(medalList1);
                    lists1.add(medalList2);
                } else if (ranklevel == 2) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("5");
                    medalList.setIsshow(false);

                    MedalList medalList1 = new MedalList();
                    medalList1.setMedalds("上传作品月点击量第二名");
                    medalList1.setMedalname("月榜亚军");
                    medalList1.setUrl("6");
                    medalList1.setIsshow(true);

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第三名");
                    medalList2.setMedalname("月榜季军");
                    medalList2.setUrl("7");
                    medalList2.setIsshow(false);
                    lists1.add(medalList1);
                    lists1.add(medalList);
                    lists1.add(medalList2);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("上传作品月点击量第一名");
                    medalList.setMedalname("月榜冠军");
                    medalList.setUrl("5");
                    medalList.setIsshow(false);

                    MedalList medalList1 = new MedalList();
                    medalList1.setMedalds("上传作品月点击量第二名");
                    medalList1.setMedalname("月榜亚军");
                    medalList1.setUrl("6");
                    medalList1.setIsshow(false);

                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("上传作品月点击量第三名");
                    medalList2.setMedalname("月榜季军");
                    medalList2.setUrl("7");
                    medalList2.setIsshow(true);
                    lists1.add(medalList2);
                    lists1.add(medalList);
                    lists1.add(medalList1);
                }

                // Positions 7 and 8 hold the gold (code 8) and silver (code 9) membership medals.
                // Only levelid 2 marks gold as earned, silver is marked not earned in every
                // branch, and levelid 0 uses different name and description texts from the other
                // cases.
                if (levelid == 0) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("黄金会员");
                    medalList.setMedalname("跳吧黄金会员");
                    medalList.setUrl("8");
                    medalList.setIsshow(false);
                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("白银会员");
                    medalList2.setMedalname("跳吧白银会员");
                    medalList2.setUrl("9");
                    medalList2.setIsshow(false);
                    lists1.add(medalList);
                    lists1.add(medalList2);
                } else if (levelid == 2) {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证黄金会员");
                    medalList.setMedalname("黄金会员");
                    medalList.setUrl("8");
                    medalList.setIsshow(true);
                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("跳吧官方认证白银会员");
                    medalList2.setMedalname("跳吧白银会员");
                    medalList2.setUrl("9");
                    medalList2.setIsshow(false);
                    lists1.add(medalList);
                    lists1.add(medalList2);
                } else {
                    MedalList medalList = new MedalList();
                    medalList.setMedalds("跳吧官方认证黄金会员");
                    medalList.setMedalname("黄金会员");
                    medalList.setUrl("8");
                    medalList.setIsshow(false);
                    MedalList medalList2 = new MedalList();
                    medalList2.setMedalds("跳吧官方认证白银会员");
                    medalList2.setMedalname("白银会员");
                    medalList2.setUrl("9");
                    medalList2.setIsshow(false);
                    lists1.add(medalList);
                    lists1.add(medalList2);
                }

                /**
                 *显示所选勋章的详情
                 */
                initdata();
            }
        });
    }

    /**
     * Fills the views from lists1.get(index): the text, background and colour of tv_yes follow
     * isshow, the title and description come from the entry, and the icon is picked by the entry's
     * code in getUrl, one of 1 to 9 set above rather than a web address.
     */
    private void initdata() {
        // After the callback the list holds nine entries, so this check passes there; an index
        // outside 0 to 8 would make get throw.
        if (lists1.size() != 0) {
            // Example: ranklevel 1 and index 4 pick code 5 marked earned, so the button reads 已获得
            // in white on shape_icon_show and the icon is medal_icon_first.
            if (lists1.get(index).isIsshow()) {
                tvYes.setText("已获得");
                tvYes.setBackground(getResources().getDrawable(R.drawable.shape_icon_show));
                tvYes.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvYes.setText("未获得");
                tvYes.setBackground(getResources().getDrawable(R.drawable.shape_icon_noshow));
                tvYes.setTextColor(getResources().getColor(R.color.gray));
            }
            tvTitle.setText(lists1.get(index).getMedalname());
            tvDec.setText(lists1.get(index).getMedalds());
            // Codes map one-to-one to drawables: 1 teacher, 2 active, 3 share, 4 upload, 5 to 7
            // first to third place, 8 gold, 9 silver; an unmatched code leaves the icon unchanged.
            if (lists1.get(index).getUrl().equals("5")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_first));
            } else if (lists1.get(index).getUrl().equals("6")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_second));
            } else if (lists1.get(index).getUrl().equals("7")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_third));
            } else if (lists1.get(index).getUrl().equals("3")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_share));
            } else if (lists1.get(index).getUrl().equals("2")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_active));
            } else if (lists1.get(index).getUrl().equals("4")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_upload));
            } else if (lists1.get(index).getUrl().equals("1")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_teacher));
            } else if (lists1.get(index).getUrl().equals("8")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_gold));
            } else if (lists1.get(index).getUrl().equals("9")) {
                ivIcon.setBackground(getResources().getDrawable(R.drawable.medal_icon_silver));
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:

                    break;
                case 110:

                    break;
            }
        }
    };

    /**
     * Called through the click listener set up in the view injector; closing the screen is the
     * button's only action.
     */
    @OnClick(R.id.tv_yes)
    public void onViewClicked() {
        finish();
    }
}
