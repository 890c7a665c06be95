/*
 * Dialog button handler that starts a new StartupActivity. It does not finish the current activity
 * and does not read which button was pressed.
 */
package com.veldazo.videostatus.nothing;

import android.content.DialogInterface;
import android.content.Intent;

class StartupRestartListener implements DialogInterface.OnClickListener {
    final StartupActivity activity;

    StartupRestartListener(StartupActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, StartupActivity.class));

    }
}
