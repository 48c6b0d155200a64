/*
 * Feeds a RecyclerView of team album entries in which each entry's own type picks its cell: type 0
 * shows a picture with an optional label, and type 1 shows a select tile. getItemViewType reads
 * the type from the data, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder casts the holder back by the same type. Taps on either cell report the position
 * to the listener given to setOnItemClickListener. The select tile is drawn struck through once
 * the list holds more than ten entries.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.TeamAlbum;
import com.ralleno.squaredance.utils.GlideUtils;

import java.util.List;

public class TeamImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TeamAlbum.DataBean> mData;
    private LayoutInflater mInflater;//布局装载器对象
    private Context mContext;
    private OnRecyclerViewItemClickListener listener;//define interface
    private int maxImgCount;
    private boolean isAdded;


    /**
     * Read only during binding, so the listener must be set before rows bind; rows already bound
     * keep their old click state until they rebind.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 条目类型取自数据的 type
     */
    @Override
    public int getItemViewType(int position) {
        // The type comes from each entry, so entries must hold 0 or 1 for the switches below to
        // build and cast a holder.
        return mData.get(position).getType();
    }

    public TeamImageAdapter(Context context, List<TeamAlbum.DataBean> data, int maxImgCount) {
        mContext = context;
        this.maxImgCount = maxImgCount;
        mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                //图片条目
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.item_team_img, parent, false);

                viewHolder = new ShowPicViewHolder(view1);
                break;

            case 1:
                //选择条目
                View view2 = LayoutInflater.from(mContext).inflate(R.layout.item_team_select, parent, false);

                viewHolder = new SelectedPicViewHolder(view2);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Switches on the same data type that chose the holder in onCreateViewHolder, which is why
        // the casts below hold.
        switch (getItemViewType(position)) {
            case 0://是图片
                //这里需要强转类型,向下转型是因为getitemviewtype 不能区分这是哪种类型的viewholder
                final ShowPicViewHolder showPicViewHolder = (ShowPicViewHolder) holder;
                if (listener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the position captured when this row was bound.
                            listener.onItemClick(position);
                        }
                    });
                }

                GlideUtils.getUrlintoConnerImagView(mContext, mData.get(position).getSrc(), showPicViewHolder.iv_img);
                // Status "0" shows the label image and other values hide it, resetting recycled
                // cells.
                if(mData.get(position).getStatus().equals("0")){
                    showPicViewHolder.iv_label.setVisibility(View.VISIBLE);
                }else{
                    showPicViewHolder.iv_label.setVisibility(View.GONE);
                }
                break;
            case 1:
                final SelectedPicViewHolder selectedPicViewHolder = (SelectedPicViewHolder) holder;
                //可以选中
                if (listener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onItemClick(position);

                        }
                    });
                }
                // More than ten entries, counting this tile itself, draws the tile disabled: label
                // background, black struck-through text, the second text shown and the cell made
                // unclickable. With 11 entries this branch runs; with 10 the defaults apply.
                if(mData!=null && mData.size()>10){
                    selectedPicViewHolder.iv_img.setBackground(mContext.getResources().getDrawable(R.drawable.label_none_btn));
                    selectedPicViewHolder.tv_select.setTextColor(Color.BLACK);
                    // Strike-through is OR-ed into the existing paint flags so the other flags
                    // stay set.
                    selectedPicViewHolder.tv_select.getPaint().setFlags(selectedPicViewHolder.tv_select.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    selectedPicViewHolder.tv_select1.setVisibility(View.VISIBLE);
                    holder.itemView.setClickable(false);

                }else{
                    // Restores the looks captured when the holder was built, so a holder drawn
                    // disabled earlier looks normal again.
                    selectedPicViewHolder.iv_img.setBackground(selectedPicViewHolder.defaultBackground);
                    selectedPicViewHolder.tv_select.setTextColor(selectedPicViewHolder.defaultTextColors);
                    selectedPicViewHolder.tv_select.setPaintFlags(selectedPicViewHolder.defaultPaintFlags);
                    selectedPicViewHolder.tv_select1.setVisibility(selectedPicViewHolder.defaultSelect1Visibility);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //设置回掉接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(int position);

    }

    //0:显示图片item 正常显示
    public class ShowPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private ImageView iv_label;
        private int clickPosition;

        public ShowPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_label = (ImageView) itemView.findViewById(R.id.iv_label);
        }
    }

    //1:选中图片item
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_select,tv_select1;
        /**
         * The tile's starting looks, read once from the freshly inflated layout and used to undo
         * the disabled styling on rebind.
         */
        private Drawable defaultBackground;
        private ColorStateList defaultTextColors;
        private int defaultPaintFlags;
        private int defaultSelect1Visibility;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_select=(TextView)itemView.findViewById(R.id.iv_text);
            tv_select1=(TextView)itemView.findViewById(R.id.iv_text1);
            // Captured before any bind changes them, so they reflect the layout's own values.
            defaultBackground = iv_img.getBackground();
            defaultTextColors = tv_select.getTextColors();
            defaultPaintFlags = tv_select.getPaintFlags();
            defaultSelect1Visibility = tv_select1.getVisibility();
        }
    }
}
