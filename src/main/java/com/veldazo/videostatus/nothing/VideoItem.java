package com.veldazo.videostatus.nothing;

import java.util.ArrayList;

public class VideoItem {
    /**
     * Shared by all instances; setItems swaps in the caller's list reference instead of copying
     * its entries.
     */
    public static ArrayList items;
    public static ArrayList cachedItems;
    String url;
    String title;
    String icon;
    String category;

    static {
        VideoItem.cachedItems = new ArrayList();
        VideoItem.items = new ArrayList();
    }

    /**
     * Fields start as empty strings, so getters return non-null until a setter is given null.
     */
    public VideoItem() {
        this.url = "";
        this.title = "";
        this.icon = "";
        this.category = "";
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

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setCategory(final String category) {
        this.category = category;
    }
}
