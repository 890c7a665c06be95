/*
 * VideoPlay.postResize posts this to the video container so it runs after layout, when the
 * container has a real width. It sets a 16:9 height and stores it in videoHeight for leaving
 * fullscreen. In debug mode it also sets the video path, then it focuses the view.
 */
package com.veldazo.videostatus.nothing;

import android.view.ViewGroup;

class VideoLayoutRunnable implements Runnable {
  final VideoPlay videoPlay;

  VideoLayoutRunnable(VideoPlay videoPlay) {
    this.videoPlay = videoPlay;
  }

  @Override
  public void run() {
    int width = videoPlay.videoLayout.getWidth();
    // Height for a 16:9 frame at the current width
    videoPlay.videoHeight = (int) (width * 405.0f / 720.0f);
    ViewGroup.LayoutParams lp = videoPlay.videoLayout.getLayoutParams();
    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    lp.height = videoPlay.videoHeight;
    videoPlay.videoLayout.setLayoutParams(lp);
    if (MainActivity.debugMode) {
      // The same flag guards reading videoUrl from the intent in VideoPlay.onCreate.
      videoPlay.videoView.setVideoPath(videoPlay.videoUrl);
    }
    videoPlay.videoView.requestFocus();
  }
}
