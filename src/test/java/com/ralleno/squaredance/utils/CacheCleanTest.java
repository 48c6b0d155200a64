/*
 * Checks the cache helpers of DataCleanManagerUtils and the folder size labels of SDUtil against
 * real files written under the Robolectric application. The first test fills the internal cache, a
 * folder nested in it and the external cache, then expects all of it to be counted and then
 * removed. The other two tests pin the exact size labels.
 */
package com.ralleno.squaredance.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings, clear cache: both cache folders are counted, then emptied, and the label says "0K". */
@RunWith(RobolectricTestRunner.class)
public class CacheCleanTest {

    @Test
    public void cacheFilesAreCountedThenRemoved() throws IOException {
        // Marked mounted so the external cache folder is available and counted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        File internal = app.getCacheDir();
        File external = app.getExternalCacheDir();
        File nested = new File(internal, "image_manager_disk_cache");
        assertTrue(nested.mkdirs() || nested.isDirectory());
        write(new File(nested, "a.0"), 1024 * 1024);
        write(new File(internal, "b.tmp"), 512 * 1024);
        write(new File(external, "c.tmp"), 512 * 1024);

        // 1 MB + 0.5 MB + 0.5 MB = 2 MB, so both the nested file and the external file must be
        // counted.
        assertEquals("2.00MB", DataCleanManagerUtils.getTotalCacheSize(app));

        DataCleanManagerUtils.clearAllCache(app);
        assertEquals("0K", DataCleanManagerUtils.getTotalCacheSize(app));
        assertFalse(nested.exists());
        assertTrue("the cache folder itself stays", internal.isDirectory());
    }

    /**
     * Under 1024 bytes the label reads 0K. 1536 bytes is 1.5 KB, written with two decimals, and
     * the MB and GB steps also divide by 1024.
     */
    @Test
    public void sizeLabels() {
        assertEquals("0K", DataCleanManagerUtils.formatSize(0));
        assertEquals("0K", DataCleanManagerUtils.formatSize(1023));
        assertEquals("1.50KB", DataCleanManagerUtils.formatSize(1536));
        assertEquals("3.00MB", DataCleanManagerUtils.formatSize(3L * 1024 * 1024));
        assertEquals("5.00GB", DataCleanManagerUtils.formatSize(5L * 1024 * 1024 * 1024));
    }

    @Test
    public void downloadFolderSize() throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "SquareDanceDownload");
        // A folder that does not exist yet still reads 0B. SDUtil labels bytes with B, unlike
        // formatSize's 0K.
        assertEquals("0B", SDUtil.getAutoFileOrFilesSize(dir.getPath()));
        assertTrue(dir.mkdirs());
        write(new File(dir, "song.mp3"), 700);
        assertEquals("700B", SDUtil.getAutoFileOrFilesSize(dir.getPath()));
        write(new File(dir, "video.mp4"), 3 * 1024 * 1024);
        // 700 B plus 3 MB still rounds to 3.00MB.
        assertEquals("3.00MB", SDUtil.getAutoFileOrFilesSize(dir.getPath()));
    }

    private static void write(File file, int bytes) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Writes zero bytes; only the length matters for the sizes.
            out.write(new byte[bytes]);
        } finally {
            out.close();
        }
    }
}
