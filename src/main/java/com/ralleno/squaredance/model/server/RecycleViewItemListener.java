/*
 * Receives the positions of clicked and long-clicked RecyclerView items; the long-click method
 * returns a boolean result.
 */
package com.ralleno.squaredance.model.server;

/**
 * 自定义的RecyclerView的监听接口
 */
public interface RecycleViewItemListener {
    void onItemClick(int position);

    boolean onItemLongClick(int position);
}
