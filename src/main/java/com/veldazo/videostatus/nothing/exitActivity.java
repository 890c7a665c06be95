/*
 * Exit screen that lists other apps fetched from a server and offers exit and return buttons.
 * onCreate wires both buttons, sets up the shared image loader and, when a network is available,
 * starts ExitLoadTask. fetchApps posts this app's package name and parses the JSON data array into
 * AppInfo entries in items, skipping this app itself. displayApps passes a list to showApps, which
 * attaches an ExitListAdapter and an item click listener. Tapping the exit image ends the process,
 * and tapping cancel returns to StartupActivity.
 */
package com.veldazo.videostatus.nothing;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.veldazo.videostatus.nothing.data.AppInfo;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class exitActivity extends android.support.v7.app.AppCompatActivity
        implements android.view.View.OnClickListener {
    /**
     * Set to this in onCreate; openStore, showApps and fetchApps use it, so they need onCreate to
     * have run first.
     */
    private Context context;
    protected ImageLoader imageLoader;
    String ownPackage;
    /**
     * Written by ExitListAdapter on every getView call.
     */
    ExitViewHolder holder;
    /**
     * Raw body of the last server response; it keeps its previous value when the request throws.
     */
    String responseBody;
    /**
     * fetchApps appends to this list without clearing it first.
     */
    ArrayList items;
    ArrayList shownItems;
    ArrayList pendingItems;
    ArrayList loadedItems;
    ArrayList ownItems;
    ListView listView;
    Handler handler;
    DisplayImageOptions imageOptions;
    ImageView exitImage;
    ImageView cancelImage;
    String serverUrl = "https://promo.example/apps/exitscreen/startupscreen.php";

    public exitActivity() {
        imageLoader = ImageLoader.getInstance();
        items = new ArrayList();
        shownItems = new ArrayList();
        pendingItems = new ArrayList();
        loadedItems = new ArrayList();
        handler = new ExitHandler(this);
    }

    // Lets the background loading task show the fetched apps.
    static void displayApps(exitActivity activity, ArrayList apps) {
        activity.showApps(apps);
    }

    /**
     * Opens the store listing for packageName through the market scheme. If no activity handles
     * that intent, it falls back to the web listing for the same package. name is not used.
     */
    final void openStore(String name, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Intent anotherIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(anotherIntent);
        }
    }

    private void showApps(ArrayList apps) {
        // An empty list leaves the list view without an adapter, so nothing is shown and taps have
        // no handler.
        if (apps.size() > 0) {
            listView = (ListView) findViewById(R.id.listView_exitscreen);
            ExitListAdapter adapter = new ExitListAdapter(this, context, R.layout.exit_listview_listitem, apps);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ExitItemClickListener(this, apps));
        }
    }

    /**
     * Blocking HTTP POST that sends this app's package name as the form field packagename, then
     * parses the reply.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    final void fetchApps() {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // A permit-all thread policy keeps StrictMode from flagging the network call on whichever
        // thread runs this method.
        StrictMode.ThreadPolicy threadPolicy = (new StrictMode.ThreadPolicy.Builder())
                .permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        HttpPost httpPost;
        httpPost = new HttpPost(serverUrl);
        try {
            ArrayList arraylist = new ArrayList(3);
            arraylist.add(new BasicNameValuePair("packagename", context.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(arraylist));
            try {
                responseBody = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            } catch (Exception e) {
                e.toString();
            }
            Log.i("Response : ", responseBody);
            JSONArray array = (new JSONObject(responseBody)).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("app_name");
                String packagename = object.getString("package_name");
                String icon_url = object.getString("app_icon");
                ownPackage = getApplicationContext().getPackageName().trim();
                // Server entries whose package equals this app's own are dropped. For example, a
                // data array of three apps where one matches yields two AppInfo entries.
                if (!packagename.equals(ownPackage)) {
                    AppInfo appinfo = new AppInfo();
                    appinfo.setName(name);
                    appinfo.setPackage(packagename);
                    appinfo.setIcon(icon_url);
                    items.add(appinfo);
                    // AppInfo.setItems receives the same items list after each addition, so its
                    // static list is set to the current items.
                    AppInfo.setItems(items);
                }
            }
        } catch (JSONException e) {
        } catch (IOException e) {
        }
    }

    /**
     * Returns true only when an active network exists and reports connected-or-connecting,
     * available and connected; a null NetworkInfo counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null
                && networkInfo.isConnectedOrConnecting()
                && connectivityManager.getActiveNetworkInfo()
                .isAvailable()
                && connectivityManager.getActiveNetworkInfo()
                .isConnected()) {
            return true;
        } else
            return false;
    }

    /**
     * Back sends the task to the background, finishes the activity and kills this process, so this
     * screen ends the app instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        super.onBackPressed();
    }


    @Override
    public void onClick(final View v) {
        // Cancel returns to StartupActivity and closes this screen; the exit image ends the app
        // the same way back does.
        switch (v.getId()) {
            case R.id.app_exit_img_cancel:
                startActivity(new Intent(getApplicationContext(), StartupActivity.class));
                finish();
                break;
            case R.id.app_img_exit:
                moveTaskToBack(true);
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);

                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        exitImage = (ImageView) findViewById(R.id.app_img_exit);
        cancelImage = (ImageView) findViewById(R.id.app_exit_img_cancel);
        exitImage.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        context = this;
        // The loader must be initialised before any row binds an image; onResume initialises it
        // again.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // The loading, empty-URI and failure states all show the same sample_loading drawable.
        // Images are cached in memory and on disk and decoded as RGB_565.
        imageOptions = (new DisplayImageOptions.Builder()).showImageOnLoading(R.drawable.sample_loading).showImageForEmptyUri(R.drawable.sample_loading)
                .showImageOnFail(R.drawable.sample_loading).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Without a network, only a toast is shown and the list stays empty.
        if (isOnline()) {
            (new ExitLoadTask(this)).execute();
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        super.onResume();
    }
}
