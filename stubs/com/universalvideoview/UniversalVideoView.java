// Stand-in for the video view library's UniversalVideoView (not served by any registry): on
// android.widget.VideoView, which does the playing, plus the media controller and callback hooks
// that VideoPlay uses. Its callback interface holds the five callbacks VideoPlay overrides; the
// stand-in calls only onScaleChange.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
  VideoViewCallback callback;

  public UniversalVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setMediaController(UniversalMediaController controller) {
    controller.videoView = this;
  }

  public void setVideoViewCallback(VideoViewCallback callback) {
    this.callback = callback;
  }

  public interface VideoViewCallback {
    void onScaleChange(boolean isFullscreen);

    void onPause(MediaPlayer mediaPlayer);

    void onStart(MediaPlayer mediaPlayer);

    void onBufferingStart(MediaPlayer mediaPlayer);

    void onBufferingEnd(MediaPlayer mediaPlayer);
  }
}
