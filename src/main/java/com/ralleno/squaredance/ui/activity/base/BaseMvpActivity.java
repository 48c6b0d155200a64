package com.ralleno.squaredance.ui.activity.base;

import android.os.Bundle;

/**
 * Base of the screens split into a view (the activity, implementing V) and a presenter that holds
 * their logic. The presenter is made by createPresenter and attached in onCreate, and detached in
 * onDestroy.
 *
 * @param <V> the view interface this activity implements
 * @param <T> the presenter
 */
public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity {
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The subclass implements V.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        // A presenter may finish the screen while its waiting dialog is still up.
        hideProgressDialog();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Makes this screen's presenter.
     */
    protected abstract T createPresenter();

    /**
     * Shows the shared progress dialog with message, while a presenter's request runs. It goes
     * away with hideProgressDialog, or at the latest in onDestroy.
     */
    public void showWaitingDialog(String message) {
        showProgressDialog(message);
    }
}
