/*
 * Binds NewHomeActivity's view fields and click handling. inject looks up each id in source
 * through ButterKnife's Finder, casts the view into the matching target field and, for most ids,
 * attaches a listener that forwards the click to target.onViewClicked, which tells the views apart
 * by id. ivHome and ivHomeClick are only assigned. reset nulls every field inject set. inject can
 * only run once the layout holding these ids exists, because each lookup is a required one.
 */
package com.ralleno.squaredance.ui.home_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.custom.StereoView;

public class NewHomeActivity$$ViewInjector {
  /**
   * Expects target's layout to be in place: findRequiredView fails instead of returning null when
   * an id is missing, and its quoted description names the field and method in that failure. A
   * view of the wrong class fails at the cast. Bindings run in a fixed order, so one missing id
   * stops every binding after it. target is final so the anonymous listeners can capture it.
   */
  public static void inject(final ButterKnife.Finder finder, final NewHomeActivity target, Object source) {
    // Reused for every lookup. The listeners never read it, since they capture target and receive
    // the clicked view as p0.
    View view;
    // The search text shares its destination with rl_search, bound last: onViewClicked opens the
    // search screen for either id.
    view = finder.findRequiredView(source, R.id.mTvSearch, "field 'mTvSearch' and method 'onViewClicked'");
      target.mTvSearch = (TextView) view;
      // The listener passes the clicked view rather than a fixed id, so onViewClicked must switch
      // on p0.getId(). An id bound here that has no case in that switch does nothing when tapped.
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // ivScan's click opens the scan screen, and onViewClicked adds a request-code extra.
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
      target.ivScan = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // ivMessage is also written by the activity's message-count callback, which swaps its
    // background between two icons, so this binding has to exist before that request returns.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
      target.ivMessage = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // The "2" series (collect, download, music list, help, setting, more, new dance, teacher,
    // wupai, shop, class, user center) and the "1" series below bind separate views. onViewClicked
    // routes each pair to the same screen, yet both sets must be present in the layout, since each
    // lookup is required.
    view = finder.findRequiredView(source, R.id.iv_collect2, "field 'ivCollect2' and method 'onViewClicked'");
      target.ivCollect2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_download2, "field 'ivDownload2' and method 'onViewClicked'");
      target.ivDownload2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_music_list2, "field 'ivMusicList2' and method 'onViewClicked'");
      target.ivMusicList2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_help2, "field 'ivHelp2' and method 'onViewClicked'");
      target.ivHelp2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // Setting and more in either series open their screens without the login gate that collect,
    // download, music list and help pass through in onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_setting2, "field 'ivSetting2' and method 'onViewClicked'");
      target.ivSetting2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_more2, "field 'ivMore2' and method 'onViewClicked'");
      target.ivMore2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_new_dance2, "field 'ivNewDance2' and method 'onViewClicked'");
      target.ivNewDance2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_teacher2, "field 'ivTeacher2' and method 'onViewClicked'");
      target.ivTeacher2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_wupai2, "field 'ivWupai2' and method 'onViewClicked'");
      target.ivWupai2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_shop2, "field 'ivShop2' and method 'onViewClicked'");
      target.ivShop2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_class2, "field 'ivClass2' and method 'onViewClicked'");
      target.ivClass2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_usercenter2, "field 'ivUsercenter2' and method 'onViewClicked'");
      target.ivUsercenter2 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // Start of the "1" series. Each field mirrors its "2" counterpart above, with its own id and
    // its own listener instance.
    view = finder.findRequiredView(source, R.id.iv_collect1, "field 'ivCollect1' and method 'onViewClicked'");
      target.ivCollect1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_download1, "field 'ivDownload1' and method 'onViewClicked'");
      target.ivDownload1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_music_list1, "field 'ivMusicList1' and method 'onViewClicked'");
      target.ivMusicList1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_help1, "field 'ivHelp1' and method 'onViewClicked'");
      target.ivHelp1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_setting1, "field 'ivSetting1' and method 'onViewClicked'");
      target.ivSetting1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_more1, "field 'ivMore1' and method 'onViewClicked'");
      target.ivMore1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_new_dance1, "field 'ivNewDance1' and method 'onViewClicked'");
      target.ivNewDance1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_teacher1, "field 'ivTeacher1' and method 'onViewClicked'");
      target.ivTeacher1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_wupai1, "field 'ivWupai1' and method 'onViewClicked'");
      target.ivWupai1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_shop1, "field 'ivShop1' and method 'onViewClicked'");
      target.ivShop1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_class1, "field 'ivClass1' and method 'onViewClicked'");
      target.ivClass1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.iv_usercenter1, "field 'ivUsercenter1' and method 'onViewClicked'");
      target.ivUsercenter1 = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // Cast to the custom StereoView type. Its id is wired to onViewClicked, but that switch has no
    // stereoView case, so its clicks fall to default and do nothing.
    view = finder.findRequiredView(source, R.id.stereoView, "field 'stereoView' and method 'onViewClicked'");
      target.stereoView = (StereoView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // tv_dance_team and tv_square, like iv_up between them, each open a single destination from
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_dance_team, "field 'tvDanceTeam' and method 'onViewClicked'");
      target.tvDanceTeam = (TextView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // iv_up triggers the pop-up menu built in the activity's initialize. onViewClicked shows it
    // only when that menu is non-null.
    view = finder.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'onViewClicked'");
      target.ivUp = (ImageView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    view = finder.findRequiredView(source, R.id.tv_square, "field 'tvSquare' and method 'onViewClicked'");
      target.tvSquare = (TextView) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
    // Bound without a listener. ivHome receives the banner image, and ivHomeClick gets its click
    // listener only in the activity's getHomePage callback once a non-empty banner list arrives.
    target.ivHome = (ImageView) finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHomeClick = (ImageView) finder.findRequiredView(source, R.id.iv_home_click, "field 'ivHomeClick'");
      // rl_search is bound last, so a missing rl_search id fails only after every other field has
      // already been assigned.
      view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
      target.rlSearch = (RelativeLayout) view;
      view.setOnClickListener(
              new android.view.View.OnClickListener() {
                @Override
                public void onClick(
                        android.view.View p0
                ) {
                  target.onViewClicked(p0);
                }
              });
  }

  /**
   * Undoes inject by nulling each field it assigned. The listeners stay attached to the views
   * themselves, so only the activity's references to those views are dropped.
   */
  public static void reset(NewHomeActivity target) {
    target.mTvSearch = null;
    target.ivScan = null;
    target.ivMessage = null;
    target.ivCollect2 = null;
    target.ivDownload2 = null;
    target.ivMusicList2 = null;
    target.ivHelp2 = null;
    target.ivSetting2 = null;
    target.ivMore2 = null;
    target.ivNewDance2 = null;
    target.ivTeacher2 = null;
    target.ivWupai2 = null;
    target.ivShop2 = null;
    target.ivClass2 = null;
    target.ivUsercenter2 = null;
    target.ivCollect1 = null;
    target.ivDownload1 = null;
    target.ivMusicList1 = null;
    target.ivHelp1 = null;
    target.ivSetting1 = null;
    target.ivMore1 = null;
    target.ivNewDance1 = null;
    target.ivTeacher1 = null;
    target.ivWupai1 = null;
    target.ivShop1 = null;
    target.ivClass1 = null;
    target.ivUsercenter1 = null;
    target.stereoView = null;
    target.tvDanceTeam = null;
    target.ivUp = null;
    target.tvSquare = null;
    // After reset, code that reads these fields, such as the banner callback in getHomePage, sees
    // null.
    target.ivHome = null;
    target.ivHomeClick = null;
    target.rlSearch = null;
  }
}
