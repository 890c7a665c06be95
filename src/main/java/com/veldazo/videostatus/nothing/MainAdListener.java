/*
 * Shows MainActivity's interstitial ad as soon as it finishes loading. A failed load is ignored,
 * so no ad is shown then.
 */
package com.veldazo.videostatus.nothing;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
  final MainActivity activity;

  MainAdListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded() {
    activity.interstitialAd.show();
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
  }
}
