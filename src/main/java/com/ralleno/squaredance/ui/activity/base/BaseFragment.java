/*
 * Fragment version of BaseActivity's paging and dialog logic, with page state, layout and adapter
 * held per fragment. Each fetch method sets the "page" parameter from mPageIndex, posts to
 * MyConstants.API_HOST, then in the OkGo callback ends the refresh layout and adapter states and
 * reports to the OnFetchDoneDataCallback. A failed or empty load-more restores the previous page.
 * The host activity from getActivity() is the dialog's context and is what the empty-data
 * callbacks receive.
 */
package com.ralleno.squaredance.ui.activity.base;

import android.app.ProgressDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.IDialogContral;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.utils.DialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;
import okhttp3.Response;

public class BaseFragment extends SupportFragment implements IDialogContral {


    /**
     * Same values as BaseActivity's constants: fetch methods advance the page by comparing with
     * BaseActivity.STATE_LOADMORE and roll back by comparing with this class's STATE_LOADMORE, and
     * both are 2.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;
    public static final int STATE_PRESSNONE = 4;
    public static int mState;
    /**
     * Starts true and gates showing and hiding the dialog.
     */
    private boolean isVisible = true;
    public int deFaultPagetCount = 10;
    /**
     * Protected so subclasses can read or set the page that the next request sends.
     */
    protected int mPageIndex = 1;
    private TwinklingRefreshLayout mTwinklingRefresh;
    /**
     * Page in effect before the latest load-more; a failed or empty load-more copies it back into
     * mPageIndex.
     */
    private int currentLoadMoreIndex;
    /**
     * Adapter updated by the response callbacks; while it is null those updates are skipped.
     */
    private BaseQuickAdapter adapter;

    public void setBaseQuickAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTwinklingRefresh(TwinklingRefreshLayout twinklingRefresh) {
        // Registers the layout that completeRefesh finishes after each response.
        this.mTwinklingRefresh = twinklingRefresh;
    }

    protected ProgressDialog progressDialog;

