package com.gh.ghdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.entity.DownloadEntry.DownloadStatus;
import com.gh.ghdownload.notify.DataWatcher;
import com.gh.ghdownload.utils.ContextUtil;
import com.gh.ghdownload.utils.FileUtils;
import com.gh.ghdownload.utils.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP in the background, keeps each download's state in the download
 * table (DBController) and tells the registered DataWatchers about every change, on the main
 * thread. A download that was cut off keeps its partial file and continues from there.
 */
public class DownloadManager {

    private static DownloadManager mInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final DataChanger mDataChanger = new DataChanger();
    private final OkHttpClient mClient;
    private final ThreadPoolExecutor mExecutor;
    /** Downloads that wait or run, by url. */
    private final Map<String, DownloadTask> mTasks = new HashMap<>();

    /**
     * The context is used only on the first call.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DownloadManager(context);
        }
        return mInstance;
    }

    private DownloadManager(Context context) {
        mContext = context != null ? context.getApplicationContext() : ContextUtil.getContext();
        // The client takes the JVM's proxy settings like any other.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        mExecutor = new ThreadPoolExecutor(DownloadConfig.MAX_DOWNLOAD_THREADS,
                DownloadConfig.MAX_DOWNLOAD_THREADS, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "gh-download");
                thread.setDaemon(true);
                return thread;
            }
        });
        markInterrupted();
    }

    /**
     * Starts a download, or continues it when the table holds it unfinished and its partial file
     * is still there. A download of the same url that waits or runs already is left alone, unless
     * its record was deleted: then this one takes the url's place.
     */
    public void add(DownloadEntry entry) {
        if (entry == null || entry.getUrl() == null) {
            return;
        }
        String url = entry.getUrl();
        if (entry.getFilePath() == null) {
            entry.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, url)
                    .getAbsolutePath());
        }
        DownloadTask task;
        synchronized (mTasks) {
            DownloadTask running = mTasks.get(url);
            if (running != null && DBController.getInstance(mContext).queryByUrl(url) != null) {
                return;
            }
            if (running != null) {
                running.mReplaced = true;
            }
            task = new DownloadTask(entry, resumeOffset(entry));
            mTasks.put(url, task);
        }
        entry.setStatus(DownloadStatus.waiting);
        saveAndNotify(entry);
        mExecutor.execute(task);
    }

    public void addObserver(DataWatcher watcher) {
        mDataChanger.addObserver(watcher);
    }

    public void removeObserver(DataWatcher watcher) {
        mDataChanger.deleteObserver(watcher);
    }

    /**
     * Where a new download starts in its file: at the end of the partial file when the table holds
     * the url unfinished, else at 0.
     */
    private long resumeOffset(DownloadEntry entry) {
        DownloadEntry stored = DBController.getInstance(mContext).queryByUrl(entry.getUrl());
        File file = new File(entry.getFilePath());
        if (stored == null || stored.getStatus() == DownloadStatus.done || !file.isFile()) {
            return 0;
        }
        long length = file.length();
        if (stored.getTotalLength() > 0 && length >= stored.getTotalLength()) {
            return 0;
        }
        return length;
    }

    /**
     * Downloads that were waiting or running when the app was stopped are marked failed, so that
     * the download list offers them again.
     */
    private void markInterrupted() {
        ArrayList<DownloadEntry> all = DBController.getInstance(mContext).queryAll();
        if (all == null) {
            return;
        }
        for (DownloadEntry entry : all) {
            if (entry.getStatus() == DownloadStatus.waiting
                    || entry.getStatus() == DownloadStatus.downloading) {
                entry.setStatus(DownloadStatus.error);
                DBController.getInstance(mContext).newOrUpdate(entry);
            }
        }
    }

    private void saveAndNotify(DownloadEntry entry) {
        DBController.getInstance(mContext).newOrUpdate(entry);
        notifyChanged(entry);
    }

    /**
     * Keeps and tells the task's state while the table holds its record; false, keeping nothing,
     * once the record is deleted (the download list deletes a row that still runs) or a new task
     * has the url. The table's lock is held from the look-up to the save, so a delete comes before
     * or after both.
     */
    private boolean saveIfKept(DownloadTask task) {
        DownloadEntry entry = task.mEntry;
        DBController db = DBController.getInstance(mContext);
        synchronized (db) {
            if (task.mReplaced || db.queryByUrl(entry.getUrl()) == null) {
                return false;
            }
            db.newOrUpdate(entry);
        }
        notifyChanged(entry);
        return true;
    }

    /**
     * Hands the watchers a copy of the entry as it is now, on the main thread.
     */
    private void notifyChanged(DownloadEntry entry) {
        Trace.d("download " + entry);
        final DownloadEntry copy = copyOf(entry);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mDataChanger.postChange(copy);
            }
        });
    }

    private static DownloadEntry copyOf(DownloadEntry entry) {
        DownloadEntry copy = new DownloadEntry();
        copy.setUrl(entry.getUrl());
        copy.setId(entry.getId());
        copy.setName(entry.getName());
        copy.setTime(entry.getTime());
        copy.setType(entry.getType());
        copy.setVideoCover(entry.getVideoCover());
        copy.setFilePath(entry.getFilePath());
        copy.setPercent(entry.getPercent());
        copy.setCurrentLength(entry.getCurrentLength());
        copy.setTotalLength(entry.getTotalLength());
        copy.setStatus(entry.getStatus());
        return copy;
    }

    /**
     * The link to fetch: a full http(s) address as it is, a path on the video host otherwise.
     */
    private static String toHttpUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = DownMangerConfig.VIDEO_HOST;
        if (host.endsWith("/") && url.startsWith("/")) {
            return host + url.substring(1);
        }
        if (!host.endsWith("/") && !url.startsWith("/")) {
            return host + "/" + url;
        }
        return host + url;
    }

    /** One download. */
    private class DownloadTask implements Runnable {

        private final DownloadEntry mEntry;
        private final long mOffset;
        /** Set by add when the record was deleted and a new task took the url. */
        private volatile boolean mReplaced;

        DownloadTask(DownloadEntry entry, long offset) {
            mEntry = entry;
            mOffset = offset;
        }

        @Override
        public void run() {
            mEntry.setStatus(DownloadStatus.downloading);
            try {
                if (saveIfKept(this)) {
                    download();
                }
            } catch (Exception e) {
                Trace.e("download failed " + mEntry.getUrl() + ": " + e);
                mEntry.setStatus(DownloadStatus.error);
            }
            finish();
        }

        private void download() throws IOException {
            Request.Builder request = new Request.Builder().url(toHttpUrl(mEntry.getUrl()));
            if (mOffset > 0) {
                request.header("Range", "bytes=" + mOffset + "-");
            }
            Response response = mClient.newCall(request.build()).execute();
            OutputStream out = null;
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                // 206 continues the partial file; a server that ignores Range sends it all again.
                boolean append = mOffset > 0 && response.code() == 206;
                long current = append ? mOffset : 0;
                long total = body.contentLength() >= 0 ? current + body.contentLength() : 0;
                mEntry.setCurrentLength(current);
                mEntry.setTotalLength(total);
                File file = new File(mEntry.getFilePath());
                File folder = file.getParentFile();
                if (folder != null && !folder.exists()) {
                    folder.mkdirs();
                }
                out = new FileOutputStream(file, append);
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (mReplaced) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    current += read;
                    mEntry.setCurrentLength(current);
                    int percent = total > 0 ? (int) (current * 100 / total) : 0;
                    if (percent != mEntry.getPercent()) {
                        mEntry.setPercent(percent);
                        if (!saveIfKept(this)) {
                            return;
                        }
                    }
                }
                mEntry.setTotalLength(current);
                mEntry.setPercent(100);
                mEntry.setStatus(DownloadStatus.done);
            } finally {
                if (out != null) {
                    out.close();
                }
                response.close();
            }
        }

        /**
         * Takes the task off the list, then keeps and tells its last state, so that a watcher that
         * hears of it can start the url again at once. A download whose record was deleted leaves
         * no file either; one that a new task replaced leaves the url's record and file to it.
         */
        private void finish() {
            synchronized (mTasks) {
                if (mTasks.get(mEntry.getUrl()) != this) {
                    return;
                }
                mTasks.remove(mEntry.getUrl());
                if (!saveIfKept(this)) {
                    new File(mEntry.getFilePath()).delete();
                }
            }
        }
    }

    /** Observable whose change flag is set for each change it hands out. */
    private static class DataChanger extends Observable {

        void postChange(DownloadEntry entry) {
            setChanged();
            notifyObservers(entry);
        }
    }
}
