/*
 * Receives the end-of-playback callback from VideoPlay's video view and only logs it. Playback
 * state and the activity are left as they are.
 */
package com.veldazo.videostatus.nothing;

import android.media.MediaPlayer;
import android.util.Log;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
  final VideoPlay videoPlay;

  VideoCompletionListener(VideoPlay videoPlay) {
    this.videoPlay = videoPlay;
  }

  @Override
  public void onCompletion(MediaPlayer player) {
    Log.d("MainActivity", "onCompletion ");
  }
}
