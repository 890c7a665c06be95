/*
 * Listens for DownloadManager broadcasts on behalf of VideoPlay. On a completion broadcast it
 * looks up the row of the activity's current download and, when the status is successful, reads
 * the local file URI. Notification-click and view-downloads actions are matched but do nothing.
 * VideoPlay registers it for completion broadcasts in onCreate and unregisters it in onDestroy.
 */
package com.veldazo.videostatus.nothing;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class DownloadCompleteReceiver extends BroadcastReceiver {
  final VideoPlay videoPlay;

  DownloadCompleteReceiver(VideoPlay videoPlay) {
    this.videoPlay = videoPlay;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
      long downloadId = intent.getLongExtra(
          DownloadManager.EXTRA_DOWNLOAD_ID, 0);

      DownloadManager.Query query = new DownloadManager.Query();
      // Looks up the last download this activity enqueued, identified by the id stored on
      // VideoPlay.
      query.setFilterById(videoPlay.downloadId);
      Cursor c = videoPlay.downloadManager.query(query);
      // An empty cursor skips the status check, but the cursor is still closed below.
      if (c.moveToFirst()) {
        int columnIndex = c
            .getColumnIndex(DownloadManager.COLUMN_STATUS);
        if (DownloadManager.STATUS_SUCCESSFUL == c
            .getInt(columnIndex)) {

          String uriString = c
              .getString(c
                  .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        }
      }
      c.close();
    } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED
        .equals(action)) {
    } else if (DownloadManager.ACTION_VIEW_DOWNLOADS.equals(action)) {
    }

  }
}
