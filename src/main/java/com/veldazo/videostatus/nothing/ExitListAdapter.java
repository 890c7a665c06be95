/*
 * Binds each AppInfo in a list to an inflated row, showing its icon through the activity's image
 * loader and its name as text. Rows are inflated once and then recycled: the first inflation
 * stores an ExitViewHolder as the view's tag, and every later call reads that holder back from the
 * tag instead of looking the views up again.
 */
package com.veldazo.videostatus.nothing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.videostatus.nothing.data.AppInfo;

import java.util.ArrayList;

class ExitListAdapter extends ArrayAdapter {

    final exitActivity activity;
    Context context;
    int layoutId;
    ArrayList items = new ArrayList();

    public ExitListAdapter(exitActivity activity, Context context, int layoutId, ArrayList items) {
        super(context,layoutId,items);
        this.activity = activity;
        this.layoutId = layoutId;
        this.context = context;
        this.items = items;
    }

    public View getView(int positionIndex, View prevConvertView, ViewGroup parent) {
        View view = prevConvertView;
        // Inflating with attachToRoot false lets the list add the row itself; context must be an
        // Activity or the cast fails.
        if (view == null) {
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            view = inflater.inflate(layoutId, parent, false);
            activity.holder = new ExitViewHolder();
            activity.holder.icon = (ImageView)view.findViewById(R.id.appicon);
            activity.holder.name = (TextView)view.findViewById(R.id.appname);
            view.setTag(activity.holder);
        }
        // activity.holder is overwritten on every call, so it refers to the last row bound.
        activity.holder = (ExitViewHolder)view.getTag();
        AppInfo item = (AppInfo)this.items.get(positionIndex);
        activity.imageLoader.displayImage(item.getIcon(), activity.holder.icon);
        activity.holder.name.setText(item.getName());
        return view;
    }
}
