/*
 * When run on API level 23 and later, it asks for external storage write and read permissions with
 * request code 1. It then starts StartupActivity and finishes the splash activity so that the
 * splash screen leaves the back stack.
 */
package com.veldazo.videostatus.nothing;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{(Manifest.permission.WRITE_EXTERNAL_STORAGE)}, 1);
            activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        Intent myIntent = new Intent(activity, StartupActivity.class);
        activity.startActivity(myIntent);
        activity.finish();
    }
}
