// Stand-in for ShareSDK, written for this app. No WeChat, QQ or Weibo client can be reached from
// this build, so share() never reports success: it answers the listener's onError with
// ACTION_SHARE and says that the client is not installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One share target, named by the NAME constant of its platform class.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private Context mContext;
    private String mName;
    private PlatformActionListener mListener;

    Platform(Context context, String name) {
        mContext = context;
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /**
     * Reports the failure through the listener, on the calling thread.
     */
    public void share(ShareParams params) {
        if (mListener == null) {
            return;
        }
        String message = mContext == null
                ? "ShareSDK was not initialised; " + mName + " is not available"
                : mName + " client is not installed or not reachable from this build; nothing was shared";
        mListener.onError(this, ACTION_SHARE, new Throwable(message));
    }

    /**
     * What to share. The values are only kept; nothing here sends them anywhere.
     */
    public static class ShareParams {
        private int mShareType;
        private int mContentType;
        private String mTitle;
        private String mText;
        private String mImageUrl;
        private Bitmap mImageData;
        private String mUrl;

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public void setContentType(int contentType) {
            mContentType = contentType;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public void setUrl(String url) {
            mUrl = url;
        }
    }
}
