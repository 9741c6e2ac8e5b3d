/*
 * Stand-in for the ad service's listener (see AdView beside it): callbacks that do nothing unless
 * overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
