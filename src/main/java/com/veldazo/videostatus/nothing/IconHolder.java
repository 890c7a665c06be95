/*
 * Holds the icon view of one main-list row, kept as its tag.
 */
package com.veldazo.videostatus.nothing;

import android.widget.ImageView;

class IconHolder {
    ImageView icon;

}
