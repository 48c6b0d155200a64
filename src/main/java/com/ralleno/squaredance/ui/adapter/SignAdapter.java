package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.WeekBean;

import java.util.List;

/**
 * The seven days of the sign-in week: each day's label ("周一" … or "今天") over a mark that
 * shows whether the day is signed.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {
    private Context mContext;
    private int mLayoutId;
    private List<WeekBean> mData;

    /**
     * layoutId is the day's layout; it holds the label tv_week and the mark iv_sign.
     */
    public SignAdapter(Context context, int layoutId, List<WeekBean> data) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mData = data;
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new SignViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignViewHolder holder, int position) {
        WeekBean bean = mData.get(position);
        holder.tvWeek.setText(bean.getWeekname());
        holder.ivSign.setImageResource(bean.isSign() ? R.drawable.sign_checked : R.drawable.sign_unchecked);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class SignViewHolder extends RecyclerView.ViewHolder {
        TextView tvWeek;
        ImageView ivSign;

        SignViewHolder(View itemView) {
            super(itemView);
            tvWeek = (TextView) itemView.findViewById(R.id.tv_week);
            ivSign = (ImageView) itemView.findViewById(R.id.iv_sign);
        }
    }
}
