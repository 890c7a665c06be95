// Stand-in for the ad SDK's AdRequest: ads are not rebuilt here, and no request is ever sent.
package com.google.android.gms.ads;

public final class AdRequest {

  public static final class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
