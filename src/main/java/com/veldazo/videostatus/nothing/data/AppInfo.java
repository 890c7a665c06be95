package com.veldazo.videostatus.nothing.data;

import java.util.ArrayList;

/**
 * One app of the exit screen's list.
 */
public class AppInfo {
    /**
     * Shared by all instances; setItems swaps in the caller's list reference.
     */
    public static ArrayList items = new ArrayList();
    String name;
    String packageName;
    String icon;

    public static void setItems(final ArrayList items) {
        AppInfo.items = items;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getPackage() {
        return this.packageName;
    }

    public void setPackage(final String packageName) {
        this.packageName = packageName;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }
}
