/*
 * Shows VideoPlay's interstitial ad as soon as it loads, over the video, without any user action.
 * A failed load is ignored.
 */
package com.veldazo.videostatus.nothing;

import com.google.android.gms.ads.AdListener;

class VideoPlayAdListener extends AdListener {
  final VideoPlay videoPlay;

  VideoPlayAdListener(VideoPlay v) {
    videoPlay = v;
  }

  @Override
  public void onAdLoaded() {
    videoPlay.interstitialAd.show();
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
  }
}
