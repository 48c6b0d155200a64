package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.utils.GlideUtils;

/**
 * Row holder of CommonAdapter: it keeps the row view, caches the views looked up in it, and
 * offers setters that find a view by id and set it. One holder is made per inflated row and kept
 * as the row's tag, so a recycled row brings its holder back.
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private final SparseArray<SimpleTarget<GlideDrawable>> mTargets = new SparseArray<SimpleTarget<GlideDrawable>>();
    private final Context mContext;
    private int mPosition;
    private View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * The holder of convertView, moved to position, or a new row of layoutId when there is no
     * row to reuse.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The row's position in the list.
     */
    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * visibility is View.VISIBLE, INVISIBLE or GONE.
     */
    public ViewHolder setVisible(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Loads url into the view. type 1 fills the view with the middle of the picture (covers,
     * avatars), any other type shows the whole picture. A view that is not an ImageView gets the
     * picture as its background.
     */
    public ViewHolder setImageByUrl(int viewId, String url, int type) {
        final View view = getView(viewId);
        if (view instanceof ImageView) {
            if (type == 1) {
                GlideUtils.getUrlSquareintoImagView(mContext, url, (ImageView) view);
            } else {
                GlideUtils.getUrlintoImagView(mContext, url, (ImageView) view);
            }
        } else {
            SimpleTarget<GlideDrawable> previous = mTargets.get(viewId);
            if (previous != null) {
                Glide.clear(previous);
            }
            SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    view.setBackgroundDrawable(resource);
                }
            };
            mTargets.put(viewId, target);
            Glide.with(mContext).load(url).into(target);
        }
        return this;
    }

    /**
     * Loads a picture given by its server path (joined to MyConstants.IMGHOST; a full http(s)
     * address is used as it is) into the ImageView, with rounded corners.
     */
    public ViewHolder setImageViewByUrl(String path, int viewId) {
        ImageView view = getView(viewId);
        String url = path;
        if (path == null || !(path.startsWith("http://") || path.startsWith("https://"))) {
            url = MyConstants.IMGHOST + (path == null ? "" : path);
        }
        GlideUtils.getUrlintoConnerImagView(mContext, url, view);
        return this;
    }
}
