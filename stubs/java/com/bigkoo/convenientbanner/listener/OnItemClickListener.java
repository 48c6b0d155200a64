/*
 * Stand-in for ConvenientBanner 2.0.5 (com.bigkoo.convenientbanner), written for this app.
 * Reports a tap on a banner page with the page's position.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
