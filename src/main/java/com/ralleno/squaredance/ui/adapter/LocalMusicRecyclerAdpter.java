/*
 * Lists downloaded songs in a RecyclerView, each row with a try-listen toggle and a button that
 * starts recording a dance to that song. A parallel list of booleans, one per entry, marks at most
 * one row as playing. Tapping a row's try-listen area flips that flag, drives the MediaPlayer
 * passed in by the caller, and redraws so the playing row shows an animated GIF instead of the
 * try-listen text. The dance button checks that the file exists on disk, then opens
 * VideoRecordingActivity with its path.
 */
package com.ralleno.squaredance.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.home.VideoRecordingActivity;
import com.ralleno.squaredance.utils.ToastUtils;
import com.ralleno.squaredance.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalMusicRecyclerAdpter extends BaseQuickAdapter<DownloadEntry, BaseViewHolder> {

    /**
     * Supplied by the caller; this adapter resets, loads and stops it but does not release it.
     */
    private MediaPlayer mediaPlayer;
    private List<DownloadEntry> data;
    /**
     * One flag per entry, filled with false only in the constructor, so it must stay the same size
     * as data for convert to find a flag at every position.
     */
    private List<Boolean> mIsChecked = new ArrayList<>();

    public LocalMusicRecyclerAdpter(@Nullable List<DownloadEntry> data, MediaPlayer mediaPlayer) {
        super(R.layout.item_hot_music, data);
        this.data = data;
        this.mediaPlayer = mediaPlayer;
        // The loop reads data.size(), so data must be non-null here.
        for (int i = 0; i < data.size(); i++) {
            mIsChecked.add(false);
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /**
     * Clears every flag and then sets pos, so at most one row is ever checked; pos must lie within
     * the list.
     */
    public void setChecked(int pos) {
        Log.e("DownLoadedAdpter", "setChecked>>>>" + mIsChecked.size());
        for (int i = 0; i < mIsChecked.size(); i++) {
            mIsChecked.set(i, false);
        }
        mIsChecked.set(pos, true);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DownloadEntry bean) {
        holder.setText(R.id.mMusicName, bean.getName());
        holder.setVisible(R.id.mMusicSubTitle, false);
        ImageView gifView = holder.getView(R.id.mIvGifShow);
        int position = holder.getPosition();
        // The checked row hides the try-listen text and shows the looping GIF. Other rows restore
        // the text and hide the GIF so recycled holders don't keep a stale state.
        if (mIsChecked.get(position)) {
            holder.setVisible(R.id.mTvTryListten, false);
            holder.setVisible(R.id.mIvGifShow, true);
            Glide.with(Utils.getContext()).load(R.drawable.musci_play_gif).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifView);
        } else {
            holder.setText(R.id.mTvTryListten, "试听");
            holder.setVisible(R.id.mTvTryListten, true);
            holder.setVisible(R.id.mIvGifShow, false);
        }
        holder.setOnClickListener(R.id.mRlTryListten, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // matches where the row is now.
                setState2Refresh(holder.getPosition());
            }
        });
        holder.setOnClickListener(R.id.mTvShowDance, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDanceLogic(bean);
            }
        });
    }

    private void showDanceLogic(DownloadEntry bean) {
        String filePath = bean.getFilePath();
        checkLocalIsExists(bean, filePath);

    }

    /**
     * The path must name an existing regular file. A null path, a missing file and a directory all
     * show the same toast.
     */
    private void checkLocalIsExists(DownloadEntry bean, String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.isFile()) {
                isAudioComplete(mContext, filePath, bean.getName());
            } else {
                ToastUtils.showShort("当前舞曲不存在,请重新下载");
            }
        } else {
            ToastUtils.showShort("当前舞曲不存在,请重新下载");
        }
    }

    private void isAudioComplete(Context context, String filePath, String musciName) {
        // Opens the recording screen marked as coming from a local file, passing the song's name
        // and its path.
        Intent intent = new Intent(context, VideoRecordingActivity.class);
        intent.putExtra("DATA_FROM_LOCAL", true);
        intent.putExtra("MUSCI_NAME", musciName);
        intent.putExtra("AUDIO_PATH", filePath);
        context.startActivity(intent);
    }

    private void setState2Refresh(int position) {
        // Tapping the playing row stops it. Tapping another row moves the check there and starts
        // that file, which replaces any earlier song because startPlay resets the player first.
        if (mIsChecked.get(position)) {
            mIsChecked.set(position, false);
            stopPlay();
            notifyDataSetChanged();
        } else {
            setChecked(position);
            String loaclMusic = data.get(position).getFilePath();
            startPlay(loaclMusic);
            Log.e(">>> ", loaclMusic);
            notifyDataSetChanged();
        }
    }

    public void stopCurrentPlay() {
        int position = 0;
        // Every row is scanned, but at most one is checked, so stopPlay and the redraw run at most
        // once.
        for (position = 0; position < data.size(); position++) {
            if (mIsChecked.get(position)) {
                mIsChecked.set(position, false);
                stopPlay();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 播放音乐
     */
    public void startPlay(String loaclMusic) {
        if (loaclMusic != null) {
            try {
                // reset returns the player to idle so setDataSource is allowed even mid-playback.
                // prepareAsync returns at once, and playback starts later in onPrepared.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(loaclMusic);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                // If the source cannot be set, all flags are cleared so no row shows the GIF for a
                // song that isn't playing.
                for (int i = 0; i < mIsChecked.size(); i++) {
                    mIsChecked.set(i, false);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 停止音乐
     */
    public void stopPlay() {
        // A playing player is stopped and an idle one is reset; either way, the next startPlay
        // resets it again before loading.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        } else {
            mediaPlayer.reset();
        }
    }


}
