/*
 * Handles the play button. A ready interstitial ad is shown instead of playing. Otherwise playback
 * resumes at the saved seekPosition, if there is one, and starts.
 */
package com.veldazo.videostatus.nothing;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
  final VideoPlay videoPlay;

  PlayClickListener(VideoPlay videoPlay) {
    this.videoPlay = videoPlay;
  }

  @Override
  public void onClick(View v) {
    if (videoPlay.interstitialAd.isLoaded()) {
      videoPlay.interstitialAd.show();
    } else {
      // seekPosition comes from VideoPlay.onPause or from saved state. At 0 the view is not moved
      // and playback continues from wherever it stands.
      if (videoPlay.seekPosition > 0) {
        videoPlay.videoView.seekTo(videoPlay.seekPosition);
      }
      videoPlay.videoView.start();
      videoPlay.mediaController.setTitle("Startup");
    }
  }
}
