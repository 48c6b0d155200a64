/*
 * Shows a list of dance music items passed in through the intent, and lets the user check them in
 * bulk or one by one. The user can then delete the checked items on the server or send them to
 * MyDanceListActivity. The checked state lives on each DataBean in mDanceMusic, the same list
 * ManagerMusicAdpter displays, so changing a flag and calling notifyDataSetChanged updates the
 * rows. The adapter is created only for a non-empty list, and each action returns early while it
 * is null.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.DanceListDesBean;
import com.ralleno.squaredance.model.bean.MusicIdListJson;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;
import com.ralleno.squaredance.ui.adapter.CommonAdapter;
import com.ralleno.squaredance.ui.adapter.ManagerMusicAdpter;
import com.ralleno.squaredance.ui.custom.ActionBarLayout;
import com.ralleno.squaredance.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ManagerMusicActivity extends BaseActivity {

	@InjectView(R.id.mListView)
	ListView mListView;
	@InjectView(R.id.mRlDelete)
	RelativeLayout mRlDelete;
	@InjectView(R.id.mRlAddTo)
	RelativeLayout mRlAddTo;
	@InjectView(R.id.mActionBar)
	ActionBarLayout mActionBar;

	private Context mContext = this;

	// 用于保存被选中的ID
	List<MusicIdListJson> mList = null;

	// 用于保存把哪下被选中
	List<Integer> mIndexList = null;
	// 是否第一次选择全部
	private boolean isFrist = true;

	private List<DanceListDesBean.DataBean> mDanceMusic;
	private ManagerMusicAdpter managerMusicAdpter;

	private Gson mGson;
	private CommonAdapter<DanceListDesBean.DataBean> mAdpter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_music);
		// Views are looked up in the layout set just above, and getIntent2Load uses mActionBar, so
		// this order is required.
		ButterKnife.inject(this);
		mGson = new Gson();
		getIntent2Load();
	}

	private void getIntent2Load() {
		mActionBar.setTitle(getString(R.string.manager_musice));
		Button leftTextButotn = mActionBar.getLeftTextButotn();
		// Clearing the drawables leaves the left action-bar button as a plain select-all text
		// button.
		leftTextButotn.setCompoundDrawables(null,null,null,null);
		leftTextButotn.setText(getString(R.string.chose_all));
		leftTextButotn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseAll();
			}
		});
		leftTextButotn.setVisibility(View.VISIBLE);

		mActionBar.setRightTextButton("完成", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		Intent intent = getIntent();
		if (null != intent) {
			// If the extra is missing or the list is empty, no adapter is set, and the three
			// actions do nothing.
			mDanceMusic = (List<DanceListDesBean.DataBean>) intent.getSerializableExtra("DANCE_LIST");
			if (null != mDanceMusic && mDanceMusic.size() > 0) {
				setAdpter();
			}
		}
	}

	private void setAdpter() {
		managerMusicAdpter = new ManagerMusicAdpter(mContext, mDanceMusic);
		mListView.setAdapter(managerMusicAdpter);
	}

	@OnClick({ R.id.mRlDelete, R.id.mRlAddTo })
	public void onClick(View view) {
		switch (view.getId()) {
		// 删除
		case R.id.mRlDelete:
			deleteAll();
			break;
		// 添加到歌单
		case R.id.mRlAddTo:
			add2MusiceList();
			break;
		}
	}

	// 添加歌曲到歌单
	private void add2MusiceList() {
		if (null == managerMusicAdpter) {
			return;
		}
		mList = new ArrayList<>();
		for (int i = 0; i < mDanceMusic.size(); i++) {
			if (mDanceMusic.get(i).isChecked()) {
				MusicIdListJson musicIdListJson = new MusicIdListJson();
				// Adding sends each item's resid, while deleteAll sends getId, so the two actions
				// identify items by different fields.
				musicIdListJson.setId(mDanceMusic.get(i).getResid());
				mList.add(musicIdListJson);
			}
		}
		// With nothing checked, the user gets a toast and no activity is started.
		if (mList.size() == 0) {
			ToastUtils.showShort("请选择歌曲");
			return;
		}
		String json = mGson.toJson(mList);
		Intent intent = new Intent(mContext, MyDanceListActivity.class);
		intent.putExtra("MUSICIDMUSICID", json);
		startActivity(intent);
	}

	// 删除选中的歌曲
	private void deleteAll() {
		if (null == managerMusicAdpter) {
			return;
		}
		mList = new ArrayList<>();
		mIndexList = new ArrayList<>();
		// For example, if items 1 and 3 of 5 are checked, mList gets their two ids and mIndexList
		// becomes [1, 3].
		for (int i = 0; i < mDanceMusic.size(); i++) {
			if (mDanceMusic.get(i).isChecked()) {
				MusicIdListJson musicIdListJson = new MusicIdListJson();
				musicIdListJson.setId(mDanceMusic.get(i).getId());
				mList.add(musicIdListJson);
				// 添加被选中歌曲的索引
				mIndexList.add(i);
			}
		}
		if (mIndexList.size() == 0) {
			ToastUtils.showShort("请选择歌曲");
			return;
		}
		// The dialog is hidden in both onSuccess and onError.
		this.showProgressDialog();
		String musicIds = mGson.toJson(mList);
		final MyBaseRequst requst = new MyBaseRequst();
		requst.setIdlist(musicIds);
		requst.setUid(MyApplication.getInstance().getProperty("UID"));
		DanceServer.getInstance().delPlaylistLog(requst, new StringCallback() {
			@Override
			public void onSuccess(String paramT, Call call, Response response) {
				hideProgressDialog();
				Logger.json(paramT);
				// A return code of 0 counts as success; any other code only shows the server's
				// message.
				int code = requst.getReturnCode(paramT);
				String msg = requst.getReturnMessage(paramT);
				if (code == 0) {
					ToastUtils.showShort(msg);
					// Removing from the highest index down keeps the lower indices valid. With [1,
					// 3], item 3 goes first; removing item 1 first would shift the old item 3 to
					// index 2. intValue() selects remove(int) rather than remove(Object).
					for (int i = mIndexList.size() - 1; i >= 0; i--) {
						mDanceMusic.remove(mIndexList.get(i).intValue());
					}
					managerMusicAdpter.notifyDataSetChanged();
					finish();
				} else {
					ToastUtils.showShort(msg);
				}
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);
				// On failure the list and the checked flags stay unchanged.
				hideProgressDialog();
			}
		});
	}

	// 全选
	private void chooseAll() {
		if (null == managerMusicAdpter) {
			return;
		}
		// 第一次全选
		if (isFrist) {
			for (int i = 0; i < mDanceMusic.size(); i++) {
				mDanceMusic.get(i).setChecked(true);
			}
			managerMusicAdpter.notifyDataSetChanged();
			isFrist = false;
		} else {
			for (int i = 0; i < mDanceMusic.size(); i++) {
				mDanceMusic.get(i).setChecked(false);
			}
			managerMusicAdpter.notifyDataSetChanged();
			isFrist = true;
		}
	}

}
