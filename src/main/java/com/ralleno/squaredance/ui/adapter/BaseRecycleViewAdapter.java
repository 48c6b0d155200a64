package com.ralleno.squaredance.ui.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the comment and guestbook adapters: a RecyclerView adapter whose subclasses create and
 * bind their own view holders.
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
