/*
 * Loads the app list for StartupActivity off the UI thread and then shows it. doInBackground calls
 * fetchAppList and copies appList into a new selectedList, and onPostExecute passes selectedList
 * to showGrid. Both steps write and read fields on the activity, so they rely on AsyncTask running
 * onPostExecute only after doInBackground has returned.
 */
package com.veldazo.videostatus.nothing;

import android.os.AsyncTask;

import com.veldazo.videostatus.nothing.data.AppEntry;

import java.util.ArrayList;

class StartupLoadTask extends AsyncTask<Void, Void, Void> {

    final StartupActivity activity;

    StartupLoadTask(StartupActivity activity) {
        this.activity = activity;
    }

    protected Void loadItems(Void... arg0) {

        try {
            activity.fetchAppList();
            if (activity.appList.size() >= 0) {
                activity.selectedList = new ArrayList(activity.appList.size());
                // items is reset to an empty list sized like appList; nothing is added to it here.
                activity.items = new ArrayList(activity.appList.size());
                for (int i = 0; i < activity.appList.size(); i++) {
                    final AppEntry entry = (AppEntry) activity.appList.get(i);
                    activity.selectedList.add(entry);
                }

            }
        } catch (Exception e) {
        }
        return null;
    }

    protected void publishItems(Void result) {
        super.onPostExecute(result);
        if (activity.selectedList.size() >= 0) {
            StartupActivity.showGrid(activity, activity.selectedList);
        }

    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadItems(params);
    }

    @Override
    protected void onPostExecute(final Void result) {
        publishItems(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
