/*
 * Home screen. onCreate sets up the image loader, requests an interstitial ad, starts
 * StartupLoadTask when a network is up and wires one listener to each video category button.
 * fetchAppList fills appList, and AppEntry's shared list, from the app-list endpoint. showGrid
 * displays a list in a grid whose entries are handled by StartupItemClickListener, while
 * openAppPage opens a package's store page. Each resume reschedules a daily alarm, the back key
 * opens exitActivity, and the options menu offers a dialog and store links.
 */
package com.veldazo.videostatus.nothing;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.veldazo.videostatus.nothing.endpoints.AppConfig;
import com.veldazo.videostatus.nothing.data.AppEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.M)
public class StartupActivity extends android.support.v7.app.AppCompatActivity {
  /**
   * Static, so it is shared by every instance and replaced in each onCreate.
   */
  static NotificationManager notificationManager;
  GridView gridView;
  ArrayList items;
  DisplayImageOptions displayOptions;
  /**
   * Set true when the ad is requested and false when back is pressed.
   */
  Boolean adEnabled;
  /**
   * Collects each AppEntry parsed by fetchAppList. This class never clears it, so repeated fetches
   * append to the same list.
   */
  ArrayList appList = new ArrayList();
  ArrayList selectedList = new ArrayList();
  ViewHolder viewHolder;
  int category;
  InterstitialAd interstitialAd;
  /**
   * Assigned in onCreate after loadInterstitialAd, so anything reading context must run after that
   * point.
   */
  private Context context;
  protected ImageLoader imageLoader = ImageLoader.getInstance();
  HttpPost httpPost;
  /**
   * Raw body of the last successful app-list request. A failed request leaves the previous value
   * in place.
   */
  String response;
  AdRequest adRequest;

