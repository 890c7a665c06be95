/*
 * Opens the store page for the tapped entry of the exit screen's app list, passing that AppInfo's
 * name and package to exitActivity.openStore.
 */
package com.veldazo.videostatus.nothing;

import android.view.View;
import android.widget.AdapterView;

import com.veldazo.videostatus.nothing.data.AppInfo;

import java.util.ArrayList;

class ExitItemClickListener implements AdapterView.OnItemClickListener {
    final exitActivity exitActivity;
    private final ArrayList items;

    ExitItemClickListener(exitActivity activity, ArrayList items) {
        exitActivity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes into items, so this list must be the one the adapter shows, in the same
        // order.
        exitActivity.openStore(((AppInfo) items.get(position)).getName(), ((AppInfo) items.get(position)).getPackage());
    }
}
