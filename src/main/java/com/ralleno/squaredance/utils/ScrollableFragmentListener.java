package com.ralleno.squaredance.utils;

/**
 * Receives attach and detach events of scrollable fragments, with their positions.
 */
public interface ScrollableFragmentListener {

    /**
     * Called when a scrollable fragment is attached and initialized.
     */
    void onFragmentAttached(ScrollableListener view, int position);

    /**
     * Called when a scrollable fragment is detached.
     */
    void onFragmentDetached(ScrollableListener view, int position);
}