    @Override
    public ProgressDialog showProgressDialog() {
        return showProgressDialog(R.string.loading);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public ProgressDialog showProgressDialog(String message) {
        // Unlike BaseActivity, there is no finishing check, and outside touches are not blocked
        // here.
        if (isVisible) {
            if (progressDialog == null) {
                // Built once with the host activity as context, then reused by later calls, which
                // only change the message.
                progressDialog = DialogUtil.getProgressDialog(getActivity(), message);
            }
            if (progressDialog != null) {
                progressDialog.setMessage(message);
                progressDialog.show();
            }
            return progressDialog;
        }
        return null;
    }

    @Override
    public ProgressDialog showProgressDialog(int resId) {
        return showProgressDialog(getString(resId));
    }

    @Override
    public void hideProgressDialog() {
        // A failed dismiss is printed and the dialog reference is kept, because the reset below is
        // skipped.
        if (isVisible && progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Unlike BaseActivity's version, both -1 and 0 from getHomeReturnTypeData count as an empty
     * list here. A load-more from page 1 moves mPageIndex to 2 and stores 1, which is restored if
     * the request fails or comes back empty.
     */
    public void getHomeNeedRefreshData(int refreshMode, MyBaseRequst requst, HashMap<String, String> mParams, OnFetchDoneDataCallback dataCallback) {

        if (refreshMode == BaseActivity.STATE_LOADMORE) {
            mPageIndex++;
            currentLoadMoreIndex = (mPageIndex - 1);
        } else {
            mPageIndex = 1;
        }
        // Overwrites "page" in the caller's map.
        mParams.put("page", mPageIndex + "");
        OkGo.post(MyConstants.API_HOST)
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network error: toast, onError callback, layout stops loading, adapter
                        // shows its load-more failure.
                        ToastUtils.showShort("网络好像出问题了，试试刷新页面或者重新联网~");
                        dataCallback.onError();
                        completeRefesh(refreshMode);
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        if (refreshMode == STATE_LOADMORE) {
                            mPageIndex = currentLoadMoreIndex;
                        }
                    }

                    @Override
                    public void onSuccess(String resultData, Call call, Response response) {
                        Logger.json(resultData);
                        completeRefesh(refreshMode);
                        completeRecyclerRefesh(refreshMode);
                        // A non-zero return code reports empty data and ends the adapter's
                        // load-more without a failure state.
                        if (requst.getReturnCode(resultData) == 0) {
                            if (requst.getHomeReturnTypeData(resultData) == -1 |
                                    requst.getHomeReturnTypeData(resultData) == 0) {//当返回的列表为空时，则显示提示空界面
                                dataCallback.onFetchEmptyData(getActivity());
                                if (refreshMode == STATE_LOADMORE) {
                                    mPageIndex = currentLoadMoreIndex;
                                }
                            } else {
                                dataCallback.onFetchDoneData(resultData);
                            }
                        } else {
                            dataCallback.onFetchEmptyData(getActivity());
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }
                });
    }

    /**
     * Same logic as getHomeNeedRefreshData in this class, including the getHomeReturnTypeData
     * emptiness test of -1 or 0.
     */
    public void getDanceNeedRefreshData(int refreshMode, MyBaseRequst requst, HashMap<String, String> mParams, OnFetchDoneDataCallback dataCallback) {

        if (refreshMode == BaseActivity.STATE_LOADMORE) {
            mPageIndex++;
            currentLoadMoreIndex = (mPageIndex - 1);
        } else {
            mPageIndex = 1;
        }
        mParams.put("page", mPageIndex + "");
        OkGo.post(MyConstants.API_HOST)
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort("网络好像出问题了，试试刷新页面或者重新联网~");
                        dataCallback.onError();
                        completeRefesh(refreshMode);
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        if (refreshMode == STATE_LOADMORE) {
                            mPageIndex = currentLoadMoreIndex;
                        }
                    }

                    @Override
                    public void onSuccess(String resultData, Call call, Response response) {
                        Logger.json(resultData);
                        completeRefesh(refreshMode);
                        completeRecyclerRefesh(refreshMode);
                        if (requst.getReturnCode(resultData) == 0) {
                            if (requst.getHomeReturnTypeData(resultData) == -1 |
                                    requst.getHomeReturnTypeData(resultData) == 0) {//当返回的列表为空时，则显示提示空界面
                                dataCallback.onFetchEmptyData(getActivity());
                                if (refreshMode == STATE_LOADMORE) {
                                    mPageIndex = currentLoadMoreIndex;
                                }

                            } else {
                                dataCallback.onFetchDoneData(resultData);
                            }
                        } else {
                            dataCallback.onFetchEmptyData(getActivity());
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }
                });
    }

    /**
     * Dismisses the progress dialog on success and on error. On a non-zero return code it reports
     * empty data, ends load-more on the adapter and rolls back a load-more page.
     */
    public void getNeedRefreshData(int refreshMode, MyBaseRequst requst, HashMap<String, String> mParams, OnFetchDoneDataCallback dataCallback) {

        // On a load-more from page 4, mPageIndex becomes 5 and 4 is stored; an error, an empty
        // list or a non-zero return code restores 4.
        if (refreshMode == BaseActivity.STATE_LOADMORE) {
            mPageIndex++;
            currentLoadMoreIndex = (mPageIndex - 1);
        } else {
            mPageIndex = 1;
        }
        mParams.put("page", mPageIndex + "");
        OkGo.post(MyConstants.API_HOST)
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showShort("网络好像出问题了，试试刷新页面或者重新联网~");
                        dataCallback.onError();
                        completeRefesh(refreshMode);
                        if (adapter != null) {
                            adapter.loadMoreFail();
                        }
                        if (refreshMode == STATE_LOADMORE) {
                            mPageIndex = currentLoadMoreIndex;
                        }
                        hideProgressDialog();
                    }

                    @Override
                    public void onSuccess(String resultData, Call call, Response response) {
                        hideProgressDialog();
                        Logger.json(resultData);
                        completeRefesh(refreshMode);
                        completeRecyclerRefesh(refreshMode);
                        if (requst.getReturnCode(resultData) == 0) {
                            // An empty list is one where getReturnTypeData gives -1 or 0; any
                            // other value hands the raw response to onFetchDoneData.
                            if (requst.getReturnTypeData(resultData) == -1 | requst.getReturnTypeData(resultData) == 0) {//当返回的列表为空时，则显示提示空界面
                                dataCallback.onFetchEmptyData(getActivity());
                                if (refreshMode == STATE_LOADMORE) {
                                    mPageIndex = currentLoadMoreIndex;
                                }
                            } else {
                                dataCallback.onFetchDoneData(resultData);
                            }
                        } else {
                            dataCallback.onFetchEmptyData(getActivity());
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                            if (refreshMode == STATE_LOADMORE) {
                                mPageIndex = currentLoadMoreIndex;
                            }
                        }
                    }
                });
    }


    /****
     * 完成刷新
     *
     */
    public void completeRefesh(int refreshMode) {
        if (mTwinklingRefresh != null) {
            // A refresh finishes the pull-down state; every other mode finishes the layout's
            // load-more.
            if (refreshMode == STATE_REFRESH) {
                mTwinklingRefresh.finishRefreshing();
            } else {
                mTwinklingRefresh.finishLoadmore();
            }
        }
    }

    /****
     * 完成刷新
     *
     */
    public void completeRecyclerRefesh(int refreshMode) {

        if (adapter != null) {

            // Only a load-more marks the adapter's load-more complete; a refresh leaves it
            // unchanged, unlike BaseActivity, where both modes complete it.
            if (refreshMode == STATE_LOADMORE) {
                adapter.loadMoreComplete();
            }
        }
    }
}
