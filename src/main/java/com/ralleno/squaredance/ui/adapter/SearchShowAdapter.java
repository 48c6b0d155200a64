package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.ui.activity.home.VideoRecordingActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Music search results, with one shared preview player. Tapping a row expands it (and collapses
 * the others); its "试听" part plays or stops a preview, and its "秀舞" button opens the recorder
 * with the song. Each item keeps three flags: checked (a preview was asked for), playing (the
 * preview is prepared and running) and onItemClicked (the row is expanded).
 */
public class SearchShowAdapter extends BaseQuickAdapter<GetHotMusicBean.DataBean, BaseViewHolder> {
    /**
     * Host of the preview streams; items carry the path.
     */
    private static final String AUDIO_HOST = "http://cdn.dance-media.example";
    private List<GetHotMusicBean.DataBean> data;
    private MediaPlayer mediaPlayer;
    /**
     * "1": the music search of the recording flow, which closes when the recorder opens; "2": the
     * search result screen of the team pages, which stays underneath the recorder.
     */
    private String mType;

    /**
     * The player belongs to the caller, which releases it; this adapter only resets, starts and
     * stops it.
     */
    public SearchShowAdapter(@Nullable List<GetHotMusicBean.DataBean> data, MediaPlayer mediaPlayer, String type) {
        super(R.layout.item_search_show_music, data);
        this.data = data;
        this.mediaPlayer = mediaPlayer;
        this.mType = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GetHotMusicBean.DataBean item) {
        holder.setText(R.id.mTvNum, (holder.getPosition() + 1) + ".");
        holder.setText(R.id.mMusicName, item.getTitle());
        holder.setText(R.id.mMusicSubTitle, item.getPerformer());
        if (item.isPlaying()) {
            holder.setText(R.id.mTvTryListten, "播放中");
        } else if (item.isChecked()) {
            holder.setText(R.id.mTvTryListten, "缓冲中...");
        } else {
            holder.setText(R.id.mTvTryListten, "试听");
        }
        holder.setVisible(R.id.mLLPlayView, item.isOnItemClicked());
        holder.setOnClickListener(R.id.mRlTryListten, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the row was bound.
                togglePreview(data.indexOf(item));
            }
        });
        holder.setOnClickListener(R.id.mTvShowDance, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopCurrentPlay();
                showDance(item);
            }
        });
    }

    /**
     * Expands the row at position and collapses the others; a tap on the expanded row collapses
     * it and stops its preview.
     */
    public void onItemClicked(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        GetHotMusicBean.DataBean item = data.get(position);
        if (item.isOnItemClicked()) {
            item.setOnItemClicked(false);
            if (item.isChecked()) {
                item.setChecked(false);
                item.setPlaying(false);
                stopPlay();
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setOnItemClicked(i == position);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Stops any preview and collapses every row.
     */
    public void stateReset() {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(false);
            data.get(i).setPlaying(false);
            data.get(i).setOnItemClicked(false);
        }
        stopPlay();
        notifyDataSetChanged();
    }

    /**
     * Stops the preview that is playing, if any.
     */
    public void stopCurrentPlay() {
        boolean changed = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                data.get(i).setChecked(false);
                data.get(i).setPlaying(false);
                changed = true;
            }
        }
        stopPlay();
        if (changed) {
            notifyDataSetChanged();
        }
    }

    private void togglePreview(final int position) {
        if (position < 0) {
            return;
        }
        if (data.get(position).isChecked()) {
            data.get(position).setChecked(false);
            data.get(position).setPlaying(false);
            stopPlay();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setChecked(i == position);
            data.get(i).setPlaying(false);
        }
        notifyDataSetChanged();
        try {
            // reset brings the player back to idle from any state, so a new source can be set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(AUDIO_HOST + data.get(position).getAudioUrl());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Another row may have been asked for in the meantime.
                    if (position >= data.size() || !data.get(position).isChecked()) {
                        return;
                    }
                    data.get(position).setPlaying(true);
                    notifyDataSetChanged();
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            data.get(position).setChecked(false);
            notifyDataSetChanged();
        }
    }

    private void stopPlay() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            // A released or not yet prepared player has nothing to stop.
        }
    }

    /**
     * Opens the recorder with the song; a finished download of it goes along as the audio file.
     */
    private void showDance(GetHotMusicBean.DataBean item) {
        String audioPath = null;
        DownloadEntry entry = DBController.getInstance(mContext).queryByUrl(item.getAudioUrl());
        if (entry != null && DownloadEntry.DownloadStatus.done.equals(entry.getStatus())
                && entry.getPercent() == 100) {
            String path = entry.getFilePath();
            if (path != null && new File(path).isFile()) {
                audioPath = path;
            } else {
                // The download record outlived its file.
                DBController.getInstance(mContext).deleteByUrl(item.getAudioUrl());
            }
        }
        Context context = mContext;
        Intent intent = new Intent(context, VideoRecordingActivity.class);
        intent.putExtra("IS_AUDIO_COMPLETE", audioPath != null);
        if (audioPath != null) {
            intent.putExtra("AUDIO_PATH", audioPath);
        }
        intent.putExtra("DATA_INFO", item);
        context.startActivity(intent);
        if ("1".equals(mType) && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
