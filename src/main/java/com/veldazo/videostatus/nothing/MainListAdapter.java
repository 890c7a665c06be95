/*
 * Binds each VideoItem to a row that shows only its icon, loaded by the activity's image loader
 * from the item's icon string. A new row is inflated only when no recycled view is passed in; it
 * then gets an IconHolder as its tag, which every later call reads back instead of repeating
 * findViewById.
 */
package com.veldazo.videostatus.nothing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

class MainListAdapter extends ArrayAdapter {
    final MainActivity activity;
    Context context;
    int layoutId;
    ArrayList items = new ArrayList();

    public MainListAdapter(MainActivity activity, Context context, int layoutId, ArrayList items) {
        super(context,layoutId,items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    public View getView(int positionIndex, View prevConvertView, ViewGroup parent) {
        View view = prevConvertView;
        if (view == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            view = inflater.inflate(layoutId, parent, false);
            activity.iconHolder  = new IconHolder();
            activity.iconHolder.icon = (ImageView)view.findViewById(R.id.appicon);

            view.setTag(activity.iconHolder);
        }
        // activity.iconHolder is overwritten on each call, so it holds the holder of the last row
        // bound.
        activity.iconHolder = (IconHolder)view.getTag();
        VideoItem item = (VideoItem)this.items.get(positionIndex);
        // The item's icon URL goes to imageLoader.displayImage with the row's ImageView.
        activity.imageLoader.displayImage(item.getIcon(), activity.iconHolder.icon);
        return view;
    }
}
