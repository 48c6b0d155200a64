/*
 * Binds the points screen's views to MyIntegalActivity fields and sends clicks from four of them
 * to its onViewClicked. inject looks up each view by id in source through the ButterKnife Finder
 * and casts it to the field's type. For the clickable views it also attaches a listener that
 * passes the clicked view on, so the activity can switch on its id. reset nulls every field that
 * inject set, so the activity stops holding view references. The fields are unusable between reset
 * and the next inject.
 */
package com.ralleno.squaredance.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MyIntegalActivity$$ViewInjector {
  /**
   * One shared local view holds each view that needs both a field and a listener, so the listener
   * goes on the same object that is stored in the field. Each description string is what the
   * Finder reports if that id is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final MyIntegalActivity target, Object source) {
    View view;
    target.bar = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.mIvBackgroud = (ImageView) finder.findRequiredView(source, R.id.mIvBackgroud, "field 'mIvBackgroud'");
    target.tvTopCenter = (TextView) finder.findRequiredView(source, R.id.tv_top_center, "field 'tvTopCenter'");
    view = finder.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'onViewClicked'");
    target.tvTopRight = (TextView) view;
    // The anonymous listener captures the final target, so every click calls back into the same
    // activity instance and hands it the clicked view.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.title = (RelativeLayout) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.viewInfo = finder.findRequiredView(source, R.id.view_info, "field 'viewInfo'");
    // Tab header for the info panel; clicking it makes onViewClicked show the refreshable list and
    // the info indicator.
    view = finder.findRequiredView(source, R.id.ll_jf_info, "field 'llJfInfo' and method 'onViewClicked'");
    target.llJfInfo = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.viewDsc = finder.findRequiredView(source, R.id.view_dsc, "field 'viewDsc'");
    // Tab header for the llDsc panel; clicking it shows that panel and hides the list.
    view = finder.findRequiredView(source, R.id.ll_jf_dsc, "field 'llJfDsc' and method 'onViewClicked'");
    target.llJfDsc = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.viewUse = finder.findRequiredView(source, R.id.view_use, "field 'viewUse'");
    // Tab header for the llUse panel; clicking it shows that panel and hides the list.
    view = finder.findRequiredView(source, R.id.ll_jf_use, "field 'llJfUse' and method 'onViewClicked'");
    target.llJfUse = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.llTab = (LinearLayout) finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.llDsc = (LinearLayout) finder.findRequiredView(source, R.id.ll_dsc, "field 'llDsc'");
    target.llUse = (LinearLayout) finder.findRequiredView(source, R.id.ll_use, "field 'llUse'");
    target.mTwinkRefresh = (TwinklingRefreshLayout) finder.findRequiredView(source, R.id.mTwinkRefresh, "field 'mTwinkRefresh'");
    target.tvJf = (TextView) finder.findRequiredView(source, R.id.tv_jf, "field 'tvJf'");
  }

  /**
   * Clears the same seventeen fields that inject assigns. Call it only after inject, once the
   * views are no longer needed.
   */
  public static void reset(MyIntegalActivity target) {
    target.bar = null;
    target.mIvBackgroud = null;
    target.tvTopCenter = null;
    target.tvTopRight = null;
    target.title = null;
    target.viewInfo = null;
    target.llJfInfo = null;
    target.viewDsc = null;
    target.llJfDsc = null;
    target.viewUse = null;
    target.llJfUse = null;
    target.llTab = null;
    target.mListView = null;
    target.llDsc = null;
    target.llUse = null;
    target.mTwinkRefresh = null;
    target.tvJf = null;
  }
}
