// Stand-in for the video view library's UniversalMediaController (not served by any registry):
// it shows the title, and a click on it toggles fullscreen and tells the video view's callback.
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class UniversalMediaController extends FrameLayout implements View.OnClickListener {
  UniversalVideoView videoView;
  private final TextView title;
  private boolean fullscreen;

  public UniversalMediaController(Context context, AttributeSet attrs) {
    super(context, attrs);
    title = new TextView(context);
    addView(title);
    setOnClickListener(this);
  }

  public void setTitle(String text) {
    title.setText(text);
  }

  @Override
  public void onClick(View v) {
    fullscreen = !fullscreen;
    if (videoView != null && videoView.callback != null) {
      videoView.callback.onScaleChange(fullscreen);
    }
  }
}
