package com.veldazo.videostatus.nothing;

import android.app.DownloadManager;
import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Host correction, registered in robolectric.properties: from SDK 29 on, Robolectric's request
 * shadow accepts only the standard public directories, while Android lets an app that targets an
 * SDK below 29, as this one does, with legacy external storage, create and use any directory there.
 * As on Android, the directory is the given type inside external storage, even when the type starts
 * with a slash.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageDownloadRequest extends ShadowDownloadManager.ShadowRequest {
  @RealObject DownloadManager.Request request;

  @Implementation
  @Override
  protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
    File dir = new File(Environment.getExternalStorageDirectory(), dirType);
    dir.mkdirs();
    setDestinationFromBase(dir, subPath);
    return request;
  }
}
