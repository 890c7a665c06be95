/*
 * Ad callbacks for StartupActivity that ignore both a loaded ad and a failed load; neither one
 * changes any state.
 */
package com.veldazo.videostatus.nothing;

import com.google.android.gms.ads.AdListener;

class StartupAdListener extends AdListener {
    final StartupActivity activity;

    StartupAdListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

}
