/*
 * Stand-in for OkGo 2.x (com.lzy.okgo), written for this app: a request with a body. Without
 * files the fields are sent url-encoded; with files as multipart/form-data. Upload progress is
 * reported to the callback while the body is written.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    /** Shortest time between two progress reports, in milliseconds. */
    private static final long PROGRESS_INTERVAL = 100;

    private List<FilePart> mFiles = new ArrayList<FilePart>();

    public BaseBodyRequest(String url) {
        super(url);
    }

    public R params(String key, File file) {
        return params(key, file, file != null ? file.getName() : null);
    }

    /**
     * Adds a file part sent under the given field and file name.
     */
    @SuppressWarnings("unchecked")
    public R params(String key, File file, String fileName) {
        if (key != null && file != null) {
            mFiles.add(new FilePart(key, file, fileName != null ? fileName : file.getName()));
        }
        return (R) this;
    }

    @Override
    protected Request buildRequest(AbsCallback<?> callback) {
        RequestBody body;
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : mParams.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : mParams.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (FilePart part : mFiles) {
                String type = URLConnection.guessContentTypeFromName(part.fileName);
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(part.key, part.fileName, RequestBody.create(mediaType, part.file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(mUrl).post(new ProgressBody(body, callback)).build();
    }

    private static class FilePart {
        final String key;
        final File file;
        final String fileName;

        FilePart(String key, File file, String fileName) {
            this.key = key;
            this.file = file;
            this.fileName = fileName;
        }
    }

    /**
     * Wraps a body and counts the bytes written, posting upProgress to the main thread.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody mDelegate;
        private final AbsCallback<?> mCallback;

        ProgressBody(RequestBody delegate, AbsCallback<?> callback) {
            mDelegate = delegate;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            Sink counting = new ForwardingSink(sink) {
                private long mWritten;
                private long mLastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    long now = System.currentTimeMillis();
                    if (now - mLastReport >= PROGRESS_INTERVAL || mWritten == total) {
                        mLastReport = now;
                        report(mWritten, total, start, now);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            mDelegate.writeTo(buffered);
            buffered.flush();
        }

        private void report(final long current, final long total, long start, long now) {
            final float progress = total > 0 ? current * 1f / total : 0f;
            final long speed = current * 1000 / Math.max(1, now - start);
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    mCallback.upProgress(current, total, progress, speed);
                }
            });
        }
    }
}
