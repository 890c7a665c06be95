/*
 * Receives messages sent by ExitLoadTask. Code 0 means loading finished and shows
 * exitActivity.shownItems when that list holds at least one item. Every other code, including the
 * 99 sent on failure, is ignored.
 */
package com.veldazo.videostatus.nothing;

import android.os.Handler;
import android.os.Message;

class ExitHandler extends Handler {
    final exitActivity exitActivity;

    ExitHandler(exitActivity activity) {
        exitActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (exitActivity.shownItems.size() > 0) {
                    exitActivity.displayApps(exitActivity, exitActivity.shownItems);
                }
                break;
            default:
                break;
        }
    }
}
