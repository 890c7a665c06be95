package com.veldazo.videostatus.nothing;

import android.os.AsyncTask;

import java.util.ArrayList;

class LoadItemsTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    LoadItemsTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. shownVideos is replaced only when videos is non-empty; otherwise
     * it keeps its earlier value.
     */
    protected Void loadItems(Void... params) {
        // Exceptions are swallowed so onPostExecute still runs.
        try {
            activity.fetchVideos();
            if (activity.videos.size() > 0) {
                activity.shownVideos = new ArrayList(
                        activity.videos.size());
                for (int i = 0; i < activity.videos.size(); i++) {
                    final VideoItem video = (VideoItem) activity.videos.get(i);
                    activity.shownVideos.add(video);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Runs on the UI thread after loading and hands shownVideos to populateList.
     */
    protected void publishItems(Void result) {
        super.onPostExecute(result);
        MainActivity.populateList(activity, activity.shownVideos);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadItems(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        publishItems(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
