/*
 * Shows a list of topics fetched from the server and returns the user's pick to the calling
 * screen. onCreate inflates the layout and binds views, then starts the fetch only when the
 * launching intent carries a topicid extra. That id marks the current topic with a visible
 * checkbox. Picking a row returns result code 2 with the row's id and name, and the right title
 * button returns code 2 with topicid set to cancel. The left button just finishes.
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

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.Topic;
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

public class ChooseTopicActivity extends BaseActivity {
	@InjectView(R.id.top_btn_left)
	TextView topBtnLeft;
	@InjectView(R.id.top_btn_center)
	TextView topBtnCenter;
	@InjectView(R.id.listview)
	ListView listview;
	@InjectView(R.id.top_btn_right)
	TextView topBtnRight;
	private Context context = this;
	private Gson mGson;
	private List<Topic.DataBean> list;
	private String topicid;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
		// Must follow setContentView, because binding looks the views up in the inflated layout.
		ButterKnife.inject(this);
		 mGson = new Gson();
		 list = new ArrayList<>();
		Intent intent = getIntent();
		if (intent != null){
			topicid = intent.getStringExtra("topicid");
			// convert calls topicid.equals, so the list is only fetched and built once topicid is
			// known.
			if (topicid != null){
				getTopicList();
			}
		}
    }

	private void getTopicList() {
		showProgressDialog();
		final MyBaseRequst requst = new MyBaseRequst();
		UserServer.getInstance().getSourceCategory(requst, new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				hideProgressDialog();
				Logger.json(s);
				// A return code of 0 means success: the JSON is parsed into a Topic and the list
				// field is replaced by its data, which is shown only when it has at least one
				// entry. Any other code shows the server's message as a toast.
				if (requst.getReturnCode(s) == 0) {
					Topic topic = mGson.fromJson(s,Topic.class);
					 list =topic.getData();
					if(list.size() > 0){
						setListView(list);
					}
				} else {
					ToastUtils.showShort(requst.getReturnMessage(s));
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// The progress dialog opened before the request is closed on failure as well as on
				// success.
				hideProgressDialog();
			}
		});
	}

	private void setListView(final List<Topic.DataBean> list) {
		CommonAdapter adapter = new CommonAdapter<Topic.DataBean>(context, list, R.layout.item_topic) {


			@Override
			public void convert(ViewHolder holder, Topic.DataBean dataBean) {
				holder.setText(R.id.tv_topic,dataBean.getName());
				if (topicid.equals(dataBean.getId())){
					 holder.setVisible(R.id.cb_checkbox, View.VISIBLE);
				}else {
					 holder.setVisible(R.id.cb_checkbox, View.GONE);
				}

			}
		};
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// position indexes the same list the adapter was built from, so the returned id
				// and name belong to the tapped row.
				intent.putExtra("topicid",list.get(position).getId());
				intent.putExtra("topicname",list.get(position).getName());
				setResult(2,intent);
				finish();
			}
		});
	}

	@OnClick({ R.id.top_btn_left, R.id.top_btn_right })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.top_btn_left:
			finish();
			break;
		case R.id.top_btn_right:
			Intent intent = new Intent();
			intent.putExtra("topicid","cancel");
			setResult(2,intent);
			finish();
			break;
		}
	}
}
