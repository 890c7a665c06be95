/*
 * Carries one progress message from the download polling thread to the UI thread, where it
 * replaces the text of VideoPlay's progress dialog.
 */
package com.veldazo.videostatus.nothing;

class ProgressMessageRunnable implements Runnable {
  final DownloadProgressRunnable downloadTask;

  ProgressMessageRunnable(DownloadProgressRunnable downloadTask, String message) {
    this.downloadTask = downloadTask;
    this.message = message;
  }

  private final String message;

  @Override
  public void run() {
    downloadTask.videoPlay.progressDialog.setMessage(message);
  }
}
