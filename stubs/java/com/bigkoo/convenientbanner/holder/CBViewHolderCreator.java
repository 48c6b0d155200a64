/*
 * Stand-in for ConvenientBanner 2.0.5 (com.bigkoo.convenientbanner), written for this app.
 * CBViewHolderCreator makes one Holder per banner page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {

    H createHolder();
}
