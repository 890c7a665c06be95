/*
 * Shows the video items for one category, chosen by the "catagory" extra on the launching intent.
 * onCreate loads a banner and an interstitial ad, sets up the shared image loader and its display
 * options, and then starts LoadItemsTask if a network is available. fetchVideos posts this app's
 * package name to the URL for the current category, parses the "data" array of the reply and
 * collects a VideoItem for each entry that is not this app's own package. The collected items go
 * into the videos field and into VideoItem.setItems. populateList binds a given list to the
 * ListView with an adapter and a click listener.
 */
package com.veldazo.videostatus.nothing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.veldazo.videostatus.nothing.endpoints.AppConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MainActivity extends AppCompatActivity {

	static Boolean debugMode = false;

	// Shared image loader instance.
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions imageOptions;
	InterstitialAd interstitialAd;

	/**
	 * Index from 0 to 13 read from the intent extra; fetchVideos maps it to one of the AppConfig
	 * category URLs.
	 */
	int category;
	String responseBody, ownPackageName;
	ListView listView;
	private Context context;
    IconHolder iconHolder;


	/**
	 * Items are only ever appended here, so running fetchVideos twice on one activity adds every
	 * entry a second time.
	 */
	ArrayList videos = new ArrayList();
	ArrayList shownVideos = new ArrayList();
	ArrayList names = new ArrayList();
	ArrayList items = new ArrayList();

	/**
	 * Kept as a field; if category matches none of 0 to 13, no branch assigns it and it keeps its
	 * previous value, which is null on the first call.
	 */
	HttpPost request;

	@SuppressLint("NewApi")
	@SuppressWarnings("unchecked")
	final void fetchVideos() {
		DefaultHttpClient client = new DefaultHttpClient();
		// A permit-all thread policy lifts StrictMode's network check for the calling thread, so
		// the blocking HTTP call below does not throw NetworkOnMainThreadException.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);

		// For example, category 3 selects URL_CATEGORY_3.
		if (category == 0){
			request = new HttpPost(AppConfig.URL_CATEGORY_0);
		}else if (category == 1){
			request = new HttpPost(AppConfig.URL_CATEGORY_1);
		}else if (category == 2){
			request = new HttpPost(AppConfig.URL_CATEGORY_2);
		}else if (category == 3){
			request = new HttpPost(AppConfig.URL_CATEGORY_3);
		}else if (category == 4){
			request = new HttpPost(AppConfig.URL_CATEGORY_4);
		}else if (category == 5){
			request = new HttpPost(AppConfig.URL_CATEGORY_5);
		}if (category == 6){
			request = new HttpPost(AppConfig.URL_CATEGORY_6);
		}else if(category == 7){
			request = new HttpPost(AppConfig.URL_CATEGORY_7);
		}else if (category == 8){
			request = new HttpPost(AppConfig.URL_CATEGORY_8);
		}else if (category == 9){
			request = new HttpPost(AppConfig.URL_CATEGORY_9);
		}else if (category == 10){
			request = new HttpPost(AppConfig.URL_CATEGORY_10);
		}else if (category == 11){
			request = new HttpPost(AppConfig.URL_CATEGORY_11);
		}else if (category == 12){
			request = new HttpPost(AppConfig.URL_CATEGORY_12);
		}else if (category == 13){
			request = new HttpPost(AppConfig.URL_CATEGORY_13);
		}

		try {
			// The form body carries a single field, packagename, sent URL-encoded.
			ArrayList pairs = new ArrayList(3);
			pairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

			request.setEntity(new UrlEncodedFormEntity(pairs));
			HttpResponse response = null;
			try {
				// Any failure here is swallowed and responseBody keeps whatever it held before.
				response = client.execute(request);
				responseBody = EntityUtils.toString(response.getEntity());
			} catch (Exception e) {
				e.toString();
			}
			Log.i("Response : ", responseBody);
			// Each element of "data" must have app_name, package_name, app_icon and video_link. A
			// missing key throws a JSONException, which is caught below and ends the loop, while
			// the items already added stay in the list.
			JSONObject reader = new JSONObject(responseBody);
			JSONArray jArray = reader.getJSONArray("data");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject object = jArray.getJSONObject(i);
				String appname = object.getString("app_name");
				String packageName = object.getString("package_name");
				String appIcon = object.getString("app_icon");
				String videoLink = object.getString("video_link");

				ownPackageName = getApplicationContext().getPackageName().trim();
				// Skips the entry for this app's own package, so the list never offers the app
				// itself.
				if (!packageName.equals(ownPackageName)) {
					VideoItem videoItem = new VideoItem();
					videoItem.setName(appname);
					videoItem.setPackageName(packageName);
					videoItem.setIcon(appIcon);
					videoItem.setUrl(videoLink);

					videos.add(videoItem);
					// VideoItem receives the whole accumulated list again after each addition.
					VideoItem.setItems(videos);
				}
			}
		} catch (JSONException e) {
			// ignored
		} catch (IOException e) {
			// ignored
		}
	}

	// Checks for an internet connection.
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when there is no active network, and the method then returns false.
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check
		// if we are connected
		if (networkInfo != null && networkInfo.isConnectedOrConnecting() && cm.getActiveNetworkInfo().isAvailable()
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	// Lets the background loading task show the fetched videos.
	static void populateList(MainActivity activity, ArrayList items) {
		activity.populateList(items);
	}

	// Helper function that populates the list with the given items.
	private void populateList(ArrayList items) {
		listView = (ListView) findViewById(R.id.listView_exit);
		// A new adapter is built on every call and replaces the list's previous contents. The
		// click listener gets the same list, so clicked positions match the adapter's rows.
		final MainListAdapter adapter = new MainListAdapter(this, context, R.layout.listview_listitem, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VideoItemClickListener(this, items));
	}

	// The functions that must happen when we click the back key.
	@Override
	public void onBackPressed() {
		// Starts StartupActivity with a custom transition before super finishes this activity.
		startActivity(new Intent(getApplicationContext(), StartupActivity.class));
		overridePendingTransition(R.anim.animation_leave, R.anim.animation_enter);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Loads the banner ad.
		AdView adView = (AdView) findViewById(R.id.adView1);
		adView.loadAd(new AdRequest.Builder().build());

		// Loads the interstitial ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(AppConfig.INTERSTITIAL_AD_UNIT_ID);
		interstitialAd.setAdListener(new MainAdListener(this));
		interstitialAd.loadAd(new AdRequest.Builder().build());

		Intent intent = getIntent();
		// The extra key is spelled "catagory"; if the extra is absent, category defaults to 0.
		category = intent.getIntExtra("catagory", 0);
		context = this;

		// Initialises the process-wide ImageLoader each time this activity is created.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// While an image loads, or when its URI is empty or it fails, the same sample_loading
		// drawable is shown. Images are cached in memory and on disk and decoded as RGB_565.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.sample_loading)
				.showImageForEmptyUri(R.drawable.sample_loading).showImageOnFail(R.drawable.sample_loading)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Without a connection only a toast appears, and the list stays empty.
		if (isNetworkAvailable()) {
			new LoadItemsTask(this).execute();
		} else {
			Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
