package com.veldazo.videostatus.nothing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.videostatus.nothing.data.AppEntry;

import java.util.ArrayList;

/**
 * Adapter for the home screen's promo grid; each cell shows an AppEntry icon and name.
 */
class StartupGridAdapter extends ArrayAdapter {

    final StartupActivity activity;
    Context context;
    int layoutId;
    ArrayList items = new ArrayList();

    public StartupGridAdapter(StartupActivity activity, Context context, int layoutId, ArrayList items) {
        super(context,layoutId,items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    public View getView(int positionIndex, View prevConvertView, ViewGroup parent) {
        View view = prevConvertView;
        // A cell is inflated only when no recycled view is passed in, and its holder is stored as
        // the view's tag.
        if (view == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            view = inflater.inflate(layoutId, parent, false);
            activity.viewHolder = new ViewHolder();
            activity.viewHolder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
            activity.viewHolder.title = (TextView)view.findViewById(R.id.title);
            view.setTag(activity.viewHolder);
        }
        activity.viewHolder = (ViewHolder)view.getTag();
        AppEntry item = (AppEntry)this.items.get(positionIndex);
        activity.imageLoader.displayImage(item.getAppIcon(), activity.viewHolder.thumbnail);
        activity.viewHolder.title.setText(item.getAppName());
        return view;
    }
}
