/*
 * Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), written for this app.
 * SupportFragment is a support Fragment that knows when the user can see it: onSupportVisible
 * and onSupportInvisible follow resume/pause, show/hide and the ViewPager's user-visible hint
 * (a child is visible only while its parent is), and onLazyInitView runs once, the first time
 * the fragment becomes visible. It also loads and switches child fragments.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class SupportFragment extends Fragment {

    protected FragmentActivity _mActivity;

    private boolean mIsSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsSupportVisible && shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    /** Called once, the first time the fragment becomes visible (its view exists by then). */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    /** The fragment has become visible to the user. */
    public void onSupportVisible() {
    }

    /** The fragment is no longer visible to the user. */
    public void onSupportInvisible() {
    }

    /**
     * The back key, offered to the visible fragment before the activity handles it.
     *
     * @return true if the fragment consumed it
     */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Result hook of Fragmentation's start-for-result; nothing here delivers results. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /**
     * Adds the fragments as children into the container (each tagged with its class name) and
     * hides all but the one at showPosition.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            SupportFragment fragment = toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows one fragment and hides another of the same fragment manager. */
    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager manager = showFragment.getFragmentManager();
        if (manager == null) {
            manager = getChildFragmentManager();
        }
        FragmentTransaction transaction = manager.beginTransaction().show(showFragment);
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** The child fragment of that class loaded by loadMultipleRootFragment, or null. */
    @SuppressWarnings("unchecked")
    public <T extends SupportFragment> T findChildFragment(Class<T> fragmentClass) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment child : fragments) {
                if (fragmentClass.isInstance(child)) {
                    return (T) child;
                }
            }
            return null;
        }
        return (T) fragment;
    }

    // ---------------------------------------------------------------- visibility

    private void updateVisibility() {
        if (!isResumed()) {
            return;
        }
        boolean visible = shouldBeVisible();
        if (visible != mIsSupportVisible) {
            dispatchSupportVisible(visible);
        }
    }

    private boolean shouldBeVisible() {
        if (!isAdded() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mIsSupportVisible;
        }
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatchSupportVisible(boolean visible) {
        mIsSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // Children follow their parent.
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }

    /**
     * Offers the back key to the last visible SupportFragment of the manager, its children first.
     */
    static boolean dispatchBackPressed(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && ((SupportFragment) fragment).mIsSupportVisible) {
                SupportFragment top = (SupportFragment) fragment;
                if (dispatchBackPressed(top.getChildFragmentManager())) {
                    return true;
                }
                return top.onBackPressedSupport();
            }
        }
        return false;
    }
}
