/*
 * Screen that asks for a dance list name and sends it to the server to create the list. The
 * confirm button in the action bar calls checkInputState2Commit. That method rejects an empty
 * name, shows a progress dialog, and sends the user's UID and the title through DanceServer. The
 * callback hides the dialog and closes the screen when the return code is 0.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.ui.custom.item.SettingItemEditTextView;
import com.ralleno.squaredance.utils.StringUtils;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CreatNewDanceList extends BaseActivity {
	@InjectView(R.id.mEidtInputListName)
	SettingItemEditTextView mEidtInputListName;
	private Context mContext;
	@InjectView(R.id.mActionBar)
	ActionBarLayout mActionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_new_dance_list);
		// Must come after setContentView and before any use of mActionBar or mEidtInputListName,
		// which stay null until they are injected.
		ButterKnife.inject(this);
		mActionBar.setBothActionBarLayout(this, getString(R.string.dance_list),
				getString(R.string.cancel), getString(R.string.compelte),
				new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						checkInputState2Commit();
					}
				});
		mContext = this;
		mEidtInputListName.setSingleLine(10);
	}

	/**
	 * 点击完成后提交输入框中的内容到服务端创建歌单
	 */
	private void checkInputState2Commit() {
		String mInputListName = mEidtInputListName.getText();
		// An empty name sends no request and only shows a prompt toast.
		if (StringUtils.isEmpty(mInputListName)) {
			ToastUtils.showShort("请输入歌单");
		} else {
			// The dialog stays up until one of the callbacks below hides it.
			showProgressDialog();
			final MyBaseRequst requst = new MyBaseRequst();
			requst.setUid(MyApplication.getInstance().getProperty("UID"));
			requst.setTitle(mInputListName);
			DanceServer.getInstance().addPlaylist(requst, new StringCallback() {

				@Override
				public void onSuccess(String s, Call call, Response response) {
					hideProgressDialog();
					int returnCode = MyBaseRequst.getReturnCode(s);
					String returnMessage = MyBaseRequst.getReturnMessage(s);
					// Only code 0 finishes the activity; any other code shows the server's message
					// and keeps the input so the user can try again.
					if (returnCode == 0) {
						ToastUtils.showShort(returnMessage);
						finish();
					} else {
						ToastUtils.showShort(returnMessage);
					}
				}

				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					// Dismisses the progress dialog when the request fails.
					hideProgressDialog();
				}
			});
		}
	}
}
