// Stand-in for the ad SDK's AdListener: the ad stand-ins never fill, so nothing calls it.
package com.google.android.gms.ads;

public class AdListener {
  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(int errorCode) {
  }
}
