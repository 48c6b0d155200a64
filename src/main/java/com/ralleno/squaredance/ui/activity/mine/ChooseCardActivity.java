/*
 * Lists the user's bound bank cards, lets each one be deleted, and makes a tapped card the default
 * before returning to the caller. onCreate loads the cards. A non-empty result goes to
 * setListView, while an empty list or a non-zero return code shows the server message and the
 * empty view. Each row's delete button calls removeUserBank, which drops that row once the server
 * confirms. The right header view opens AddCardActivity for a result, and a return with result
 * code 2 reloads the list.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.BankCardListBean;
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

public class ChooseCardActivity extends BaseActivity {

    /**
     * Request code for AddCardActivity; onActivityResult reloads the list only when this code
     * comes back together with result code 2.
     */
    private static final int REQUESTCODE = 1;

    @InjectView(R.id.top_btn_left)
    TextView topBtnLeft;
    @InjectView(R.id.top_btn_center)
    TextView topBtnCenter;
    @InjectView(R.id.top_btn_right)
    TextView topBtnRight;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.empty_view)
    LinearLayout emptyView;
    private Context context = this;
    private List<BankCardListBean.DataBean> beanList;
    private Gson mGson;
    /**
     * Set in setListView. removeUserBank is reached only from a row's delete button, so by then an
     * adapter has been built.
     */
    private CommonAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_card);
        ButterKnife.inject(this);
        mGson = new Gson();
        beanList = new ArrayList<>();

        getBankList();
    }

    /**
     * Runs at start and again after a card is added. Each successful call replaces beanList, and
     * when cards exist it builds a new adapter.
     */
    private void getBankList() {

        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());

        UserServer.getInstance().getUsersBank(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                hideProgressDialog();
                Logger.json(s);

                if (requst.getReturnCode(s) == 0) {

                    BankCardListBean mUserBean = mGson.fromJson(s, BankCardListBean.class);

                    beanList = mUserBean.getData();

                    // A null data field skips both the list and the empty view, and no message is
                    // shown.
                    if (beanList != null) {
                        if (beanList.size() > 0) {
                            setListView(beanList);
                        } else {
                            // Zero cards and a non-zero return code both end with the server
                            // message in a toast and the empty view made visible.
                            ToastUtils.showShort(requst.getReturnMessage(s));
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }


                } else {
                    ToastUtils.showShort(requst.getReturnMessage(s));
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * bindingId is the card id sent to the server, and position is the row index removed from
     * beanList once the server returns code 0. Example: deleting the second row sends that card's
     * id and, on success, removes beanList index 1 and refreshes the adapter.
     */
    private void removeUserBank(String bindingId,final int position) {
        showProgressDialog();
        final MyBaseRequst requst = new MyBaseRequst();
        requst.setUid(MyApplication.getInstance().getUid());
        requst.setBindingid(bindingId);

        UserServer.getInstance().removeUserBank(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                hideProgressDialog();

                int code = requst.getReturnCode(s);
                String message = requst.getReturnMessage(s);

                if (code == 0) {

                    ToastUtils.showShort(message);

                    // The removal goes by index, so the entry removed is whichever one sits at
                    // that position when the response arrives.
                    beanList.remove(position);

                    mAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(message);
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
     * Builds a new adapter over the given list on each call. Each row's delete button captures
     * that row's card and holder.
     */
    private void setListView(final List<BankCardListBean.DataBean> list) {

        mAdapter = new CommonAdapter<BankCardListBean.DataBean>(context,list, R.layout.item_mybank) {
            @Override
            public void convert(ViewHolder holder, final BankCardListBean.DataBean dataBean) {

                String bank_number = dataBean.getBank_number();

                // The card's background image is loaded into the row container rl_mybank.
                holder.setImageByUrl(R.id.rl_mybank,dataBean.getBackgroundurl(),0);
                holder.setText(R.id.tv_card_num,bank_number);

                TextView btDelete = holder.getView(R.id.tv_delete);

                btDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String bindingId = dataBean.getId();
                        // holder.getPosition() is read at click time, and that index is what
                        // removeUserBank later removes from beanList.
                        removeUserBank(bindingId,holder.getPosition());

                    }
                });
            }
        };

        listview.setAdapter(mAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Asks the server to make the tapped card the default, by its id. On code 0 the
                // screen finishes with result code 2; on any other code the message is shown and
                // the screen stays open.
                showProgressDialog();
                final MyBaseRequst requst = new MyBaseRequst();
                requst.setBindingid(beanList.get(position).getId());

                UserServer.getInstance().setDefulBankCard(requst, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        hideProgressDialog();
                        int code = requst.getReturnCode(s);
                        String message = requst.getReturnMessage(s);
                        if (code == 0) {

                            Intent intent = new Intent();
                            // The result carries only code 2 and an empty Intent, with no card
                            // data attached.
                            setResult(2, intent);
                            finish();
                        } else {

                            ToastUtils.showShort(message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        hideProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // AddCardActivity has to return result code 2 for the list to reload; any other result
        // leaves the list as it was.
        if (resultCode == 2 && requestCode == REQUESTCODE) {
            getBankList();
        }

    }

    @OnClick({R.id.top_btn_left, R.id.top_btn_right})
    public void onViewClicked(View view) {
        // Both header views arrive here: the left one closes the screen, and the right one opens
        // AddCardActivity with REQUESTCODE.
        switch (view.getId()) {
            case R.id.top_btn_left:
                finish();
                break;
            case R.id.top_btn_right:
                startActivityForResult(new Intent(context, AddCardActivity.class), REQUESTCODE);
                break;
        }
    }
}
