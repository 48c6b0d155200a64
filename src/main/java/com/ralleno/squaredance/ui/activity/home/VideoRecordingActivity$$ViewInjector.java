/*
 * Binds the recording activity's layout views to its fields and sends clicks on nine of them to
 * one handler; reset later clears the same fields. inject looks each id up through the Finder in
 * source and casts it to the field's declared type. For each of the nine clickable views it also
 * adds a listener that forwards the clicked View to target.onViewClicked, which switches on the
 * id. ButterKnife.inject(this) in the activity's onCreate reaches this code after setContentView,
 * and every view field the activity reads depends on that call having run.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.VerticalSeekBar;
import com.ralleno.squaredance.utils.AliyunSVideoGlSurfaceView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Holds only static methods that write the activity's package-private fields directly, which works
 * because both classes share one package.
 */
public class VideoRecordingActivity$$ViewInjector {
  /**
   * Every lookup is required: if source lacks the id, findRequiredView fails and the quoted
   * description, naming the field and any bound method, goes into the error. The casts are checked
   * only at run time, so a layout view of another class than the field fails with
   * ClassCastException on that line. target is final because the anonymous listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralleno.squaredance.ui.activity.home.VideoRecordingActivity target, Object source) {
    // Reused for each view that gets both a field and a listener, so the listener is set on the
    // very object stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.aliyun_preview, "field 'mGlSurfaceView' and method 'onViewClicked'");
    target.mGlSurfaceView = (AliyunSVideoGlSurfaceView) view;
    // Passing v rather than a fixed id lets the single shared handler tell the nine sources apart
    // by v.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Views with no click binding are cast straight from the lookup, without going through view.
    target.mBgImage = (ImageView) finder.findRequiredView(source, R.id.recording_img, "field 'mBgImage'");
    target.mIvShowTime = (ImageView) finder.findRequiredView(source, R.id.iv_timer_start, "field 'mIvShowTime'");
    target.mRecordingTitleText = (TextView) finder.findRequiredView(source, R.id.recording_titleText, "field 'mRecordingTitleText'");
    target.mSwitchCameraBtn = (ImageView) finder.findRequiredView(source, R.id.recording_spare_img, "field 'mSwitchCameraBtn'");
    target.recordingSpareText = (TextView) finder.findRequiredView(source, R.id.recording_spare_text, "field 'recordingSpareText'");
    view = finder.findRequiredView(source, R.id.recording_spare_layout, "field 'recordingSpareLayout' and method 'onViewClicked'");
    target.recordingSpareLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.recordingLightImg = (ImageView) finder.findRequiredView(source, R.id.recording_light_img, "field 'recordingLightImg'");
    target.recordingLightText = (TextView) finder.findRequiredView(source, R.id.recording_light_text, "field 'recordingLightText'");
    view = finder.findRequiredView(source, R.id.recording_look_more, "field 'recordingLookMore' and method 'onViewClicked'");
    target.recordingLookMore = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.recordingMagicImg = (ImageView) finder.findRequiredView(source, R.id.recording_magic_img, "field 'recordingMagicImg'");
    target.recordingMagicText = (TextView) finder.findRequiredView(source, R.id.recording_magic_text, "field 'recordingMagicText'");
    view = finder.findRequiredView(source, R.id.recording_brightness_layout, "field 'mLlBrightness' and method 'onViewClicked'");
    target.mLlBrightness = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Left and right control roots; the activity hides them for the countdown and recording and
    // shows them again in onResumeLogic.
    target.mLeftRoot = (RelativeLayout) finder.findRequiredView(source, R.id.recording_title_layout, "field 'mLeftRoot'");
    target.recordingBackgroundImg = (ImageView) finder.findRequiredView(source, R.id.recording_background_img, "field 'recordingBackgroundImg'");
    target.ivChooseBg = (ImageView) finder.findRequiredView(source, R.id.iv_choose_bg, "field 'ivChooseBg'");
    target.recordingBackgroundText = (TextView) finder.findRequiredView(source, R.id.recording_background_text, "field 'recordingBackgroundText'");
    view = finder.findRequiredView(source, R.id.recording_background_layout, "field 'mBackgroundLayout' and method 'onViewClicked'");
    target.mBackgroundLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.recordingSettitlesImg = (ImageView) finder.findRequiredView(source, R.id.recording_settitles_img, "field 'recordingSettitlesImg'");
    target.ivChooseMovies = (ImageView) finder.findRequiredView(source, R.id.iv_choose_movies, "field 'ivChooseMovies'");
    target.recordingSettitlesText = (TextView) finder.findRequiredView(source, R.id.recording_settitles_text, "field 'recordingSettitlesText'");
    view = finder.findRequiredView(source, R.id.recording_settitles_layout, "field 'recordingSettitlesLayout' and method 'onViewClicked'");
    target.recordingSettitlesLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    target.mRightControllLayout = (RelativeLayout) finder.findRequiredView(source, R.id.recording_controll_layout, "field 'mRightControllLayout'");
    // The back and record buttons route to the same handler, where the activity's isRecording flag
    // decides whether back asks for confirmation and whether a record press starts a countdown or
    // stops.
    view = finder.findRequiredView(source, R.id.back, "field 'mBackBtn' and method 'onViewClicked'");
    target.mBackBtn = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.recording_recordBtn, "field 'mRecordBtn' and method 'onViewClicked'");
    target.mRecordBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The panels bound from here on get no listener in this class; the activity attaches seek bar,
    // refresh, grid and adapter listeners to several of them in its own code.
    target.recordingRecordLayout = (RelativeLayout) finder.findRequiredView(source, R.id.recording_recordLayout, "field 'recordingRecordLayout'");
    target.recordingLightSeekBar = (VerticalSeekBar) finder.findRequiredView(source, R.id.recording_light_seekBar, "field 'recordingLightSeekBar'");
    target.mLightEditor = (LinearLayout) finder.findRequiredView(source, R.id.recording_light_containLayout, "field 'mLightEditor'");
    target.mGrideView = (GridView) finder.findRequiredView(source, R.id.recording_setbackground_contain_gridView, "field 'mGrideView'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mBgLayout = (RelativeLayout) finder.findRequiredView(source, R.id.recording_setbackground_containLayout, "field 'mBgLayout'");
    target.mBeautyGrideView = (RecyclerView) finder.findRequiredView(source, R.id.recording_chosebeauty_contain_gridView, "field 'mBeautyGrideView'");
    target.mBgBeautify = (RelativeLayout) finder.findRequiredView(source, R.id.recording_beautify, "field 'mBgBeautify'");
    target.mTvDownProgress = (TextView) finder.findRequiredView(source, R.id.mTvDownProgress, "field 'mTvDownProgress'");
    target.mLlMask = (LinearLayout) finder.findRequiredView(source, R.id.mLlMask, "field 'mLlMask'");
    target.tvDong = (TextView) finder.findRequiredView(source, R.id.tv_dong, "field 'tvDong'");
    target.tvJing = (TextView) finder.findRequiredView(source, R.id.tv_jing, "field 'tvJing'");
    // Close button of the background panel, the last clickable binding; its handler case only
    // hides that panel.
    view = finder.findRequiredView(source, R.id.recording_setbackground_contain_closeImg, "field 'recordingSetbackgroundContainCloseImg' and method 'onViewClicked'");
    target.recordingSetbackgroundContainCloseImg = (ImageButton) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // vDong and vJing are plain View fields, so they are assigned with no cast; the two tab
    // listeners in the activity show and hide them.
    target.vDong = finder.findRequiredView(source, R.id.v_dong, "field 'vDong'");
    target.llDong = (LinearLayout) finder.findRequiredView(source, R.id.ll_dong, "field 'llDong'");
    target.vJing = finder.findRequiredView(source, R.id.v_jing, "field 'vJing'");
    target.llJing = (LinearLayout) finder.findRequiredView(source, R.id.ll_jing, "field 'llJing'");
  }

  /**
   * Nulls every field inject assigned, in the same order, so the activity no longer holds the
   * views; listeners already set on the views are left in place. A new binding added to inject
   * needs a matching line here, or that field keeps its view after reset.
   */
  public static void reset(com.ralleno.squaredance.ui.activity.home.VideoRecordingActivity target) {
    target.mGlSurfaceView = null;
    target.mBgImage = null;
    target.mIvShowTime = null;
    target.mRecordingTitleText = null;
    target.mSwitchCameraBtn = null;
    target.recordingSpareText = null;
    target.recordingSpareLayout = null;
    target.recordingLightImg = null;
    target.recordingLightText = null;
    target.recordingLookMore = null;
    target.recordingMagicImg = null;
    target.recordingMagicText = null;
    target.mLlBrightness = null;
    target.mLeftRoot = null;
    target.recordingBackgroundImg = null;
    target.ivChooseBg = null;
    target.recordingBackgroundText = null;
    target.mBackgroundLayout = null;
    target.recordingSettitlesImg = null;
    target.ivChooseMovies = null;
    target.recordingSettitlesText = null;
    target.recordingSettitlesLayout = null;
    target.mRightControllLayout = null;
    target.mBackBtn = null;
    target.mRecordBtn = null;
    target.recordingRecordLayout = null;
    target.recordingLightSeekBar = null;
    target.mLightEditor = null;
    target.mGrideView = null;
    target.mTwinkRefresh = null;
    target.mProgressBar = null;
    target.mBgLayout = null;
    target.mBeautyGrideView = null;
    target.mBgBeautify = null;
    target.mTvDownProgress = null;
    target.mLlMask = null;
    target.tvDong = null;
    target.tvJing = null;
    target.recordingSetbackgroundContainCloseImg = null;
    target.vDong = null;
    target.llDong = null;
    target.vJing = null;
    target.llJing = null;
  }
}
