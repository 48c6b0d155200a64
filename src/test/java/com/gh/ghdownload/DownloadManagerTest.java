package com.gh.ghdownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;
import com.gh.ghdownload.entity.DownloadEntry.DownloadStatus;
import com.gh.ghdownload.notify.DataWatcher;
import com.gh.ghdownload.utils.FileUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The download engine against a file served on loopback: a download completes and the watchers
 * hear it all; one that was cut off continues its partial file with a Range request.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static final int SIZE = 200 * 1024;

    private final byte[] mContent = new byte[SIZE];
    private final List<DownloadEntry> mSeen = new ArrayList<>();
    private final List<String> mRanges = new ArrayList<>();
    private HttpServer mServer;
    private Context mContext;
    private DownloadManager mManager;

    private final DataWatcher mWatcher = new DataWatcher() {
        @Override
        public void onDataChanged(DownloadEntry downloadEntry) {
            mSeen.add(downloadEntry);
        }
    };

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < SIZE; i++) {
            mContent[i] = (byte) (i * 31 % 251);
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
        mContext = RuntimeEnvironment.getApplication();
        mManager = DownloadManager.getInstance(mContext);
        mManager.addObserver(mWatcher);
    }

    @After
    public void tearDown() {
        mManager.removeObserver(mWatcher);
        mServer.stop(0);
    }

    @Test
    public void downloadCompletesAndIsMarkedDone() throws Exception {
        DownloadEntry entry = newEntry("/video/full.mp4");
        mManager.add(entry);
        waitForStatus(DownloadStatus.done);

        assertArrayEquals(mContent, Files.readAllBytes(new File(entry.getFilePath()).toPath()));
        DownloadEntry stored = DBController.getInstance(mContext).queryByUrl(entry.getUrl());
        assertEquals(DownloadStatus.done, stored.getStatus());
        assertEquals(100, stored.getPercent());
        assertEquals("7", DBController.getInstance(mContext).isVideoComplete(stored));
        // The watchers heard it queued, then growing, then done.
        assertEquals(DownloadStatus.waiting, mSeen.get(0).getStatus());
        assertTrue(statuses().contains(DownloadStatus.downloading));
        int percent = 0;
        for (DownloadEntry seen : mSeen) {
            assertTrue(seen.getPercent() >= percent);
            percent = seen.getPercent();
        }
    }

    @Test
    public void cutOffDownloadContinuesFromItsPart() throws Exception {
        DownloadEntry entry = newEntry("/video/cut-off.mp4");
        File file = new File(entry.getFilePath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(mContent, SIZE / 2));
        entry.setTotalLength(SIZE);
        entry.setStatus(DownloadStatus.error);
        DBController.getInstance(mContext).newOrUpdate(entry);

        mManager.add(entry);
        waitForStatus(DownloadStatus.done);
        assertEquals(Arrays.asList("bytes=" + SIZE / 2 + "-"), mRanges);
        assertArrayEquals(mContent, Files.readAllBytes(file.toPath()));
    }

    /** An entry as the app makes one: the file is made beforehand under DOWNLOAD_PATH. */
    private DownloadEntry newEntry(String path) {
        String url = "http://127.0.0.1:" + mServer.getAddress().getPort() + path;
        DownloadEntry entry = new DownloadEntry();
        entry.setUrl(url);
        entry.setId("1");
        entry.setName("test");
        entry.setType("7");
        entry.setFilePath(FileUtils.makeFilePath(DownloadConfig.DOWNLOAD_PATH, url).getAbsolutePath());
        return entry;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null) {
            mRanges.add(range);
            from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
            exchange.getResponseHeaders().set("Content-Range",
                    "bytes " + from + "-" + (SIZE - 1) + "/" + SIZE);
            exchange.sendResponseHeaders(206, SIZE - from);
        } else {
            exchange.sendResponseHeaders(200, SIZE);
        }
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(mContent, from, SIZE - from);
        } finally {
            exchange.close();
        }
    }

    private List<DownloadStatus> statuses() {
        List<DownloadStatus> statuses = new ArrayList<>();
        for (DownloadEntry seen : mSeen) {
            statuses.add(seen.getStatus());
        }
        return statuses;
    }

    private void waitForStatus(DownloadStatus status) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!statuses().contains(status)) {
            assertTrue("no " + status + " in " + statuses(), System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
