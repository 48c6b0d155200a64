/*
 * Lists the current user's points history. onCreate binds views, starts loaddingPageData and then
 * sets up the action bar. The request sends the stored UID, and a successful response is parsed
 * with Gson into IncomeBean entries that setListView shows one per row, with a sign and colour
 * chosen by entry type. A failed request hides the progress dialog and shows a network error
 * toast.
 */
package com.ralleno.squaredance.ui.activity.mine.jifen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.IncomeBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.TimeUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description :积分的流水
 */

public class CreditDetailsActivity extends BaseActivity {
    @InjectView(R.id.mListView)
    ListView mListView;
    @InjectView(R.id.mActionBar)
    ActionBarLayout mActionBar;

    private Context mContext;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditdetails);
        ButterKnife.inject(this);
        // Context and Gson are set before the request starts, since the callback and adapter use
        // them.
        mContext = this;
        mGson = new Gson();
        loaddingPageData();
        initAction();
    }

    //初始化点击事件
    private void initAction() {
        mActionBar.setTitle(R.string.jifen_liushui);
        // The left button only closes this screen.
        mActionBar.setLeftTextButton(getString(R.string.jifen), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //加载页面
    private void loaddingPageData() {
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getProperty("UID"));
        UserServer.getInstance().GetUserIncome(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);
                // Return code 0 means success; otherwise the server's message is shown and the
                // list stays as it was.
                if (requst.getReturnCode(s) == 0) {
                    IncomeBean incomeBean = mGson.fromJson(s, IncomeBean.class);
                    List<IncomeBean.DataBean> data = incomeBean.getData();
                    // With no entries no adapter is set, so the list stays empty.
                    if (data.size() > 0) {
                        setListView(data);
                    }
                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }
            }

            // Overridden so a transport failure still dismisses the progress dialog shown above.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
                ToastUtils.showShort("网络请求失败");
            }
        });
    }

    //设置listview
    private void setListView(List<IncomeBean.DataBean> data) {
        CommonAdapter adapter = new CommonAdapter<IncomeBean.DataBean>(mContext, data, R.layout.item_credit) {
            @Override
            public void convert(ViewHolder holder, IncomeBean.DataBean bean) {
                String type = bean.getType();
                TextView viewById = holder.getView(R.id.mTVMoeny);
                // Type "1" entries are shown with a leading plus and the btn_sure colour, e.g.
                // integral 20 shows "+20"; every other type shows the bare value in orange.
                if (type.equals("1")) {
                    holder.setText(R.id.mTVMoeny,"+"+bean.getIntegral()+"");
                    viewById.setTextColor(getResources().getColor(R.color.btn_sure));
                } else {
                    holder.setText(R.id.mTVMoeny,bean.getIntegral()+"");
                    viewById.setTextColor(getResources().getColor(R.color.orange));
                }
                // createTime is turned into display text by TimeUtils.formatData and shown under
                // the entry's content.
                String s =  TimeUtils.formatData(bean.getCreateTime());
                holder.setText(R.id.mTVTitle, bean.getContent());
                holder.setText(R.id.mTVDesTitle, s);
            }
        };
        // A new adapter is built on each call instead of updating an existing one.
        mListView.setAdapter(adapter);
    }
}
