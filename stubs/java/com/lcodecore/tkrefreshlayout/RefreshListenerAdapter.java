/*
 * Stand-in for TwinklingRefreshLayout 1.0.7 (com.lcodecore.tkrefreshlayout), written for this
 * app: the listener that the layout calls when a refresh or a load-more starts. Both methods do
 * nothing by default.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
