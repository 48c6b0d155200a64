/*
 * Lists hot music entries through BaseQuickAdapter and drives one shared MediaPlayer to preview
 * them. Each entry carries three flags that the adapter sets and convert draws. onItemClicked
 * opens the row's play panel, checked marks the entry whose preview was asked for and shows a
 * buffering label, and playing swaps that label for an animated icon once the player is prepared.
 * Every state change edits the flags in the list and then calls notifyDataSetChanged, so all rows
 * are redrawn. The dance button checks for a finished download of the entry's audio and opens the
 * recording screen with or without the local file.
 */
package com.ralleno.squaredance.ui.adapter;

import android.app.Activity;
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
import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.bean.GetHotMusicBean;
import com.ralleno.squaredance.ui.activity.home.VideoRecordingActivity;
import com.ralleno.squaredance.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class HotMusicRecyclerAdpter extends BaseQuickAdapter<GetHotMusicBean.DataBean, BaseViewHolder> {
    /**
     * Holds the same list given to the superclass, so flag edits here change the rows that are
     * shown.
     */
    private List<GetHotMusicBean.DataBean> data;
    /**
     * Supplied by the caller; this adapter only resets it, sets its source and starts it.
     */
    private MediaPlayer mediaPlayer;

    public HotMusicRecyclerAdpter(@Nullable List<GetHotMusicBean.DataBean> data, MediaPlayer mediaPlayer) {
        super(R.layout.item_hot_music, data);
        this.data = data;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GetHotMusicBean.DataBean item) {
        holder.setText(R.id.mMusicName, item.getTitle());
        holder.setText(R.id.mMusicSubTitle, item.getPerformer());
        final ImageView imageView = holder.getView(R.id.mIvGifShow);
        // A checked entry shows the buffering label until onPrepared marks it as playing; then the
        // label is hidden and the animated icon is shown.
        if (item.isChecked()) {
            holder.setText(R.id.mTvTryListten, "\u7f13\u51b2\u4e2d...");
        } else {
            holder.setText(R.id.mTvTryListten, "\u8bd5\u542c");
        }

        // Rows are numbered from one, so position 0 shows "1.".
        holder.setText(R.id.mTvNum, (holder.getPosition() + 1) + ".");
        Log.e(">>> isPlaying", "" + item.isPlaying() + holder.getPosition());
        if (item.isPlaying()) {
            holder.setVisible(R.id.mTvTryListten, false);
            holder.setVisible(R.id.mIvGifShow, true);
            Log.e(">>> isPlaying", "true" + holder.getPosition());
        } else {
            holder.setVisible(R.id.mTvTryListten, true);
            holder.setVisible(R.id.mIvGifShow, false);
        }
        if (item.isOnItemClicked()) {
            holder.setVisible(R.id.mLLPlayView, true);
        } else {
            holder.setVisible(R.id.mLLPlayView, false);
        }

        // The animated icon is loaded on every bind; its visibility set above, not this load,
        // decides whether it is seen.
        Glide.with(Utils.getContext())
                .load(R.drawable.musci_play_gif)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
        holder.setOnClickListener(R.id.mRlTryListten, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position when the click happens, not the position it had at
                // bind time.
                setState2Refresh(holder.getPosition());
            }
        });
        holder.setOnClickListener(R.id.mTvShowDance, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDanceLogic(item);
            }
        });
    }

    /***
     * Opens the recording screen, passing the downloaded audio file if one exists.
     * @param item
     */
    private void showDanceLogic(GetHotMusicBean.DataBean item) {
        // The audio URL is the key for looking up the download record.
        String path = item.getAudioUrl();
        DownloadEntry downloadEntry = DBController.getInstance(mContext).queryByUrl(path);
        if (downloadEntry != null) {
            // Only a record in done status at 100 percent counts as a local file; any other
            // record, or none, opens the recording screen without one.
            if (downloadEntry.getStatus().equals(DownloadEntry.DownloadStatus.done) && downloadEntry.getPercent() == 100) {

                String audioPath = downloadEntry.getFilePath();
                checkLocalIsExists(item, audioPath);
            } else {
                isAudioComplete(mContext, false, item, "");

            }

        } else {
            isAudioComplete(mContext, false, item, "");
        }
    }

    public void onItemClicked(int position) {
        // a second click on the expanded item collapses it and stops its playback
        if (data.get(position).isOnItemClicked()) {
            // Collapsing stops playback only when this entry is the checked one, so a preview
            // started from another row keeps going.
            data.get(position).setOnItemClicked(false);
            if (data.get(position).isChecked()) {
                data.get(position).setChecked(false);
                data.get(position).setPlaying(false);
                stopPlay();
            }
        } else {
            // Opening one entry closes every other one, leaving at most one play panel open;
            // checked and playing flags are left as they are.
            for (int j = 0; j < data.size(); j++) {
                if (position == j) {
                    data.get(j).setOnItemClicked(true);
                } else {
                    data.get(j).setOnItemClicked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /***
     * Stops playback and collapses every item.
     */
    public void stateReset() {
        // stopPlay may run more than once here; resetting an already idle player is harmless.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                data.get(i).setChecked(false);
                data.get(i).setPlaying(false);
                stopPlay();
            }
            // Runs for every entry, whether or not it was checked.
            data.get(i).setOnItemClicked(false);
        }
        notifyDataSetChanged();
    }

    private void checkLocalIsExists(GetHotMusicBean.DataBean item, String audioPath) {
        if (audioPath != null) {
            File file1 = new File(audioPath);
            // isFile is false both when nothing exists at the path and when the path names a
            // directory.
            if (file1.isFile()) {
                isAudioComplete(mContext, true, item, audioPath);
            } else {
                // the recorded download is gone from disk, so drop its record
                isAudioComplete(mContext, false, item, "");
                // The record, keyed by the entry's audio URL, is deleted after the recording
                // screen has been started.
                DBController.getInstance(mContext).deleteByUrl(item.getAudioUrl());
            }
        } else {
            isAudioComplete(mContext, false, item, "");
        }
    }

    /***
     * Starts the recording screen and closes the current one.
     *
     * @param context
     * @param audioIsedComplete
     * @param item
     * @param audioPath
     */
    private void isAudioComplete(Context context, boolean audioIsedComplete, GetHotMusicBean.DataBean item, String audioPath) {
        // IS_AUDIO_COMPLETE tells the recording screen whether AUDIO_PATH is present, and
        // DATA_INFO is sent in both cases. Passing the entry to putExtra requires its type to be
        // Parcelable or Serializable.
        Intent intent = new Intent(context, VideoRecordingActivity.class);
        intent.putExtra("IS_AUDIO_COMPLETE", audioIsedComplete);
        if (audioIsedComplete) {
            intent.putExtra("AUDIO_PATH", audioPath);
            intent.putExtra("DATA_INFO", item);
        } else {
            intent.putExtra("DATA_INFO", item);
        }
        // The cast requires the adapter's context to be an Activity; the current screen finishes
        // right after it starts the recording screen.
        Activity activity = (Activity) context;
        activity.startActivity(intent);
        activity.finish();
    }

    /***
     * Toggles the preview of the given item.
     */

    private void setState2Refresh(int position) {
        // Clicking the entry that is already checked stops its preview and redraws.
        if (data.get(position).isChecked()) {
            data.get(position).setChecked(false);
            data.get(position).setPlaying(false);
            stopPlay();
            notifyDataSetChanged();
        } else {
            // Otherwise the clicked entry becomes the only checked one, and every playing flag is
            // cleared until the new preview is prepared.
            for (int j = 0; j < data.size(); j++) {
                if (j == position) {
                    data.get(j).setChecked(true);
                } else {
                    data.get(j).setChecked(false);
                }
                data.get(j).setPlaying(false);
            }
            // The stream address is a fixed host with the entry's audio path appended.
            String dancePath = "http://cdn.dance-media.example" + data.get(position).getAudioUrl();
            startPlay(dancePath, position);
            notifyDataSetChanged();
        }
    }

    /***
     * Stops the preview that is currently playing.
     */
    public void stopCurrentPlay() {
        // Clears every checked entry and resets the player once for each one found; when nothing
        // is checked, the player and the rows are left untouched.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                data.get(i).setChecked(false);
                data.get(i).setPlaying(false);
                stopPlay();
                notifyDataSetChanged();
            }
        }

    }

    public void startPlay(final String uri, final int pos) {
        if (uri != null) {
            try {
                // The player is reset first so that setDataSource is allowed whatever state the
                // previous preview left it in.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(uri);
                // prepareAsync returns at once; the listener attached next marks only pos as
                // playing, redraws, and then starts playback.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        for (int i = 0; i < data.size(); i++) {
                            if (i == pos) {
                                data.get(i).setPlaying(true);
                                Log.e(">>> ", "" + data.get(pos).isPlaying() + pos);
                            } else {
                                data.get(i).setPlaying(false);
                            }
                        }
                        notifyDataSetChanged();
                        mediaPlayer.start();
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void stopPlay() {
        // reset returns the player to idle from any state, which also cancels a preparation
        // still in progress so onPrepared does not start it later.
        mediaPlayer.reset();
    }

}
