/*
 * Lets the user pick a bank from a server list and returns that choice to the caller. onCreate
 * reads the current bankid from the Intent and requests the list only when that extra is present.
 * A successful response is parsed into beanList and shown, with the checkbox visible only on the
 * row whose id matches bankid. Tapping a row returns its name, id and image url with result code 2
 * and closes the screen.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.BankListBean;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.UserServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ViewHolder;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChooseBankActivity extends BaseActivity {

    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.top_btn_center)
    TextView topBtnCenter;
    @InjectView(R.id.listview)
    ListView listview;
    private Context context = this;
    private List<BankListBean.DataBean> beanList;
    private Gson mGson;
    /**
     * Replaced by the Intent extra. The list is only requested when that extra is non-null, so
     * convert always compares against a non-null value.
     */
    private String bankid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bank);
        ButterKnife.inject(this);
        mGson = new Gson();
        beanList = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            bankid = intent.getStringExtra("bankid");

            // Without the extra nothing is loaded, and the list stays empty.
            if (bankid != null) {
                getBankList();
            }
        }

    }


    private void getBankList() {
        // The dialog is hidden again in both onSuccess and onError.
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());

        UserServer.getInstance().getBankList(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideProgressDialog();
                Logger.json(s);

                // A return code of 0 leads to parsing; any other code shows the server's message
                // and leaves the list empty.
                if (requst.getReturnCode(s) == 0) {

                    BankListBean mUserBean = mGson.fromJson(s, BankListBean.class);
                    // The click handler reads this same field, so a clicked position maps to the
                    // entry that setListView received for that row.
                    beanList = mUserBean.getData();

                    // An empty result shows no rows and no message.
                    if (beanList.size() > 0) {
                        setListView(beanList);
                    }

                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideProgressDialog();
            }
        });

    }

    private void setListView(final List<BankListBean.DataBean> list) {

        CommonAdapter<BankListBean.DataBean> commonAdapter = new CommonAdapter<BankListBean.DataBean>(context, list, R.layout.item_bank) {
            @Override
            public void convert(ViewHolder holder, BankListBean.DataBean bean) {

                holder.setImageByUrl(R.id.iv_bank, bean.getImgurl(), 0);
                holder.setText(R.id.tv_bank, bean.getBank_name());

                // Only the row whose id equals the incoming bankid shows its checkbox.
                if (bankid.equals(bean.getId())) {
                    holder.setVisible(R.id.cb_checkbox,View.VISIBLE);
                } else {
                    holder.setVisible(R.id.cb_checkbox,View.GONE);
                }

            }
        };

        listview.setAdapter(commonAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The clicked position indexes beanList directly; for example, tapping the third
                // row returns the values of beanList.get(2).
                String bank_name = beanList.get(position).getBank_name();
                String bankId = beanList.get(position).getId();
                String imgurl = beanList.get(position).getImgurl();
                Intent intent = new Intent();
                intent.putExtra("bankname", bank_name);
                intent.putExtra("bankid", bankId);
                intent.putExtra("bankimg", imgurl);
                // The caller has to check for result code 2 to read the bankname, bankid and
                // bankimg extras.
                setResult(2, intent);
                finish();
            }
        });

    }

    @OnClick(R.id.top_btn_left)
    public void onViewClicked() {
        // Going back finishes without a result, so the caller gets no extras.
        finish();
    }
}
