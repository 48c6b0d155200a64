/*
 * Base class for screens that keeps a shared, static registry of live activities plus a reference
 * to the top one, shows one reused progress dialog, and runs paged POST requests to
 * MyConstants.API_HOST. Each fetch method writes the "page" parameter from mPageIndex, which is
 * reset to 1 on a refresh and advanced on a load-more. The OkGo callback then ends the loading
 * states of the registered TwinklingRefreshLayout and BaseQuickAdapter and passes the result to
 * the OnFetchDoneDataCallback. A failed or empty load-more puts the page number back. Subclasses
 * register the layout and adapter through the setters before fetching; while either is null, its
 * UI steps are skipped.
 */
package com.ralleno.squaredance.ui.activity.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.R;
import com.ralleno.squaredance.model.request.MyBaseRequst;
import com.ralleno.squaredance.model.server.IDialogContral;
import com.ralleno.squaredance.model.server.OnFetchDoneDataCallback;
import com.ralleno.squaredance.utils.ActivityLifeCallbackManager;
import com.ralleno.squaredance.utils.DialogUtil;
import com.ralleno.squaredance.utils.ToastUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import okhttp3.Call;
import okhttp3.Response;

/**
 * BaseActivity
 */
public class BaseActivity extends SupportActivity implements IDialogContral {

    /**
     * Layout finished by completeRefesh after every response; null skips that step.
     */
    private TwinklingRefreshLayout mTwinklingRefresh;
    /**
     * Adapter whose load-more state is updated on responses; null skips all adapter calls.
     */
    private BaseQuickAdapter adapter;
    /**
     * Page in effect before the latest load-more, kept for rollback: advancing mPageIndex from 3
     * to 4 stores 3 here.
     */
    private int currentLoadMoreIndex;
    /**
     * One dialog reused across showProgressDialog calls; hideProgressDialog clears it so the next
     * show builds a new one.
     */
    protected ProgressDialog progressDialog;
    /**
     * Static and shared by every instance: the activity most recently created or resumed, read by
     * getTopActivity and getUIHandler.
     */
    private static BaseActivity sTopActivity;
    /**
     * Every created and not yet destroyed BaseActivity, in creation order; every access here
     * synchronizes on the list itself.
     */
    public static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();
    /**
     * Set true in onCreate and checked before the dialog is shown or hidden.
     */
    protected boolean isVisible = false;
    /**
     * Refresh modes passed as refreshMode; this class tests only STATE_REFRESH and STATE_LOADMORE,
     * so any other value resets the page like a refresh but finishes the layout's load-more.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;
    public static final int STATE_PRESSNONE = 4;
    public static int mState;
    /**
     * Page sent as "page" in the request, starting at 1.
     */
    private int mPageIndex = 1;
    private int mPageSize = 10;


    public TwinklingRefreshLayout getTwinklingRefresh() {
        return mTwinklingRefresh;
    }

    /**
     * Registers the layout that completeRefesh finishes after each response.
     */
    public void setTwinklingRefresh(TwinklingRefreshLayout twinklingRefresh) {
        this.mTwinklingRefresh = twinklingRefresh;
    }

    /**
     * 获取顶层activity
     *
     * @return 顶层activity的引用
     */
    public static BaseActivity getTopActivity() {
        // Null before any BaseActivity is created and after the last listed one is destroyed, so
        // callers must check it.
        return sTopActivity;
    }

