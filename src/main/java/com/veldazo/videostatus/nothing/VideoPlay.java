/*
 * Plays one video, with a banner ad, an interstitial ad, fullscreen switching and a download
 * button. When MainActivity.debugMode is set, the video URL and details are read from the
 * launching intent. Helper classes work through its package-private fields. DownloadClickListener
 * sets downloadManager and downloadId, then startDownload opens a progress dialog and starts
 * DownloadProgressRunnable, whose polling goes through getStatusText. DownloadCompleteReceiver
 * reads the same id. seekPosition carries the playback position across onPause, saved state and
 * the play button, and videoHeight, set by VideoLayoutRunnable, restores the inline size after
 * fullscreen.
 */
package com.veldazo.videostatus.nothing;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.videostatus.nothing.endpoints.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

@SuppressLint("SimpleDateFormat")
public class VideoPlay extends android.support.v7.app.AppCompatActivity implements UniversalVideoView.VideoViewCallback {
  /**
   * Set true once onCreate has found the views and set the video to play.
   */
  Boolean ready = false;
  InterstitialAd interstitialAd;
  Boolean exiting;
  /**
   * Read from the position extra in debug mode. It defaults to 1 when the extra is absent.
   */
  int position;
  String videoUrl;
  DownloadManager downloadManager;
  ProgressDialog progressDialog;
  TextView startButton;

  /**
   * Id of the last enqueued download, shared with the polling thread and the completion receiver.
   */
  long downloadId;
  BroadcastReceiver downloadReceiver;
  UniversalVideoView videoView;
  UniversalMediaController mediaController;
  View videoLayout;
  String videoName;
  View bottomLayout;

  /**
   * Category received from the intent and sent back to MainActivity on back.
   */
  int category;

  /**
   * Last known playback position. At 0 no seek is made before starting.
   */
  int seekPosition;
  /**
   * Inline video height in pixels, computed by VideoLayoutRunnable and reused when fullscreen
   * ends.
   */
  int videoHeight;

  boolean isFullscreen;

