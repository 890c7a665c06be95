/*
 * Holds the server URL for the home screen's app list, one URL for each of the fourteen video
 * categories, 0 to 13, and the interstitial ad unit id. The tests show that a video list opened
 * with the "catagory" extra N loads from URL_CATEGORY_N's path. StartApp.pointAppConfigAt rewrites
 * only public fields whose names start with "URL_", so a new endpoint must follow that naming to
 * be redirected with the rest.
 */
package com.veldazo.videostatus.nothing.endpoints;

/**
 * Server addresses and ad unit ids. The URLs are plain static fields so that a run can point them
 * at another server.
 */
public class AppConfig {
    /**
     * The tests serve the home grid's rows under this path, and no others.
     */
    public static String URL_APP_LIST = "https://promo.example/apps/startupscreen/startupscreen.php";
    /**
     * Category index 0. The tests' category rows use the same paths, for example category3.php for
     * index 3.
     */
    public static String URL_CATEGORY_0 = "https://promo.example/apps/videostatus/category0.php";
    public static String URL_CATEGORY_1 = "https://promo.example/apps/videostatus/category1.php";
    public static String URL_CATEGORY_2 = "https://promo.example/apps/videostatus/category2.php";
    public static String URL_CATEGORY_3 = "https://promo.example/apps/videostatus/category3.php";
    public static String URL_CATEGORY_4 = "https://promo.example/apps/videostatus/category4.php";
    public static String URL_CATEGORY_5 = "https://promo.example/apps/videostatus/category5.php";
    public static String URL_CATEGORY_6 = "https://promo.example/apps/videostatus/category6.php";
    public static String URL_CATEGORY_7 = "https://promo.example/apps/videostatus/category7.php";
    public static String URL_CATEGORY_8 = "https://promo.example/apps/videostatus/category8.php";
    public static String URL_CATEGORY_9 = "https://promo.example/apps/videostatus/category9.php";
    public static String URL_CATEGORY_10 = "https://promo.example/apps/videostatus/category10.php";
    public static String URL_CATEGORY_11 = "https://promo.example/apps/videostatus/category11.php";
    public static String URL_CATEGORY_12 = "https://promo.example/apps/videostatus/category12.php";
    public static String URL_CATEGORY_13 = "https://promo.example/apps/videostatus/category13.php";
    /**
     * This is final and lacks the URL_ prefix, so the redirect leaves it as it is.
     */
    public static final String INTERSTITIAL_AD_UNIT_ID = "interstitial-ad-unit";
}
