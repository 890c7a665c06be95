// Stand-in for the video view library's UniversalVideoView (not served by any registry): the
// members VideoPlay calls, handed on to android.widget.VideoView, which does the playing.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
  y callback;

  public UniversalVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void a() {
    start();
  }

  public void b() {
    pause();
  }

  public boolean c() {
    return isPlaying();
  }

  public void a(int msec) {
    seekTo(msec);
  }

  public void setMediaController(UniversalMediaController controller) {
    controller.videoView = this;
  }

  public void setVideoViewCallback(y callback) {
    this.callback = callback;
  }
}
