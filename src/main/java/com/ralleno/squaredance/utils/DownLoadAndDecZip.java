package com.ralleno.squaredance.utils;

import com.ralleno.squaredance.model.eventbus.DownGifEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Downloads an animated recording background (a zip holding its GIF) and unpacks it. The zip is
 * saved as "&lt;dir&gt;/&lt;name&gt;.zip" and unpacked into the folder "&lt;dir&gt;/&lt;name&gt;".
 * When both are done a DownGifEvent is posted on the EventBus with the GIF's path (the first .gif
 * in the folder, or the folder itself when the zip holds none) and the zip's path; the recording
 * screen then lays the GIF over the preview and deletes the zip. A failed download or unzip posts
 * nothing and is only logged and toasted.
 */
public class DownLoadAndDecZip {

    private final String mUrl;
    private final String mDir;
    private final String mName;

    /**
     * @param url  address of the zip
     * @param dir  folder to save it in (DownloadConfig.DOWNLOAD_PATH)
     * @param name name of the background, used for the zip and the folder
     */
    public DownLoadAndDecZip(String url, String dir, String name) {
        mUrl = url;
        mDir = dir;
        mName = name;
    }

    /**
     * Starts the download; it and the unzip run in the background.
     */
    public void execute() {
        OkGo.get(mUrl).execute(new FileCallback(mDir, mName + ".zip") {
            @Override
            public void onSuccess(final File zip, Call call, Response response) {
                // The callback runs on the main thread; unpacking may take a while.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File target = new File(mDir, mName);
                        try {
                            unzip(zip, target);
                            File gif = findGif(target);
                            String path = (gif != null ? gif : target).getAbsolutePath();
                            EventBus.getDefault().post(new DownGifEvent(path, zip.getAbsolutePath()));
                        } catch (IOException e) {
                            LogUtil.v("unzip failed: " + e);
                            ToastUtils.showShort("素材解压失败");
                        }
                    }
                }, "DownLoadAndDecZip").start();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                LogUtil.v("download failed: " + e);
                ToastUtils.showShort("素材下载失败");
            }
        });
    }

    /**
     * Unpacks the zip into the folder, replacing files of the same name. Entries that would land
     * outside the folder ("../") are refused.
     */
    static void unzip(File zip, File targetDir) throws IOException {
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            throw new IOException("cannot create " + targetDir);
        }
        String root = targetDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.exists() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                copy(in, out, buffer);
            }
        } finally {
            in.close();
        }
    }

    /**
     * The first file ending in ".gif" (any case) in the folder or its sub-folders, or null.
     */
    static File findGif(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return null;
        }
        for (File child : children) {
            if (child.isFile() && child.getName().toLowerCase(Locale.US).endsWith(".gif")) {
                return child;
            }
        }
        for (File child : children) {
            if (child.isDirectory()) {
                File found = findGif(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void copy(InputStream in, File out, byte[] buffer) throws IOException {
        FileOutputStream fos = new FileOutputStream(out);
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                fos.write(buffer, 0, n);
            }
        } finally {
            fos.close();
        }
    }
}
