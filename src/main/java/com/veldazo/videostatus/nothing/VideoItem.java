/*
 * Data object for one video, holding url, icon, name and package name strings. Each field starts
 * as an empty string rather than null, so a getter returns null only after a setter has passed
 * null. Two static lists are shared by all instances.
 */
package com.veldazo.videostatus.nothing;

import java.util.ArrayList;

public class VideoItem {
    /**
     * setItems replaces this list outright; cachedItems is only initialised in the static block.
     */
    public static ArrayList items;
    public static ArrayList cachedItems;
    String url;
    String icon;
    String name;
    String packageName;

    static {
        VideoItem.cachedItems = new ArrayList();
        VideoItem.items = new ArrayList();
    }

    public VideoItem() {
        this.url = "";
        this.icon = "";
        this.name = "";
        this.packageName = "";
    }

    public static void setItems(final ArrayList items) {
        VideoItem.items = items;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }
}
