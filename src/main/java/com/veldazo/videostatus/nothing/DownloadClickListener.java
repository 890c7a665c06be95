/*
 * Handles the download button on the video screen. If an interstitial ad is ready, this tap only
 * shows the ad. Otherwise the current video URL is queued with the system DownloadManager and
 * progress tracking starts.
 */
package com.veldazo.videostatus.nothing;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

class DownloadClickListener implements View.OnClickListener {
  final VideoPlay videoPlay;

  DownloadClickListener(VideoPlay videoPlay) {
    this.videoPlay = videoPlay;
  }

  @Override
  public void onClick(View v) {
    if (videoPlay.interstitialAd.isLoaded()) {
      videoPlay.interstitialAd.show();
    } else {
      // The manager is kept on the activity because DownloadProgressRunnable and
      // DownloadCompleteReceiver query it later by downloadId.
      videoPlay.downloadManager = (DownloadManager) videoPlay.getSystemService(Context.DOWNLOAD_SERVICE);
      DownloadManager.Request request;
      request = new DownloadManager.Request(Uri.parse(videoPlay.videoUrl));
      // The file name is the current time as yyyyMMdd_HHmmss followed by video.mp4, so two taps
      // within the same second aim at the same file name.
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
      String path = "/VideoStatus";
      request.setDestinationInExternalPublicDir(path, timeStamp + "video" + ".mp4");
      // downloadId must be stored before startDownload, because the polling thread it starts
      // filters on that id.
      videoPlay.downloadId = videoPlay.downloadManager.enqueue(request);
      videoPlay.startDownload();
    }
  }
}
