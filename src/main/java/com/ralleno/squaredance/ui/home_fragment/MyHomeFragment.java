package com.ralleno.squaredance.ui.home_fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.ClickHomePageImgEvent;
import com.ralleno.squaredance.model.bean.ClickSquarePageImgEvent;
import com.ralleno.squaredance.model.bean.MessageBean;
import com.ralleno.squaredance.model.bean.OnHomeMessageEvent;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.DanceServer;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;
import com.ralleno.squaredance.ui.activity.home.ChoseMusicHroztonActivity;
import com.ralleno.squaredance.ui.activity.home.ChoseVideoActivity;
import com.ralleno.squaredance.ui.activity.mine.usercenter.SendImgMoodActivity;
import com.ralleno.squaredance.ui.custom.component.SimpleComponent;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenu;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItem;
import com.ralleno.squaredance.ui.custom.popmenu.PopMenuItemListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyHomeFragment extends BaseFragment
{

	@InjectView(R.id.fl_tab_container)
	FrameLayout                       flTabContainer;
	@InjectView(R.id.tab_menu)
	RadioGroup                        tabMenu;
	@InjectView(R.id.mIvCammer)
	ImageView                         mIvCammer;
	@InjectView(R.id.mMessagePromit)
	TextView                          mMessagePromit;
	@InjectView(R.id.rb_me)
	RadioButton                       rbMe;
	@InjectView(R.id.rb_home_pager)
	RadioButton                       mRbHome;
	@InjectView(R.id.rb_home_square)
	RadioButton                       mRbSquare;
	@InjectView(R.id.mTeamMessage)
	TextView                          mTeamMessage;
	@InjectView(R.id.rb_dance)
	RadioButton                       rbDance;
	private SupportFragment[] mFragments = new SupportFragment[4];
	public static final int FIRST = 0;
	public static final int SECOND = 1;
	public static final int THIRD = 2;
	private static final int REQ_MSG = 10;
	public static final int FOURD = 3;
	private static final int MAX_VEDIO_CAPTIME = 300;
	private PopMenu mPopMenu;
	private String[] mEffDirs;
	int CurrentPos = 0;
	private Gson mGson;
	private PopupWindow popupWindow;
	private int position = 0;
	private int type;
	Guide guide;
	private View view;

	public static MyHomeFragment newInstance()
	{
		Bundle args = new Bundle();
		MyHomeFragment fragment = new MyHomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSupportVisible()
	{
		super.onSupportVisible();
		getUserAppMessageCounts();
	}

	private void getUserAppMessageCounts()
	{
		final MyBaseRequst requst = new MyBaseRequst();
		requst.setUid(MyApplication.getInstance()
		                          .getUid());
		final DanceServer instance = DanceServer.getInstance();
		instance.getMessageStatus(requst, new StringCallback()
		{
			@Override
			public void onSuccess(String body, Call call, Response response)
			{
				int code = MyBaseRequst.getReturnCode(body);
				if (code == 0)
				{
					final MessageBean bean = mGson.fromJson(body, MessageBean.class);
					final MessageBean.DataBean data = bean.getData();
					int sNum = Integer.valueOf(data.getSNum());
					int tNum = Integer.valueOf(data.getTNum());
					int uNum = Integer.valueOf(data.getUNum());
					int lNum = Integer.valueOf(data.getLNum());
					int userNum = Integer.valueOf(data.getUserNum());
					MyConstants.TOTAL_MESSAGE_COUNT = sNum + tNum + uNum + lNum + userNum;
					if (mMessagePromit != null && MyConstants.TOTAL_MESSAGE_COUNT > 0)
					{
						if (MyConstants.TOTAL_MESSAGE_COUNT >= 100)
						{
							mMessagePromit.setVisibility(View.VISIBLE);
							mMessagePromit.setText("99+");
						}
						else
						{
							mMessagePromit.setVisibility(View.VISIBLE);
							mMessagePromit.setText(MyConstants.TOTAL_MESSAGE_COUNT + "");
						}
					}
					else if (mMessagePromit != null)
					{
						mMessagePromit.setVisibility(View.GONE);
					}
					EventBus.getDefault()
					        .post(new OnHomeMessageEvent(MyConstants.TOTAL_MESSAGE_COUNT));
				}
			}
		});
	}

	@Override
	public void onSupportInvisible()
	{
		super.onSupportInvisible();
		EventBus.getDefault()
		        .unregister(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.home_fragment, container, false);
		ButterKnife.inject(this, view);
		if (savedInstanceState == null)
		{
			mFragments[FIRST] = HomeFragment136.newInstance();
			mFragments[SECOND] = MyFragment.newInstance();
			mFragments[THIRD] = SquareFragmentHome.newInstance();
			mFragments[FOURD] = DanceFragment138.newInstance();
			loadMultipleRootFragment(R.id.fl_tab_container, FIRST, mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
		}
		else
		{
			mFragments[FIRST] = findChildFragment(HomeFragment136.class);
			mFragments[SECOND] = findChildFragment(MyFragment.class);
			mFragments[THIRD] = findChildFragment(SquareFragmentHome.class);
			mFragments[FOURD] = findChildFragment(DanceFragment138.class);
			CurrentPos = savedInstanceState.getInt("CurrentPos", FIRST);
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		getActivity().getWindow()
		             .getDecorView()
		             .getViewTreeObserver()
		             .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		             {
			             @Override
			             public void onGlobalLayout()
			             {
				             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				             {
					             getActivity().getWindow()
					                          .getDecorView()
					                          .getViewTreeObserver()
					                          .removeOnGlobalLayoutListener(this);
				             }
				             else
				             {
					             getActivity().getWindow()
					                          .getDecorView()
					                          .getViewTreeObserver()
					                          .removeGlobalOnLayoutListener(this);
				             }
			             }
		             });
	}

	public void showGuideView()
	{
		GuideBuilder builder = new GuideBuilder();
		builder.setTargetView(rbDance)
		       .setFullingViewId(R.id.tab_menu)
		       .setAlpha(180)
		       .setHighTargetGraphStyle(1)
		       .setOverlayTarget(false)
		       .setOutsideTouchable(false);
		builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener()
		{
			@Override
			public void onShown()
			{

			}

			@Override
			public void onDismiss()
			{

			}
		});
		builder.addComponent(new SimpleComponent());
		guide = builder.createGuide();
		guide.setShouldCheckLocInWindow(true);
		guide.show(getActivity());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		mGson = new Gson();
		initTextView(mMessagePromit, mTeamMessage);
		mRbHome.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent)
			{
				type = 1;
				return gestureDetector.onTouchEvent(motionEvent);
			}
		});
		initialize();
		// The injector routes only 首页 and 我的 to onViewClicked; 广场, 舞队 and the camera go there too.
		View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onViewClicked(v);
			}
		};
		mRbSquare.setOnClickListener(listener);
		rbDance.setOnClickListener(listener);
		mIvCammer.setOnClickListener(listener);
	}

	private void initTextView(TextView... textViews)
	{
		int twentyDp = CommonUtil.dip2px(_mActivity, 20);
		int fiveDp = CommonUtil.dip2px(_mActivity, 5);
		for (int i = 0; i < textViews.length; i++)
		{
			textViews[i].setBackgroundResource(R.drawable.bg_msg_bubble);
			textViews[i].setMinWidth(twentyDp);
			textViews[i].setMinHeight(twentyDp);
			textViews[i].setTextColor(Color.WHITE);
			textViews[i].setPadding(fiveDp, 0, fiveDp, 0);
			textViews[i].setGravity(Gravity.CENTER);
		}
	}

	@Override
	public boolean onBackPressedSupport()
	{
		return super.onBackPressedSupport();
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data)
	{
		super.onFragmentResult(requestCode, resultCode, data);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putInt("CurrentPos", CurrentPos);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@OnClick({R.id.rb_home_pager, R.id.rb_me})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.rb_home_pager:
			{
				position = 0;

			}
			break;
			case R.id.rb_me:
			{
				position = 1;
			}
			break;
			case R.id.rb_home_square:
			{
				position = 2;
			}
			break;
			case R.id.rb_dance:
			{
				position = 3;
			}
			break;
			case R.id.mIvCammer:
			{
				mPopMenu.show();
			}
			return;
		}
		rbMe.setChecked(position == 1);
		showHideFragment(mFragments[position], mFragments[CurrentPos]);

		CurrentPos = position;

	}

	GestureDetector gestureDetector = new GestureDetector(_mActivity, new GestureDetector.SimpleOnGestureListener()
	{
		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			if (type == 1)
				EventBus.getDefault()
				        .post(new ClickHomePageImgEvent("DOUBLE"));
			else
				EventBus.getDefault()
				        .post(new ClickSquarePageImgEvent());
			return super.onDoubleTap(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			if (type == 1)
				EventBus.getDefault()
				        .post(new ClickHomePageImgEvent("SINGLE"));
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e)
		{
			return super.onDoubleTapEvent(e);
		}
	});


	private void initialize()
	{
		mPopMenu = new PopMenu.Builder().attachToActivity(_mActivity)
		                                .addMenuItem(new PopMenuItem("视频", getResources().getDrawable(R.drawable.shi_ping)))
		                                .addMenuItem(new PopMenuItem("图片", getResources().getDrawable(R.drawable.tu_pian)))
		                                .setOnItemClickListener(new PopMenuItemListener()
		                                {
			                                @Override
			                                public void onItemClick(PopMenu popMenu, int position)
			                                {
				                                switch (position)
				                                {
					                                case 0:
						                                startActivity(new Intent(_mActivity, ChoseVideoActivity.class));
						                                break;
					                                case 1:
						                                startActivity(new Intent(_mActivity, SendImgMoodActivity.class));
						                                break;
					                                case 2:
						                                startActivity(new Intent(_mActivity, ChoseMusicHroztonActivity.class));
						                                break;
					                                default:
						                                break;
				                                }
			                                }
		                                })
		                                .columnCount(3)
		                                .build();
		mPopMenu.setmMarginTopRemainSpace(1.2f);
	}

	public void addVideo(File file)
	{
		ContentValues content = new ContentValues(3);
		content.put(MediaStore.MediaColumns.TITLE, file.getName() + "");
		content.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		content.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		_mActivity.getContentResolver()
		          .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
	}

	private double getVideoSize(String videoPath)
	{
		File file = new File(videoPath);   // 视频文件路径
		long fileS = 0;
		try
		{
			fileS = getFileSize(file);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		DecimalFormat df = new DecimalFormat("#.00");
		return Double.valueOf(df.format((double) fileS / 1048576));
	}

	private static long getFileSize(File f) throws Exception
	{
		long size = 0;
		if (f.exists())
		{
			FileInputStream fis = null;
			fis = new FileInputStream(f);
			size = fis.available();
		}
		else
		{
			f.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return size;
	}
}
