/*
 * Shows member, rank, grade and profile badges by mapping codes from the caller to drawables set
 * as this ImageView's background. Most setters also show or hide the view. Each setter stands
 * alone and replaces the background set by any earlier call. They share only mContext, which they
 * use to look up resources. The drawable goes on the background, not the image source, so any src
 * set on the view is drawn over it.
 */
package com.ralleno.squaredance.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.utils.StringUtils;

@SuppressLint("AppCompatCustomView")
public class IconImagview extends ImageView{

	/**
	 * Kept from whichever constructor ran, and used by every setter to load drawables through
	 * getResources().
	 */
	private Context mContext;

	public IconImagview(Context context) {
		super(context);
		mContext = context;
	}

	public IconImagview(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public IconImagview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;

	}

	/**
	 * 1 shows the silver badge, 2 the gold one, anything else hides the view. Cases 1 and 2
	 * set VISIBLE, so a view hidden by an earlier call is shown again.
	 */
	public void setLeavelMember(int leavel) {

		switch (leavel) {
			case 1:
				this.setVisibility(View.VISIBLE);
				this.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.me_icon_silver));
				break;
			case 2:
				this.setVisibility(View.VISIBLE);
				this.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.me_icon_gold));
				break;
			default:
				this.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Expects a decimal integer string. When StringUtils.isEmpty reports it empty, the method
	 * returns and leaves the background as it was. Visibility is never changed here, so a view
	 * hidden by another setter stays hidden.
	 */
	public void setLeavelBackGroudRes(String leavelId) {

		if(StringUtils.isEmpty(leavelId)){
			return;
		}

		Drawable drawable = null;


		// A non-numeric id such as "a" makes Integer.valueOf throw NumberFormatException. The
		// boxed Integer is unboxed for the switch.
		switch (Integer.valueOf(leavelId)) {
			case 1:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade1);
				break;
			case 2:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade2);
				break;
			case 3:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade3);
				break;
			case 4:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade4);
				break;
			case 5:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade5);
				break;
			case 6:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade6);
				break;
			case 7:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade7);
				break;
			case 8:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade8);
				break;
			case 9:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade9);
				break;
			case 10:
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade10);
				break;
			default:

				// Any id outside 1 to 10 reuses the grade 10 icon, so "0", "-3" and "25" all show
				// the same badge as "10".
				drawable = mContext.getResources().getDrawable(R.drawable.dt_icon_grade10);
				break;
		}

		this.setBackgroundDrawable(drawable);
	}


	/**
	 * value must not be null, because equals is called on it directly. These codes match the ones
	 * setSpaceIcon4, 5 and 6 test.
	 */
	public void setRankRes(String value) {

		if (value.equals("1")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dt_icon_first));
		} else if (value.equals("2")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dt_icon_second));

		} else if (value.equals("3")) {
			this.setVisibility(View.VISIBLE);

			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dt_icon_third));
		} else {
			this.setVisibility(View.GONE);

		}
	}


	//标签
	public void setConnerRes(String value, String value1) {

		if (StringUtils.isEmpty(value)) {
			this.setVisibility(View.GONE);
			return;
		}
		if (value.equals("1")) {

			if (value1.equals("1")) {
				this.setVisibility(View.VISIBLE);
				this.setBackgroundDrawable(mContext.getResources().getDrawable((R.drawable.dt_icon_active)));
			} else if (value1.equals("2")) {
				this.setVisibility(View.VISIBLE);
				this.setBackgroundDrawable(mContext.getResources().getDrawable((R.drawable.dt_icon_share)));
			} else {
				this.setVisibility(View.VISIBLE);
				this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dt_icon_up));
			}

		} else {
			this.setVisibility(View.GONE);
		}
	}

	/**
	 * A value1 of "2" shows the teacher badge. Any other value1, or one StringUtils.isEmpty
	 * reports empty, hides the view.
	 */
	public void setMasterOrTeacherBackRes(String value, String value1) {

		if (StringUtils.isEmpty(value1)) {
			this.setVisibility(View.GONE);
			return;
		}

		if (value1.equals("2")) { //老师
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_teacher));
		} else {
			this.setVisibility(View.GONE);
		}

	}

	//老师身份标识
	public void setSpaceIcon0(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		if (value.equals("2")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_teacher));
		} else {
			// The dimmed teacher icon is set without touching visibility.
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_teacher_no));

		}
	}

	//发起活动标识
	public void setSpaceIcon1(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// Lit for "1" only. "0" or "2" gets the dimmed activity icon.
		if (value.equals("1")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_active));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_active_no));
		}
	}
/*社区分享标识*/
	public void setSpaceIcon2(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// Lit for "1" only. Every other non-empty code gets the dimmed share icon.
		if (value.equals("1")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_share));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_share_no));
		}
	}

	//上传视屏标识
	public void setSpaceIcon3(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// Lit for "1" only. Every other non-empty code gets the dimmed upload icon.
		if (value.equals("1")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_upload));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_upload_no));

		}
	}

	//荣誉排名第一
	public void setSpaceIcon4(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// Icons 4, 5 and 6 each test for their own rank code, so one rank value passed to all
		// three lights at most one of them. For example, "2" dims 4 and 6 and lights 5.
		if (value.equals("1")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_first));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_first_no));

		}
	}

	//荣誉排名第二
	public void setSpaceIcon5(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// Lights only for "2", the second-place code.
		if (value.equals("2")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_second));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_first_no));

		}
	}

	//荣誉排名第三
	public void setSpaceIcon6(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// Lights only for "3", the third-place code.
		if (value.equals("3")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_third));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_first_no));

		}
	}


	//金牌会员
	public void setSpaceIcon7(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// Uses the same codes as setLeavelMember: "2" is gold here and "1" is silver in
		// setSpaceIcon8. One member level passed to both lights at most one.
		if (value.equals("2")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_gold));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_gold_no));

		}
	}

	//银牌会员
	public void setSpaceIcon8(String value) {
		if (StringUtils.isEmpty(value)) {
			return;
		}
		// "1" lights the silver badge. "2" or any other non-empty code sets a dimmed icon.
		if (value.equals("1")) {
			this.setVisibility(View.VISIBLE);
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_silver));
		} else {
			this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.me_icon_gold_no));

		}
	}


}