  /**
   * Maps the row's COLUMN_STATUS to a log text and acts on two states. While the download is
   * running it pauses the video, and on success it restarts playback and dismisses the progress
   * dialog. bytes_total only appears in the text, and any status not listed yields the default
   * message.
   */
  final String getStatusText(Cursor cursor, int bytes_so_far, int bytes_total) {
    String text = "";
    switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
      case DownloadManager.STATUS_PENDING:
        text = "Download pending!";
        break;
      case DownloadManager.STATUS_RUNNING:
        videoView.pause();
        text = "Download in progress! " + bytes_so_far + " " + bytes_total;
        break;
      case DownloadManager.STATUS_PAUSED:
        text = "Download paused!";
        break;
      case DownloadManager.STATUS_SUCCESSFUL:
        text = "Download complete! " + bytes_so_far + " " + bytes_total;
        videoView.start();
        // progressDialog is set because startDownload creates it before starting the polling
        // thread.
        progressDialog.dismiss();
        break;
      case DownloadManager.STATUS_FAILED:
        text = "Download failed!";
        break;
      default:
        text = "Download is nowhere in sight";
        break;
    }
    return text;
  }

  /**
   * Does nothing when the activity has no support action bar.
   */
  private void toggleActionBar(boolean shouldShow) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      if (shouldShow) {
        actionBar.show();
      } else {
        actionBar.hide();
      }
    }
  }

  /**
   * Posting defers the resize until the container has been laid out and its width is known.
   */
  private void postResize() {
    videoLayout.post(new VideoLayoutRunnable(this));
  }

  /**
   * The download receiver is registered before any download can start, and videoLayout is found
   * before postResize runs. Playback starts here right away, after seeking to any position
   * restored from savedInstanceState; the play button resumes it later.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_videoplay);
    AdView adView = (AdView) findViewById(R.id.adView1);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);
    interstitialAd.setAdListener(new VideoPlayAdListener(this));
    // A second request is built for the interstitial, separate from the banner's.
    adRequest = new AdRequest.Builder().build();
    interstitialAd.loadAd(adRequest);
    downloadReceiver = new DownloadCompleteReceiver(this);
    registerReceiver(downloadReceiver, new IntentFilter(
        DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    if (MainActivity.debugMode) {
      // The extra keys, spelled videonanme and catagory, must match the sender's keys exactly.
      // Outside debug mode videoUrl and videoName stay unset here.
      videoUrl = getIntent().getStringExtra("videourl");
      videoName = getIntent().getStringExtra("videonanme");
      category = getIntent().getIntExtra("catagory", 0);
      position = getIntent().getIntExtra("position", 1);
    }
    TextView videoNameText = (TextView) findViewById(R.id.videoNameText);
    videoNameText.setText(videoName);
    videoLayout = findViewById(R.id.video_layout);
    bottomLayout = findViewById(R.id.bottom_layout);
    videoView = (UniversalVideoView) findViewById(R.id.videoView);
    mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
    videoView.setMediaController(mediaController);
    postResize();
    videoView.setVideoViewCallback(this);
    startButton = (TextView) findViewById(R.id.start);
    ready = true;
    // A restored instance resumes from the position saved in onSaveInstanceState.
    if (savedInstanceState != null) {
      seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
    }
    if (seekPosition > 0) {
      videoView.seekTo(seekPosition);
    }
    videoView.start();
    mediaController.setTitle("Startup");
    startButton.setOnClickListener(new PlayClickListener(this));
    videoView.setOnCompletionListener(new VideoCompletionListener(this));
    ImageView downloadMedia = (ImageView) findViewById(R.id.downloadVideo);
    downloadMedia.setOnClickListener(new DownloadClickListener(this));
  }

  @Override
  protected void onDestroy() {
    // Balances the registerReceiver call in onCreate.
    unregisterReceiver(downloadReceiver);
    super.onDestroy();
  }

  @Override
  public void onPause(MediaPlayer mp) {
    Log.d("MainActivity", "onPause UniversalVideoView callback");
  }

  @Override
  public void onStart(MediaPlayer mp) {
  }

  @Override
  protected void onPause() {
    super.onPause();
    Log.d("MainActivity", "onPause ");
    // The position is saved only while playing, so pausing an already paused video keeps the
    // earlier seekPosition.
    if (videoView != null && videoView.isPlaying()) {
      seekPosition = videoView.getCurrentPosition();
      Log.d("MainActivity", "onPause mSeekPosition=" + seekPosition);
      videoView.pause();
    }
  }

  @Override
  public void onBackPressed() {
    exiting = false;
    // MainActivity receives the same category so it can reopen that list. finish then closes this
    // screen.
    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
    intent.putExtra("catagory", category);
    startActivity(intent);
    overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
    finish();
    super.onBackPressed();
  }

  @Override
  public void onBufferingStart(MediaPlayer mp) {
    Log.d("MainActivity", "onBufferingStart UniversalVideoView callback");
  }

  @Override
  public void onBufferingEnd(MediaPlayer mp) {
    Log.d("MainActivity", "onBufferingEnd UniversalVideoView callback");
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Stores seekPosition as captured in onPause, while the log shows the live position.
    super.onSaveInstanceState(outState);
    Log.d("MainActivity", "onSaveInstanceState Position=" + videoView.getCurrentPosition());
    outState.putInt("SEEK_POSITION_KEY", seekPosition);
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Reads the same key that onCreate also reads from savedInstanceState.
    seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
    Log.d("MainActivity", "onRestoreInstanceState Position=" + seekPosition);
  }

  @Override
  public void onScaleChange(boolean isFullscreen) {
    this.isFullscreen = isFullscreen;
    ViewGroup.LayoutParams lp;
    if (isFullscreen) {
      lp = videoLayout.getLayoutParams();
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
      videoLayout.setLayoutParams(lp);
      bottomLayout.setVisibility(View.GONE);
    } else {
      lp = videoLayout.getLayoutParams();
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      lp.height = videoHeight;
      videoLayout.setLayoutParams(lp);
      bottomLayout.setVisibility(View.VISIBLE);
    }
    toggleActionBar(!isFullscreen);
  }

  /**
   * Each call creates a new spinner dialog and a new polling thread. The dialog can be cancelled,
   * which only hides it and leaves the download running.
   */
  public void startDownload() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setTitle("Downloading Starting...");
    progressDialog.setMessage("Video Downloading");
    progressDialog.setIndeterminate(true);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setCancelable(true);
    progressDialog.show();
    new Thread(new DownloadProgressRunnable(this)).start();
  }
}
