/*
 * Runs on the thread started by VideoPlay.startDownload and polls the DownloadManager row for the
 * activity's downloadId in a loop with no pause between passes. Each pass posts the elapsed time
 * and the bytes so far in megabytes to the progress dialog through the UI thread. Each pass also
 * logs the text built by VideoPlay.getStatusText. The loop ends after a pass that sees success or
 * failure, or at once when the row has disappeared.
 */
package com.veldazo.videostatus.nothing;

import android.app.DownloadManager;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

class DownloadProgressRunnable implements Runnable {
  final VideoPlay videoPlay;

  DownloadProgressRunnable(VideoPlay videoPlay) {
    this.videoPlay = videoPlay;
  }

  @Override
  public void run() {
    boolean downloading = true;
    // Polls the download until it succeeds or fails, or its row is gone
    while (downloading) {
      DownloadManager.Query q = new DownloadManager.Query();
      q.setFilterById(videoPlay.downloadId);
      Cursor cursor = videoPlay.downloadManager.query(q);
      // The row is gone once the download is cancelled or removed.
      if (!cursor.moveToFirst()) {
        cursor.close();
        break;
      }
      int bytes_downloaded = cursor.getInt(cursor
          .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
      int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
      // The final pass still posts its message and logs once before the loop ends.
      if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
        downloading = false;
      }
      String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
      // Dividing by 1E06 gives decimal megabytes, for example 2,500,000 bytes shows as 2.5 MB.
      String message = timeStamp + "\n"
          + (bytes_downloaded / 1E06) + " MB";
      // Dialog changes are wrapped in ProgressMessageRunnable so they run on the UI thread, not on
      // this polling thread.
      videoPlay.runOnUiThread(new ProgressMessageRunnable(this, message));
      // Passes 0 as the total size, so the logged text ends in 0 for running and completed
      // downloads.
      Log.d("YO!", videoPlay.getStatusText(cursor, bytes_downloaded, 0));
      cursor.close();
    }
  }
}
