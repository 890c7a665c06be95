/*
 * Loads the exit screen's app list off the main thread. doInBackground calls loadData, which runs
 * exitActivity.fetchApps, copies items into a new shownItems list, replaces ownItems with an empty
 * list and sends code 0 to the activity's handler. Any exception sends code 99 instead.
 * onPostExecute only passes the result to the base class through handleResult, so the screen is
 * updated only through the handler message.
 */
package com.veldazo.videostatus.nothing;

import android.os.AsyncTask;

import com.veldazo.videostatus.nothing.data.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;

class ExitLoadTask extends AsyncTask<Void, Integer, Void> {
    final exitActivity exitActivity;

    ExitLoadTask(exitActivity exitActivity) {
        this.exitActivity = exitActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void loadData(Void[] voidArr) {
        try {
            exitActivity.fetchApps();
            AppInfo ai;
            Iterator i;
            // With no items, shownItems is not replaced, yet code 0 is still sent.
            if (exitActivity.items.size() > 0) {
                exitActivity.shownItems = new ArrayList<AppInfo>(exitActivity.items.size());
                exitActivity.ownItems = new ArrayList<AppInfo>(exitActivity.items.size());
                // Copies every item into shownItems in the same order.
                i = exitActivity.items.iterator();
                while (i.hasNext()) {
                    ai = (AppInfo) i.next();
                    exitActivity.shownItems.add(ai);
                }

            }
            // ExitHandler reacts to code 0 by displaying shownItems if that list has any entry.
            exitActivity.handler.sendMessage(exitActivity.handler.obtainMessage(0));
        } catch (Exception e) {
            exitActivity.handler.sendMessage(exitActivity.handler.obtainMessage(99));
        }
        return null;
    }

    protected void handleResult(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadData(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        handleResult(result);
    }
}
