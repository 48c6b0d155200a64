/*
 * Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), written for this app.
 * SupportActivity is an AppCompatActivity that loads a root SupportFragment into a container
 * and routes the back key through onBackPressedSupport: the visible fragment may consume it,
 * otherwise the back stack is popped, or the activity finishes when the stack is empty.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    private FragmentAnimator mFragmentAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentAnimator = onCreateFragmentAnimator();
    }

    /**
     * The animator for fragment transitions of this activity; subclasses may override it.
     */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * Adds the fragment to the container (tagged with its class name), without back stack entry.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * The back key: first offered to the visible fragment (and its children); if none consumes
     * it, the back stack is popped, or the activity finishes.
     */
    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        if (SupportFragment.dispatchBackPressed(manager)) {
            return;
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            finish();
        }
    }
}
