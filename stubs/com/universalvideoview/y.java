// Stand-in for the video view library's callback interface (not served by any registry): the
// five callbacks VideoPlay overrides; the stand-in view calls only a(boolean).
package com.universalvideoview;

import android.media.MediaPlayer;

public interface y {
  void a(boolean isFullscreen);

  void a(MediaPlayer mediaPlayer);

  void b(MediaPlayer mediaPlayer);

  void c(MediaPlayer mediaPlayer);

  void d(MediaPlayer mediaPlayer);
}
