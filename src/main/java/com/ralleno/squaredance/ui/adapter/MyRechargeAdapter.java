/*
 * Lists recharge amounts as checkbox rows, with the price on the checkbox and the coin equivalent
 * in the title. Items accumulate through setDatas. getView draws each row's checked state from its
 * Coins bean, so a changed checked flag shows only after the adapter is notified.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.Coins;

import java.util.ArrayList;
import java.util.List;

public class MyRechargeAdapter extends BaseAdapter {
    private List<Coins> mDatas = new ArrayList<>();
    private Context mContext;
    public MyRechargeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so calling it twice shows both batches; the raw List must hold
     * Coins, since each element is read back as a Coins in getView.
     */
    public void setDatas(List datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Coins getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_checkbox, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the check state and the text colour because rows are recycled: checked
        // rows use white text, others #ffb401.
        if (mDatas.get(position).isChecked()) {
            holder.cbCheckbox.setChecked(true);
            holder.cbCheckbox.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.cbCheckbox.setChecked(false);
            holder.cbCheckbox.setTextColor(Color.parseColor("#ffb401"));
        }
        // The title shows ten coins per unit of money: a money value of 6 gives "6元" on the
        // checkbox and "60跳币" in the title.
        holder.cbCheckbox.setText(mDatas.get(position).getMoney()+"元");
        holder.tvTitle.setText(mDatas.get(position).getMoney()*10+"跳币");

        return convertView;
    }

    class ViewHolder {
        @InjectView(R.id.tv_title)
        TextView tvTitle;
        @InjectView(R.id.cb_checkbox)
        CheckBox cbCheckbox;

        /**
         * ButterKnife.inject fills the InjectView fields from the row view, so both fields are set
         * once the constructor returns.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this,view);
        }


    }
}
