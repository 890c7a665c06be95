/*
 * Holds the icon and name views of one exit-list row for reuse.
 */
package com.veldazo.videostatus.nothing;

import android.widget.ImageView;
import android.widget.TextView;

class ExitViewHolder {
    ImageView icon;
    TextView name;

}
