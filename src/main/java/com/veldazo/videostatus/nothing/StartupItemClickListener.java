/*
 * Handles taps in a StartupActivity list by taking the AppEntry at the tapped position in the list
 * passed at construction. It hands that entry's app name and package name to openAppPage. The list
 * must share the adapter's order, because only the position picks the entry.
 */
package com.veldazo.videostatus.nothing;

import android.view.View;
import android.widget.AdapterView;

import com.veldazo.videostatus.nothing.data.AppEntry;

import java.util.ArrayList;

class StartupItemClickListener implements AdapterView.OnItemClickListener {

    private final ArrayList items;
    final StartupActivity activity;

    StartupItemClickListener(StartupActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long imagePosition) {
        activity.openAppPage(((AppEntry) items.get(position)).getAppName(), ((AppEntry) items.get(position)).getPackageName());
    }

}
