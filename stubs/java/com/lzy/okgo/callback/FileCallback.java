/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: a callback that saves the
 * response body into a file and receives that file. Without a folder and name it saves into the
 * app's (external) cache folder under "download", named after the URL's last path segment.
 */
package com.lzy.okgo.callback;

import android.content.Context;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {

    /** Shortest time between two progress reports, in milliseconds. */
    private static final long PROGRESS_INTERVAL = 100;

    private String mDestFileDir;
    private String mDestFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = mDestFileDir != null ? new File(mDestFileDir) : defaultFolder();
        String name = mDestFileName;
        if (name == null || name.replace("/", "").length() == 0) {
            name = nameFromUrl(response.request().url().encodedPath());
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        File file = new File(dir, name);

        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body");
        }
        final long total = body.contentLength();
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long current = 0;
            long start = System.currentTimeMillis();
            long lastReport = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL || current == total) {
                    lastReport = now;
                    postProgress(current, total, start, now);
                }
            }
            if (total <= 0) {
                // Unknown length: report once at the end as complete.
                postProgress(current, current, start, System.currentTimeMillis());
            }
        } finally {
            out.close();
            body.close();
        }
        return file;
    }

    @Override
    public Response replayResponse(Response response, File result) {
        ResponseBody body = response.body();
        MediaType type = body != null ? body.contentType() : null;
        try {
            return response.newBuilder()
                    .body(ResponseBody.create(type, result.length(), Okio.buffer(Okio.source(result))))
                    .build();
        } catch (IOException e) {
            return response;
        }
    }

    private void postProgress(final long current, final long total, long start, long now) {
        final float progress = total > 0 ? current * 1f / total : 0f;
        long elapsed = Math.max(1, now - start);
        final long speed = current * 1000 / elapsed;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }

    private static File defaultFolder() {
        Context context = OkGo.getContext();
        File base = null;
        if (context != null) {
            base = context.getExternalCacheDir();
            if (base == null) {
                base = context.getCacheDir();
            }
        }
        if (base == null) {
            base = new File(System.getProperty("java.io.tmpdir"));
        }
        return new File(base, "download");
    }

    private static String nameFromUrl(String path) {
        String name = path;
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        return name.length() > 0 ? name : "download";
    }
}
