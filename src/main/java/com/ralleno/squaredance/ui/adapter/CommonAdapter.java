/*
 * Generic ListView adapter over a List<T> whose items all share one layout resource. getView asks
 * ViewHolder.get for a holder, using convertView, layoutId and the position. It then lets the
 * subclass fill that holder through convert with the item at that position, and returns the
 * holder's view. Subclasses only implement convert.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用的ListView适配器，子类实现convert方法绑定每一项的数据
 * @param <T> 列表数据类型
 */
public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    private int layoutId;

    private int lastPosition=-1;


    //初始化
    public CommonAdapter(Context context, List<T> mDatas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
        this.layoutId=layoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=ViewHolder.get(mContext, convertView, parent, layoutId, position);
        convert(viewHolder, getItem(position));
        View view=viewHolder.getConvertView();
        return view;
    }

    /**
     * 定义抽象方法
     */
    public abstract void convert(ViewHolder helper, T item);

}
