/*
 * Runs the home grid, the video lists and the exit list against a local PromoServer that is fed a
 * tab-separated catalog. Each test writes rows with row, calls serve once to start the server and
 * redirect AppConfig, and then opens a screen with start. AsyncTasks run inline and the main
 * looper is idled, so each screen's fetch and binding are done when start returns. The tests show
 * that the app's own package is dropped from the video and exit lists, that rows are bound by
 * position, that recycled rows rebind, and that without a network nothing is listed.
 */
package com.veldazo.videostatus.nothing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import promoserver.PromoServer;

/** The promo grid, the video lists and the exit list, each against the promo server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PromoListsTest {
  /**
   * This is the app's own package. Rows carrying it must not be shown in the video or exit lists.
   */
  static final String OWN = "com.veldazo.videostatus.nothing";
  static final String APP_LIST = "/apps/startupscreen/startupscreen.php";
  /**
   * AppConfig has no exit-list URL, so start sets this path on exitActivity directly.
   */
  static final String EXIT_LIST = "/apps/exitscreen/startupscreen.php";

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  PromoServer server;
  /**
   * Each line holds a path, name, package, icon URL and video URL, separated by tabs. The server
   * serves a path's rows in the order they were written.
   */
  StringBuilder catalog = new StringBuilder();

  @Before
  public void runTasksInline() {
    // AsyncTasks run on the calling thread, so a screen's fetch finishes within setup.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void stopServer() {
    // Every test calls serve, so server is set by the time this runs.
    server.stop();
  }

  /**
   * A tab or newline inside a value would break the row apart, because values are joined as they
   * are.
   */
  void row(String path, String name, String pkg, String icon, String video) {
    catalog.append(String.join("\t", path, name, pkg, icon, video)).append('\n');
  }

  // Starts the server on the rows written so far and points the app's URLs at it.
  void serve() throws Exception {
    File file = folder.newFile("catalog.tsv");
    Files.write(file.toPath(), catalog.toString().getBytes(StandardCharsets.UTF_8));
    server = new PromoServer(0, file.toPath());
    StartApp.pointAppConfigAt(server.url());
  }

  /**
   * The exit URL has to be set before setup, which runs the lifecycle and the fetch. The idle then
   * runs the work those steps posted to the main looper.
   */
  static <T extends Activity> T start(Class<T> type, Intent intent, String serverUrl) {
    org.robolectric.android.controller.ActivityController<T> controller =
        Robolectric.buildActivity(type, intent);
    if (controller.get() instanceof exitActivity) {
      ((exitActivity) controller.get()).serverUrl = serverUrl + EXIT_LIST;
    }
    T activity = controller.setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * The loader's key for a view is the image URI followed by an underscore and a size, so the
   * tests match only the part up to and including the underscore.
   */
  static String loadingUri(View view, int imageId) {
    return ImageLoader.getInstance().getLoadingUriForView((ImageView) view.findViewById(imageId));
  }

  @Test
  public void homeGridShowsEachAppOfTheAppList() throws Exception {
    // The quotes in this name must come through the server and the list unchanged.
    row(APP_LIST, "Photo \"Frames\"", "com.example.frames", "http://localhost/frames.png", "");
    row(APP_LIST, "Ringtones", "com.example.ringtones", "http://localhost/ringtones.png", "");
    // The exit-list row is served under another path, so the grid shows only the two app-list
    // rows.
    row(EXIT_LIST, "Elsewhere", "com.example.elsewhere", "http://localhost/elsewhere.png", "");
    serve();
    StartupActivity home = start(StartupActivity.class, null, server.url());

    assertEquals(View.VISIBLE, home.findViewById(R.id.startupDataLay).getVisibility());
    assertEquals(2, home.gridView.getChildCount());
    View first = home.gridView.getChildAt(0);
    assertEquals("Photo \"Frames\"", ((TextView) first.findViewById(R.id.title)).getText().toString());
    assertTrue(loadingUri(first, R.id.thumbnail).startsWith("http://localhost/frames.png_"));
    assertEquals("Ringtones",
        ((TextView) home.gridView.getChildAt(1).findViewById(R.id.title)).getText().toString());
  }

  @Test
  public void gridTapOpensTheStorePageOrElseTheWebPage() throws Exception {
    row(APP_LIST, "Ringtones", "com.example.ringtones", "http://localhost/ringtones.png", "");
    serve();
    StartupActivity home = start(StartupActivity.class, null, server.url());

    home.gridView.performItemClick(home.gridView.getChildAt(0), 0, 0);
    assertEquals(Uri.parse("market://details?id=com.example.ringtones"),
        shadowOf(home).getNextStartedActivity().getData());

    // With no app for market:// links, the web page opens instead.
    Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.example.ringtones");
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "com.example.browser";
    browser.activityInfo.name = "Browser";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    home.gridView.performItemClick(home.gridView.getChildAt(0), 0, 0);
    assertEquals(web, shadowOf(home).getNextStartedActivity().getData());
  }

  @Test
  public void videoListShowsTheCategoryWithoutTheOwnAppAndOpensTheTappedVideo() throws Exception {
    // Category 3 has three rows, one of them the app's own, and category 4 has one more. Only the
    // other two category-3 rows may be listed.
    row("/apps/videostatus/category3.php", "Funny Cat", "com.example.cats", "http://localhost/cat.png",
        "http://localhost/cat.mp4");
    row("/apps/videostatus/category3.php", "Own", OWN, "http://localhost/own.png", "http://localhost/own.mp4");
    row("/apps/videostatus/category3.php", "Funny Dog", "com.example.dogs", "http://localhost/dog.png",
        "http://localhost/dog.mp4");
    row("/apps/videostatus/category4.php", "Other", "com.example.other", "http://localhost/other.png",
        "http://localhost/other.mp4");
    serve();
    MainActivity list = start(MainActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("catagory", 3),
        server.url());

    assertEquals(2, list.listView.getChildCount());
    assertTrue(loadingUri(list.listView.getChildAt(0), R.id.appicon).startsWith("http://localhost/cat.png_"));
    assertTrue(loadingUri(list.listView.getChildAt(1), R.id.appicon).startsWith("http://localhost/dog.png_"));

    // Position 1 comes after the app's own row is filtered out, so it is the dog video, and that
    // position is passed on.
    list.listView.performItemClick(list.listView.getChildAt(1), 1, 1);
    Intent play = shadowOf(list).getNextStartedActivity();
    assertEquals(VideoPlay.class.getName(), play.getComponent().getClassName());
    assertEquals("http://localhost/dog.mp4", play.getStringExtra("videourl"));
    assertEquals("Funny Dog", play.getStringExtra("videonanme"));
    assertEquals(1, play.getIntExtra("position", -1));
    assertEquals(3, play.getIntExtra("catagory", -1));
  }

  @Test
  public void exitListShowsOtherAppsOpensTheStoreAndCancelReturnsHome() throws Exception {
    // The app's own row comes first and is dropped, so the list keeps only Ringtones, at position
    // 0.
    row(EXIT_LIST, "Own", OWN, "http://localhost/own.png", "");
    row(EXIT_LIST, "Ringtones", "com.example.ringtones", "http://localhost/ringtones.png", "");
    serve();
    exitActivity exit = start(exitActivity.class, null, server.url());

    assertEquals(1, exit.listView.getChildCount());
    View only = exit.listView.getChildAt(0);
    assertEquals("Ringtones", ((TextView) only.findViewById(R.id.appname)).getText().toString());
    assertTrue(loadingUri(only, R.id.appicon).startsWith("http://localhost/ringtones.png_"));

    exit.listView.performItemClick(only, 0, 0);
    assertEquals(Uri.parse("market://details?id=com.example.ringtones"),
        shadowOf(exit).getNextStartedActivity().getData());

    // Cancel goes back to home and finishes the exit screen.
    exit.findViewById(R.id.app_exit_img_cancel).performClick();
    assertEquals(StartupActivity.class.getName(),
        shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    assertTrue(exit.isFinishing());
  }

  @Test
  public void scrolledRowsShowTheirOwnItems() throws Exception {
    // Forty rows per list make each list longer than the screen, so scrolling reuses row views.
    for (int i = 0; i < 40; i++) {
      row(EXIT_LIST, "App " + i, "com.example.app" + i, "http://localhost/app" + i + ".png", "");
      row("/apps/videostatus/category0.php", "Video " + i, "com.example.video" + i,
          "http://localhost/video" + i + ".png", "http://localhost/video" + i + ".mp4");
    }
    serve();
    // Each visible row must show the item at its own position, which checks that a reused view is
    // rebound rather than showing stale content.
    AbsListView list = scrolled(start(exitActivity.class, null, server.url()).listView);
    for (int i = 0; i < list.getChildCount(); i++) {
      View child = list.getChildAt(i);
      String expected = "App " + (list.getFirstVisiblePosition() + i);
      assertEquals(expected, ((TextView) child.findViewById(R.id.appname)).getText().toString());
    }
    // This list is started without an intent, and it loads the category-0 rows.
    list = scrolled(start(MainActivity.class, null, server.url()).listView);
    for (int i = 0; i < list.getChildCount(); i++) {
      String expected = "http://localhost/video" + (list.getFirstVisiblePosition() + i) + ".png_";
      assertTrue(loadingUri(list.getChildAt(i), R.id.appicon).startsWith(expected));
    }
  }

  static AbsListView scrolled(AbsListView list) {
    // The list is scrolled by one and a half screen heights. The assertion fails if the list
    // didn't move, which would otherwise leave the recycling untested.
    list.scrollListBy(list.getHeight() * 3 / 2);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(list.getFirstVisiblePosition() > 0);
    return list;
  }

  /**
   * The catalog is served, but with no active network each screen shows the toast and builds no
   * list, so listView stays null.
   */
  @Test
  public void withoutNetworkEachScreenSaysSoAndListsNothing() throws Exception {
    row(APP_LIST, "Ringtones", "com.example.ringtones", "http://localhost/ringtones.png", "");
    row(EXIT_LIST, "Ringtones", "com.example.ringtones", "http://localhost/ringtones.png", "");
    row("/apps/videostatus/category0.php", "Cat", "com.example.cats", "http://localhost/cat.png", "v");
    serve();
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(null);

    StartupActivity home = start(StartupActivity.class, null, server.url());
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, home.findViewById(R.id.startupDataLay).getVisibility());
    // The toast is reset between screens, so each assertion sees only the toast of the screen just
    // opened.
    ShadowToast.reset();
    MainActivity list = start(MainActivity.class, null, server.url());
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    assertNull(list.listView);
    ShadowToast.reset();
    exitActivity exit = start(exitActivity.class, null, server.url());
    assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    assertNull(exit.listView);
  }
}