    /**
     * Registers the adapter that the response callbacks mark as loaded, failed or ended.
     */
    public void setBaseQuickAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate, while no content view exists yet, because Android
        // rejects window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        // A new activity becomes the top one at once, before it is resumed.
        sTopActivity = this;
        ActivityLifeCallbackManager.getInstance().addActivity(this);
        // Locked because the list is static and killAll and onDestroy read or change it too.
        synchronized (mActivities) {
            mActivities.add(this);
        }
        isVisible = true;
    }

    @Override
    public ProgressDialog showProgressDialog() {
        // Uses the R.string.loading text as the message.
        return showProgressDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showProgressDialog(String message) {
        // Nothing is shown while the activity is finishing, and null is returned then, so callers
        // must handle a null dialog.
        if (isVisible && !isFinishing()) {
            // The dialog is built only once; later calls reuse it and only replace the message.
            if (progressDialog == null) {
                progressDialog = DialogUtil.getProgressDialog(this, message);
                progressDialog.setCanceledOnTouchOutside(false);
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
        // If dismiss throws, the exception is printed and the field keeps its dialog, because the
        // reset below is skipped.
        if (isVisible && progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this activity makes it the top one again.
        sTopActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityLifeCallbackManager.getInstance().removeActivity(this);
        synchronized (mActivities) {
            mActivities.remove(this);
            // When the top activity goes away, the last activity left in the list takes its place:
            // with A, B and C listed and C destroyed, B becomes top.
            if (sTopActivity == this) {
                sTopActivity = mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
            }
        }
    }

    public void killAll() {
        // The list is copied under the lock so that removals made while activities finish cannot
        // disturb the loop below.
        List<BaseActivity> copy;
        synchronized (mActivities) {
            copy = new LinkedList<BaseActivity>(mActivities);
        }
        for (BaseActivity activity : copy) {
            activity.finish();
        }
        // Ends the whole app process after asking every listed activity to finish.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Paged fetch whose emptiness test is getHomeReturnTypeData returning -1 or 0. On a load-more
     * from page 2, mPageIndex becomes 3 and currentLoadMoreIndex 2; a network error or an empty
     * list sets it back to 2, so the next load-more asks for page 3 again.
     */
    public void getDanceNeedRefreshData(int refreshMode, MyBaseRequst requst, HashMap<String, String> mParams, OnFetchDoneDataCallback dataCallback) {

        if (refreshMode == BaseActivity.STATE_LOADMORE) {
            mPageIndex++;
            currentLoadMoreIndex = (mPageIndex - 1);
        } else {
            mPageIndex = 1;
        }
        // Writes into the caller's map, replacing any earlier "page" entry.
        mParams.put("page", mPageIndex + "");
        OkGo.post(MyConstants.API_HOST)
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error the user gets a toast, the callback gets onError, the
                        // layout stops loading and the adapter shows its load-more failure.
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
                        // Return code 0 takes the data path; any other code reports empty data and
                        // tells the adapter that load-more has ended.
                        if (requst.getReturnCode(resultData) == 0) {
                            if (requst.getHomeReturnTypeData(resultData) == -1
                                    | requst.getHomeReturnTypeData(resultData) == 0) {//当返回的列表为空时，则显示提示空界面
                                dataCallback.onFetchEmptyData(getParent());
                                if (refreshMode == BaseActivity.STATE_LOADMORE) {
                                    mPageIndex = currentLoadMoreIndex;
                                }
                            } else {
                                dataCallback.onFetchDoneData(resultData);
                            }
                        } else {
                            dataCallback.onFetchEmptyData(getParent());
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }
                });
    }


    /**
     * Same flow as getDanceNeedRefreshData, but it accepts any Map, tests emptiness with
     * getReturnTypeData, and hides the progress dialog on a network error.
     */
    public void getNeedRefreshData(int refreshMode, MyBaseRequst requst, Map<String, String> mParams, OnFetchDoneDataCallback dataCallback) {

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
                        // The dialog is hidden only on this error path; after a successful
                        // response it stays open until the caller hides it.
                        hideProgressDialog();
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
                            if (requst.getReturnTypeData(resultData) == -1 | requst.getReturnTypeData(resultData) == 0) {//当返回的列表为空时，则显示提示空界面
                                dataCallback.onFetchEmptyData(getParent());
                                if (refreshMode == BaseActivity.STATE_LOADMORE) {
                                    mPageIndex = currentLoadMoreIndex;
                                }
                            } else {
                                dataCallback.onFetchDoneData(resultData);
                            }
                        } else {
                            dataCallback.onFetchEmptyData(getParent());
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }
                });
    }


    /**
     * Differs from getDanceNeedRefreshData only in its emptiness test: just -1 from
     * getHomeReturnTypeData counts as empty, so a 0 result goes to onFetchDoneData.
     */
    public void getHomeNeedRefreshData(int refreshMode, MyBaseRequst requst, HashMap<String, String> mParams, OnFetchDoneDataCallback dataCallback) {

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
                            if (requst.getHomeReturnTypeData(resultData) == -1) {//当返回的列表为空时，则显示提示空界面
                                dataCallback.onFetchEmptyData(getParent());
                                if (refreshMode == BaseActivity.STATE_LOADMORE) {
                                    mPageIndex = currentLoadMoreIndex;
                                }
                            } else {
                                dataCallback.onFetchDoneData(resultData);
                            }
                        } else {
                            dataCallback.onFetchEmptyData(getParent());
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }
                });
    }


    /**
     * Same flow as getDanceNeedRefreshData, with getGiftReturnTypeData deciding whether the list
     * is empty (-1 or 0).
     */
    public void getGiftRefreshData(int refreshMode, MyBaseRequst requst, HashMap<String, String> mParams, OnFetchDoneDataCallback dataCallback) {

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
                            if (requst.getGiftReturnTypeData(resultData) == -1
                                    | requst.getGiftReturnTypeData(resultData) == 0) {//当返回的列表为空时，则显示提示空界面
                                dataCallback.onFetchEmptyData(getParent());
                                if (refreshMode == BaseActivity.STATE_LOADMORE) {
                                    mPageIndex = currentLoadMoreIndex;
                                }
                            } else {
                                dataCallback.onFetchDoneData(resultData);
                            }
                        } else {
                            dataCallback.onFetchEmptyData(getParent());
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    }
                });
    }

    /**
     * 返回UI线程处理器
     *
     * @return 返回UI线程处理器
     */
    public static Handler getUIHandler() {
        // Uses the fallback when no BaseActivity is alive. The decor view has no handler
        // until it is attached to a window. The fallback Handler binds to the calling thread's
        // looper, so it posts to the UI thread only when called from it.
        Handler handler = sTopActivity == null ? null : sTopActivity.getWindow().getDecorView().getHandler();
        if (null == handler) {
            handler = new Handler();
        }
        return handler;
    }

    /****
     * 完成刷新
     *
     */
    public void completeRefesh(int refreshMode) {
        // A refresh finishes the pull-down state; every other mode, including STATE_NONE, finishes
        // the layout's load-more instead.
        if (mTwinklingRefresh != null) {
            if (refreshMode == STATE_REFRESH) {
                mTwinklingRefresh.finishRefreshing();
            } else {
                mTwinklingRefresh.finishLoadmore();
            }
        }
    }

    /****
     * 完成刷新
     */
    public void completeRecyclerRefesh(int refreshMode) {

        if (adapter != null) {
            // A refresh or a load-more marks the adapter's load-more as complete.
            if (refreshMode == STATE_REFRESH || refreshMode == STATE_LOADMORE) {
                adapter.loadMoreComplete();
            }
        }
    }
}
