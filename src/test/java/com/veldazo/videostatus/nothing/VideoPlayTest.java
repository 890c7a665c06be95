/*
 * Opens VideoPlay the way the video list does, then checks the name label, the layout size,
 * playback and resume across pause and recreation, the fullscreen toggle, and Back to the same
 * category. It also checks the download flow through DownloadManager and the
 * DownloadProgressRunnable polling loop, which ends on success, failure or removal.
 */
package com.veldazo.videostatus.nothing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
  static final String URL = "http://localhost/videos/dog.mp4";

  // Opens VideoPlay as a tap on the video list does.
  static ActivityController<VideoPlay> open() {
    MainActivity.debugMode = true;
    // The extras use the keys that the video list sends, spelled as the app reads them.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlay.class)
        .putExtra("videourl", URL).putExtra("videonanme", "Funny Dog")
        .putExtra("position", 1).putExtra("catagory", 5);
    ActivityController<VideoPlay> controller = Robolectric.buildActivity(VideoPlay.class, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller;
  }

  @Test
  public void showsTheNameSizesTheLayoutAndPlaysTheUrl() {
    VideoPlay play = open().get();

    assertEquals("Funny Dog", ((TextView) play.findViewById(R.id.videoNameText)).getText().toString());
    assertTrue(play.videoLayout.getWidth() > 0);
    // The layout height is its width times 405/720 in integer arithmetic. For example, a width of
    // 1080 gives 437400 / 720 = 607.
    assertEquals(play.videoLayout.getWidth() * 405 / 720, play.videoLayout.getLayoutParams().height);
    ShadowVideoView video = shadowOf(play.videoView);
    assertEquals(URL, video.getVideoPath());
    assertTrue(play.videoView.isPlaying());
  }

  @Test
  public void playResumesFromThePausedPositionAlsoInARestoredInstance() {
    ActivityController<VideoPlay> controller = open();
    // Seeks to 4200 ms and pauses. After resume, tapping start must continue from 4200 ms.
    controller.get().videoView.seekTo(4200);
    controller.pause();
    assertFalse(controller.get().videoView.isPlaying());
    controller.resume().get().findViewById(R.id.start).performClick();
    assertEquals(4200, controller.get().videoView.getCurrentPosition());
    assertTrue(controller.get().videoView.isPlaying());

    // Saved and restored, as on a rotation: the new instance plays on from the same position.
    VideoPlay play = controller.recreate().get();
    assertEquals(4200, play.videoView.getCurrentPosition());
    assertTrue(play.videoView.isPlaying());
  }

  @Test
  public void fullscreenToggleFillsTheScreenAndBack() {
    VideoPlay play = open().get();
    // The normal height is kept so the second toggle can be checked against it.
    int height = play.videoLayout.getLayoutParams().height;

    // The first tap fills the screen and hides the bottom layout and the action bar, and the
    // second tap restores all three.
    play.mediaController.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, play.videoLayout.getLayoutParams().height);
    assertEquals(View.GONE, play.bottomLayout.getVisibility());
    assertFalse(play.getSupportActionBar().isShowing());

    play.mediaController.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(height, play.videoLayout.getLayoutParams().height);
    assertEquals(View.VISIBLE, play.bottomLayout.getVisibility());
    assertTrue(play.getSupportActionBar().isShowing());
  }

  @Test
  public void backReturnsToTheSameCategory() {
    VideoPlay play = open().get();
    // Back returns to MainActivity with the category from the incoming intent, 5, and finishes.
    play.onBackPressed();

    Intent next = shadowOf(play).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(5, next.getIntExtra("catagory", -1));
    assertTrue(play.isFinishing());
  }

  @Test
  public void downloadQueuesTheVideoAndClosesTheDialogOnSuccess() throws Exception {
    VideoPlay play = open().get();
    play.findViewById(R.id.downloadVideo).performClick();

    ShadowDownloadManager downloads = shadowOf(
        (DownloadManager) play.getSystemService(Context.DOWNLOAD_SERVICE));
    DownloadManager.Request request = downloads.getRequest(play.downloadId);
    assertEquals(URL, shadowOf(request).getUri().toString());
    String storage = Environment.getExternalStorageDirectory().getPath();
    // The file lands in a VideoStatus directory under external storage, named with a stamp of
    // eight and six digits followed by "video.mp4". LegacyStorageDownloadRequest lets this
    // non-standard directory pass in the host.
    assertTrue(shadowOf(request).getDestination().getPath()
        .matches(Pattern.quote(storage) + "/VideoStatus/\\d{8}_\\d{6}video\\.mp4"));
    assertTrue(play.progressDialog.isShowing());

    // The polling thread posts each pass's progress to the dialog until the download succeeds.
    // (The host's download cursor reports the bytes so far as 0 to getInt.)
    shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
    // The loop waits at most 250 × 20 ms = 5 s for the polling thread to close the dialog. Idling
    // the looper runs the updates that the thread posted.
    for (int i = 0; i < 250 && play.progressDialog.isShowing(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertFalse(play.progressDialog.isShowing());
    // The last message shows the stamp, a newline and 0.0 MB, because the host's cursor reports 0
    // bytes.
    assertTrue(shadowOf(play.progressDialog).getMessage().toString().matches("\\d{8}_\\d{6}\n0.0 MB"));
  }

  @Test
  public void pollingEndsWhenTheDownloadFailsOrIsRemoved() throws Exception {
    VideoPlay play = open().get();
    play.findViewById(R.id.downloadVideo).performClick();
    shadowOf(shadowOf(play.downloadManager).getRequest(play.downloadId))
        .setStatus(DownloadManager.STATUS_FAILED);
    // The runnable runs on its own daemon thread, so if the loop never ends it cannot hang the
    // run. The join then checks that a failed status ends it within 5 s.
    Thread poll = new Thread(new DownloadProgressRunnable(play));
    poll.setDaemon(true);
    poll.start();
    poll.join(5000);
    assertFalse(poll.isAlive());

    // A cancelled download has no row left to read.
    play.downloadManager.remove(play.downloadId);
    // This runs on the test thread, so the test passes only if the runnable returns without
    // throwing once the download's row is gone.
    new DownloadProgressRunnable(play).run();
  }
}
