/*
 * On a tap in MainActivity's list, opens VideoPlay for the VideoItem at that index. It passes the
 * item's url and name, the index and the activity's current category as extras, then plays the
 * right-in/left-out transition. The list given at construction must follow the adapter's order.
 */
package com.veldazo.videostatus.nothing;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity mainActivity;
    private final ArrayList items;

    VideoItemClickListener(MainActivity mainActivity, ArrayList items) {
        this.mainActivity = mainActivity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Every tap sets the static debugMode flag to true and logs a fixed debug message before
        // navigating.
        MainActivity.debugMode = true;
        final String LOG = "TAG";
        String msg = "The interstitial wasn't loaded yet.";
        Log.d(LOG, msg);
        Intent myIntent = new Intent(mainActivity, VideoPlay.class);
        // Extras are read back by exact key string, so videonanme and catagory must keep their
        // spelling; videonanme carries the item's name.
        myIntent.putExtra("videourl", ((VideoItem) items.get(i)).getUrl());
        myIntent.putExtra("videonanme", ((VideoItem) items.get(i)).getName());
        myIntent.putExtra("position", i);
        myIntent.putExtra("catagory", mainActivity.category);
        mainActivity.startActivity(myIntent);
        mainActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}
