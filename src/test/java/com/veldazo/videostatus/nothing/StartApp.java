package com.veldazo.videostatus.nothing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.veldazo.videostatus.nothing.endpoints.AppConfig;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import promoserver.PromoServer;

/**
 * Starts the app in its host, Robolectric, as a launcher would, with the promo server stand-in on
 * the sample catalog, and prints the home screen. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    PromoServer server = new PromoServer(0, Paths.get("stubs/promoserver/sample-catalog.tsv"));
    pointAppConfigAt(server.url());
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    Application app = RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Robolectric.buildActivity(SplashActivity.class, launcher).setup();
    // The splash screen waits 2 s before it opens the home screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Intent next = shadowOf(app).getNextStartedActivity();
    Class<? extends Activity> home = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(home, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Home screen (" + home.getSimpleName() + ")");
    print(activity.getWindow().getDecorView());
    server.stop();
  }

  // Points every AppConfig URL at the given server, keeping each URL's path.
  static void pointAppConfigAt(String serverUrl) throws Exception {
    for (Field field : AppConfig.class.getFields()) {
      if (field.getName().startsWith("URL_")) {
        field.set(null, serverUrl + URI.create((String) field.get(null)).getPath());
      }
    }
  }

  private static void print(View view) {
    if (view instanceof Button) {
      System.out.println("  button: " + ((Button) view).getText());
    } else if (view instanceof GridView) {
      GridView grid = (GridView) view;
      for (int i = 0; i < grid.getChildCount(); i++) {
        View cell = grid.getChildAt(i);
        System.out.println("  grid: " + ((TextView) cell.findViewById(R.id.title)).getText());
      }
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
