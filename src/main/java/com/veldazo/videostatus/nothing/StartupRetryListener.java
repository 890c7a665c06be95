/*
 * Dialog click handler that launches StartupActivity again with a new intent. It ignores the
 * dialog and the button index and leaves the current activity running.
 */
package com.veldazo.videostatus.nothing;

import android.content.DialogInterface;
import android.content.Intent;

class StartupRetryListener implements DialogInterface.OnClickListener {
    final StartupActivity activity;

    StartupRetryListener(StartupActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent restartIntent = new Intent(activity, StartupActivity.class);
        activity.startActivity(restartIntent);

    }
}