  /**
   * Tries the store app through a market URI first. If no activity can handle it, opens the web
   * store page for the same package.
   */
  final void openAppPage(String appName, String packageName) {
    try {
      context.startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
      );
    } catch (ActivityNotFoundException anfe) {
      context.startActivity(
          new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))
      );
    }
  }

  private void showGrid(ArrayList apps) {
    // The condition holds for every list, including an empty one, so the layout is always made
    // visible.
    if (apps.size() >= 0) {
      RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.startupDataLay);
      mainLayout.setVisibility(RelativeLayout.VISIBLE);
      gridView = (GridView) findViewById(R.id.gridViewStartup);
      StartupGridAdapter adapter = new StartupGridAdapter(this, context, R.layout.serverlistitemstartup, apps);
      gridView.setAdapter(adapter);
      // The listener receives the same list as the adapter, so a tapped position maps to the entry
      // shown there.
      gridView.setOnItemClickListener(new StartupItemClickListener(this, apps));
    }
  }

  // Lets the background loading task show the fetched apps.
  static void showGrid(StartupActivity activity, ArrayList apps) {
    activity.showGrid(apps);
  }

  /**
   * Any exception while creating or requesting the ad is printed and swallowed, so interstitialAd
   * may stay unset.
   */
  private void loadInterstitialAd() {
    adEnabled = true;
    try {
      interstitialAd = new InterstitialAd(this);
      interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);
      adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
      interstitialAd.setAdListener(new StartupAdListener(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Posts this app's package name as the form field packagename to the app-list endpoint. It then
   * parses the JSON body's data array into AppEntry objects, appending each to appList and
   * republishing the list to AppEntry after every entry. The StrictMode policy permits everything
   * on the calling thread, including network access. A JSONException or IOException ends parsing
   * silently and keeps the entries already added.
   */
  @SuppressLint("NewApi")
  final void fetchAppList() {
    try {
      DefaultHttpClient hc = new DefaultHttpClient();
      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
      StrictMode.setThreadPolicy(policy);
      httpPost = new HttpPost(AppConfig.URL_APP_LIST);
      try {
        List nameValuePairs = new ArrayList(3);
        nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));
        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        HttpResponse resp = null;
        try {
          resp = hc.execute(httpPost);
          response = EntityUtils.toString(resp.getEntity());
        } catch (Exception e) {
          e.toString();
        }
        Log.i("Response : ", response);
        JSONObject jobj = new JSONObject(response);
        // The body must be an object whose data field is an array of objects with app_name,
        // package_name and app_icon strings. A missing key throws and stops the loop at that
        // entry.
        JSONArray jArray = jobj.getJSONArray("data");
        for (int i = 0; i < jArray.length(); i++) {
          JSONObject enode = jArray.getJSONObject(i);
          String appName = enode.getString("app_name");
          String packageName = enode.getString("package_name");
          String appIconUrl = enode.getString("app_icon");
          AppEntry ae = new AppEntry();
          ae.setAppName(appName);
          ae.setPackageName(packageName);
          ae.setAppIcon(appIconUrl);
          appList.add(ae);
          AppEntry.setAppList(appList);
        }
      } catch (JSONException | IOException e) {
      }
    } catch (Exception e) {
      e.toString();
    }
  }

  /**
   * Sets a daily repeating RTC_WAKEUP alarm that broadcasts to AlarmReceiver. Request code 0 with
   * FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so each call replaces the earlier
   * alarm instead of adding another.
   */
  private void scheduleAlarm() {
    Intent intent = new Intent(this, AlarmReceiver.class);
    final PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

    Calendar firingCal = Calendar.getInstance();

    // Hour 24 rolls over to 00:01 of the next day
    firingCal.set(Calendar.HOUR_OF_DAY, 24);
    firingCal.set(Calendar.MINUTE, 1);
    firingCal.set(Calendar.SECOND, 0);

    // For example, called at 15:30 the first firing is at 00:01:00 the next day. Milliseconds are
    // not reset, so they carry over from the current time.
    long intendedTime = firingCal.getTimeInMillis();
    alarm.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, pIntent);
  }


  /**
   * Binds each of the fourteen category buttons to its own listener class, numbered 0 to 13 in the
   * order listed here.
   */
  public void setupCategoryButtons() {
    ((Button) findViewById(R.id.dailynews)).setOnClickListener(new StartupCategory0Listener(this));

    ((Button) findViewById(R.id.statusoftheDay)).setOnClickListener(new StartupCategory1Listener(this));

    ((Button) findViewById(R.id.gujarativideo)).setOnClickListener(new StartupCategory2Listener(this));

    ((Button) findViewById(R.id.funnyVideo)).setOnClickListener(new StartupCategory3Listener(this));

    ((Button) findViewById(R.id.panjabiVideo)).setOnClickListener(new StartupCategory4Listener(this));

    ((Button) findViewById(R.id.sadVideo)).setOnClickListener(new StartupCategory5Listener(this));

    ((Button) findViewById(R.id.englishVideo)).setOnClickListener(new StartupCategory6Listener(this));

    ((Button) findViewById(R.id.arabicVideo)).setOnClickListener(new StartupCategory7Listener(this));

    ((Button) findViewById(R.id.lyricsVideo)).setOnClickListener(new StartupCategory8Listener(this));

    ((Button) findViewById(R.id.pakistaniVideo)).setOnClickListener(new StartupCategory9Listener(this));

    ((Button) findViewById(R.id.mostpopulerVideo)).setOnClickListener(new StartupCategory10Listener(this));

    ((Button) findViewById(R.id.romanticvideo)).setOnClickListener(new StartupCategory11Listener(this));

    ((Button) findViewById(R.id.djvideo)).setOnClickListener(new StartupCategory12Listener(this));

    ((Button) findViewById(R.id.velentinevideo)).setOnClickListener(new StartupCategory13Listener(this));
  }

  /**
   * Returns true only when an active network exists and reports it is connecting or connected,
   * available and connected.
   */
  public boolean isNetworkAvailable() {
    final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
    return activeNetwork != null &&
        activeNetwork.isConnectedOrConnecting() &&
        connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
  }

  /**
   * The default back handling runs first, then exitActivity is started with custom enter and leave
   * animations.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    adEnabled = false;
    Intent intent = new Intent(this, exitActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_startup);

    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    loadInterstitialAd();
    // Set after loadInterstitialAd, which uses this directly, and before the image loader and the
    // loading task that read context.
    context = this;
    imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    // Loading, empty-URI and failed images all use the same placeholder. RGB_565 stores no alpha,
    // using two bytes per pixel.
    displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.sample_loading)
        .showImageForEmptyUri(R.drawable.sample_loading)
        .showImageOnFail(R.drawable.sample_loading)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

    // Without a network only a toast appears and nothing is loaded, but the category buttons are
    // still wired below.
    if (isNetworkAvailable()) {
      StartupLoadTask startupLoadTask = new StartupLoadTask(this);
      startupLoadTask.execute();
    } else {
      Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
    }
    setupCategoryButtons();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean b = false;
    switch (item.getItemId()) {
      // The dialog cannot be dismissed by back or by an outside tap. OK goes to
      // StartupRestartListener and CANCEL goes to StartupRetryListener.
      case R.id.privacy:

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setTitle(R.string.dialog_title);
        builder.setMessage(R.string.dialog_text);
        builder.setPositiveButton("OK", new StartupRestartListener(this)).setNegativeButton("CANCEL ", new StartupRetryListener(this));

        AlertDialog alert = builder.create();
        alert.show();
        b = true;
        break;
      // If no app can open the developer page, a toast is shown instead.
      case R.id.more:
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));

        } catch (ActivityNotFoundException anfe) {
          Toast.makeText(this, "Please Make Sure Internet connection", Toast.LENGTH_LONG).show();

        }
        b = true;
        break;
      // Opens this app's own store listing by market URI only. A missing handler shows a toast.
      case R.id.rate:
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

        } catch (ActivityNotFoundException anfe) {
          Toast.makeText(this, "Please Make Sure Internet connection OR Try Again", Toast.LENGTH_LONG).show();

        }
        b = true;
        break;
      // Unhandled ids go to the superclass, whose result is returned.
      default:
        b = super.onOptionsItemSelected(item);
        break;
    }
    return b;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume. The matching PendingIntent means the alarm is reset rather than
    // duplicated.
    scheduleAlarm();
  }
}
