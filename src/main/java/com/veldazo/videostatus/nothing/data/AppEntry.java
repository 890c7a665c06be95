package com.veldazo.videostatus.nothing.data;

import java.util.ArrayList;

/**
 * One app of the home screen's promo grid.
 */
public class AppEntry {
    /**
     * Shared by all instances; setAppList swaps in the caller's list reference.
     */
    public static ArrayList appList = new ArrayList();
    String appName;
    String packageName;
    String appIcon;

    public static void setAppList(final ArrayList appList) {
        AppEntry.appList = appList;
    }

    public String getAppName() {
        return this.appName;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    public String getAppIcon() {
        return this.appIcon;
    }

    public void setAppIcon(final String appIcon) {
        this.appIcon = appIcon;
    }
}
