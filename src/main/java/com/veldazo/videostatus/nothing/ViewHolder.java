/*
 * Holds the thumbnail image view and title text view of one item view.
 */
package com.veldazo.videostatus.nothing;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
  ImageView thumbnail;
  TextView title;
}
