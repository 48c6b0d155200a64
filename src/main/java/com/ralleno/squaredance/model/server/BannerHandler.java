/*
 * Drives automatic paging of a view pager inside a weakly referenced home fragment by posting
 * delayed messages through the fragment's handler. An update message advances the page by one and
 * schedules the next update MSG_DELAY milliseconds later; a break-silent message restarts that
 * cycle; a page-changed message records the index from arg1. Every message first removes pending
 * updates from that same handler, so keep-silent, which falls into the default branch, and
 * page-changed both halt auto-paging until a break-silent or update message arrives.
 */
package com.ralleno.squaredance.model.server;

import android.os.Handler;
import android.os.Message;

import com.ralleno.squaredance.ui.home_fragment.HomeFragment136;

import java.lang.ref.WeakReference;

public class BannerHandler extends Handler {
    /**
     * 轮播间隔时间
     */
    public static final long MSG_DELAY = 3000;
    /**
     * 更新ViewPage的current item
     */
    public static final int MSG_UPDATE_IMAGE = 1;
    /**
     * 滚动停止
     */
    public static final int MSG_KEEP_SILENT = 2;
    /**
     * 开始滚动
     */
    public static final int MSG_BREAK_SILENT = 3;
    public static final int MSG_PAGE_CHANGED = 4;
    /**
     * Shared between messages so a page change reported by arg1 is where the next advance starts
     * from.
     */
    private int currentItem = 0;
    private WeakReference<HomeFragment136> weakReference;

    public BannerHandler(WeakReference<HomeFragment136> weakReference) {
        this.weakReference = weakReference;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HomeFragment136 home = weakReference.get();
        // Once the fragment has been collected the message is dropped and nothing new is queued,
        // which ends the loop.
        if (home == null)
            return;
        // Clearing here keeps at most one update pending, so repeated break-silent messages cannot
        // stack several timers.
        if (home.handler.hasMessages(MSG_UPDATE_IMAGE)) {
            home.handler.removeMessages(MSG_UPDATE_IMAGE);
        }
        switch (msg.what) {
            case MSG_UPDATE_IMAGE:
                // The index only grows and is never wrapped. Example: after a page-changed message
                // with arg1 of 2, this shows item 3 and queues the next update for 3000 ms later.
                currentItem++;
                home.mViewPager.setCurrentItem(currentItem);
                //准备下次播放
                home.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_BREAK_SILENT:
                home.handler.sendEmptyMessageDelayed(MSG_UPDATE_IMAGE, MSG_DELAY);
                break;
            case MSG_PAGE_CHANGED:
                //记录当前的页号，避免播放的时候页面显示不正确。
                currentItem = msg.arg1;
                break;
            default:
                break;
        }
    }
}
