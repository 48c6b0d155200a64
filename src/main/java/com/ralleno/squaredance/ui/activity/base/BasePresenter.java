package com.ralleno.squaredance.ui.activity.base;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters of BaseMvpActivity screens. The screen attaches itself as the view in
 * onCreate and detaches in onDestroy; the view is held weakly, so a presenter whose request
 * answers late does not keep a closed screen alive.
 *
 * @param <V> the view interface the screen implements
 */
public abstract class BasePresenter<V> {
    /**
     * The screen this presenter works for; used for system services, dialogs and finish().
     */
    protected BaseMvpActivity mContext;
    private WeakReference<V> mViewRef;

    public BasePresenter(BaseMvpActivity context) {
        this.mContext = context;
    }

    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        mContext = null;
    }

    /**
     * The attached view, or null once the screen is gone.
     */
    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }
}
