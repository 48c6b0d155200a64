package com.gh.ghdownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The download engine against a file served on loopback: a download completes, a paused one
 * continues with a Range request, a cancelled one leaves nothing, and the watchers hear it all.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private static final int SIZE = 200 * 1024;

    private final byte[] mContent = new byte[SIZE];
    private final List<DownloadEntry> mSeen = new ArrayList<>();
    private final List<String> mRanges = new ArrayList<>();
    /** While set, a full reply stops half way until the gate opens. */
    private volatile CountDownLatch mGate;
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
        openGate();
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
    public void pausedDownloadKeepsItsPartAndResumes() throws Exception {
        mGate = new CountDownLatch(1);
        DownloadEntry entry = newEntry("/video/paused.mp4");
        mManager.add(entry);
        waitForPercent(50);
        mManager.pause(entry);
        waitForStatus(DownloadStatus.paused);
        openGate();

        long part = new File(entry.getFilePath()).length();
        assertTrue(part > 0 && part < SIZE);
        assertEquals(DownloadStatus.paused,
                DBController.getInstance(mContext).queryByUrl(entry.getUrl()).getStatus());

        mSeen.clear();
        mManager.resume(entry);
        waitForStatus(DownloadStatus.done);
        assertEquals("bytes=" + part + "-", mRanges.get(mRanges.size() - 1));
        assertArrayEquals(mContent, Files.readAllBytes(new File(entry.getFilePath()).toPath()));
    }

    @Test
    public void cancelledDownloadLeavesNothing() throws Exception {
        mGate = new CountDownLatch(1);
        DownloadEntry entry = newEntry("/music/cancelled.mp3");
        mManager.add(entry);
        waitForPercent(50);
        mManager.cancel(entry);
        waitForStatus(DownloadStatus.cancelled);

        assertNull(DBController.getInstance(mContext).queryByUrl(entry.getUrl()));
        assertFalse(new File(entry.getFilePath()).exists());
        assertFalse(statuses().contains(DownloadStatus.done));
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
            CountDownLatch gate = mGate;
            if (from == 0 && gate != null) {
                out.write(mContent, 0, SIZE / 2);
                out.flush();
                gate.await(10, TimeUnit.SECONDS);
            }
            int start = from == 0 && gate != null ? SIZE / 2 : from;
            out.write(mContent, start, SIZE - start);
        } catch (Exception clientGone) {
            // The download was stopped.
        } finally {
            exchange.close();
        }
    }

    private void openGate() {
        CountDownLatch gate = mGate;
        mGate = null;
        if (gate != null) {
            gate.countDown();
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

    private void waitForPercent(int percent) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (mSeen.isEmpty() || mSeen.get(mSeen.size() - 1).getPercent() < percent) {
            assertTrue("not at " + percent + "% in " + mSeen, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
