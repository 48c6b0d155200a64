/*
 * Stands in for the device camera that the QR scanners (CaptureActivity and its subclasses) read
 * preview frames from. No hardware is touched: a run or a test puts frames in with putFrame (NV21
 * or plain luminance bytes, as a camera preview gives them) or putBitmap, and the open source hands
 * them out, one per request and in the order they were put in, to the scanner's preview callback.
 * With no frame queued a request waits until the next frame is put in; with none ever put in the
 * scanner simply sees nothing.
 */
package cameraframes;

import android.graphics.Bitmap;

import java.util.LinkedList;

public class CameraFrameSource {

    /**
     * Receives one preview frame: NV21 bytes (the first width * height bytes are the luminance
     * plane, which is all a QR decoder reads).
     */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    /** The frames a run or test has put in and no scanner has taken yet. */
    private static final LinkedList<Frame> sFrames = new LinkedList<Frame>();
    /** The source that is open now; like a real camera only one is open at a time. */
    private static CameraFrameSource sOpen;

    /** A request made while no frame was queued; the next putFrame answers it. */
    private PreviewCallback mPending;
    private boolean mPreviewing;

    private CameraFrameSource() {
    }

    /**
     * Opens the camera. A source still open from an earlier screen is released first, so its
     * waiting request gets no frame.
     */
    public static CameraFrameSource open() {
        synchronized (sFrames) {
            if (sOpen != null) {
                sOpen.releaseLocked();
            }
            sOpen = new CameraFrameSource();
            return sOpen;
        }
    }

    /**
     * Queues a frame for the scanner, as the camera would deliver it. If the open source is
     * previewing and waits for a frame, the frame goes to its callback at once, on this thread.
     */
    public static void putFrame(byte[] data, int width, int height) {
        PreviewCallback callback = null;
        Frame frame = new Frame(data, width, height);
        synchronized (sFrames) {
            if (sOpen != null && sOpen.mPreviewing && sOpen.mPending != null) {
                callback = sOpen.mPending;
                sOpen.mPending = null;
            } else {
                sFrames.add(frame);
            }
        }
        if (callback != null) {
            callback.onPreviewFrame(frame.data, frame.width, frame.height);
        }
    }

    /**
     * Queues a picture as a frame: its pixels become the NV21 bytes a camera would give for it
     * (luminance from the colours, neutral chroma).
     */
    public static void putBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] nv21 = new byte[width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2)];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff;
            int g = (pixels[i] >> 8) & 0xff;
            int b = pixels[i] & 0xff;
            nv21[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
        }
        for (int i = width * height; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        putFrame(nv21, width, height);
    }

    /** Drops the frames that no scanner has taken. */
    public static void clearFrames() {
        synchronized (sFrames) {
            sFrames.clear();
        }
    }

    public void startPreview() {
        synchronized (sFrames) {
            mPreviewing = true;
        }
    }

    /** Stops the preview; a request that waits for a frame is dropped. */
    public void stopPreview() {
        synchronized (sFrames) {
            mPreviewing = false;
            mPending = null;
        }
    }

    public void release() {
        synchronized (sFrames) {
            releaseLocked();
        }
    }

    private void releaseLocked() {
        mPreviewing = false;
        mPending = null;
        if (sOpen == this) {
            sOpen = null;
        }
    }

    /**
     * Asks for the next preview frame (one shot). A queued frame is handed to the callback at once
     * on this thread; otherwise the callback waits for the next putFrame. A source that is not
     * previewing, or has been released, delivers nothing.
     */
    public void requestPreviewFrame(PreviewCallback callback) {
        Frame frame = null;
        synchronized (sFrames) {
            if (!mPreviewing || sOpen != this) {
                return;
            }
            if (sFrames.isEmpty()) {
                mPending = callback;
            } else {
                frame = sFrames.removeFirst();
            }
        }
        if (frame != null) {
            callback.onPreviewFrame(frame.data, frame.width, frame.height);
        }
    }

    private static class Frame {
        final byte[] data;
        final int width;
        final int height;

        Frame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }
}
