/*
 * Checks the home screen's fourteen category buttons, its menu items and their fallbacks, the Back
 * navigation between screens, and the daily reminder that is scheduled on resume and posted by
 * AlarmReceiver. Each test starts from a home screen opened with no active network, so no promo
 * list is fetched. Started activities are read one at a time from the shadow's queue, and each
 * read consumes the entry.
 */
package com.veldazo.videostatus.nothing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's buttons, menu and Back, and the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
  Application app;
  StartupActivity home;

  /**
   * Runs before each test, so every test gets a fresh, already resumed home screen.
   */
  @Before
  public void openHomeOffline() {
    app = RuntimeEnvironment.getApplication();
    // With no active network the home screen skips its promo fetch, which keeps these tests off
    // the server.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    home = Robolectric.buildActivity(StartupActivity.class).setup().get();
  }

  @Test
  public void eachCategoryButtonOpensItsVideoList() {
    // The array's order is the category order, so button i must start MainActivity with the extra
    // i. For example, dailynews gives 0 and velentinevideo gives 13.
    int[] buttons = {R.id.dailynews, R.id.statusoftheDay, R.id.gujarativideo, R.id.funnyVideo,
        R.id.panjabiVideo, R.id.sadVideo, R.id.englishVideo, R.id.arabicVideo, R.id.lyricsVideo,
        R.id.pakistaniVideo, R.id.mostpopulerVideo, R.id.romanticvideo, R.id.djvideo,
        R.id.velentinevideo};
    for (int i = 0; i < buttons.length; i++) {
      home.findViewById(buttons[i]).performClick();
      Intent next = shadowOf(home).getNextStartedActivity();
      assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
      // The key is spelled "catagory", as the app reads it.
      assertEquals(i, next.getIntExtra("catagory", -1));
    }
  }

  @Test
  public void menuShowsThePrivacyDialogAndOpensTheStorePages() {
    // The dialog is reopened for each button, and both the positive and the negative button lead
    // to a fresh StartupActivity.
    for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
      shadowOf(home).clickMenuItem(R.id.privacy);
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(app.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
      assertEquals(app.getString(R.string.dialog_text), shadowOf(dialog).getMessage().toString());
      dialog.getButton(button).performClick();
      // The click's effect is run from the main looper, so the looper is idled before the queue is
      // read.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(StartupActivity.class.getName(),
          shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    shadowOf(home).clickMenuItem(R.id.more);
    assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"),
        shadowOf(home).getNextStartedActivity().getData());
    shadowOf(home).clickMenuItem(R.id.rate);
    assertEquals(Uri.parse("market://details?id=" + app.getPackageName()),
        shadowOf(home).getNextStartedActivity().getData());

    // With nothing to open the pages, each item says so.
    shadowOf(app).checkActivities(true);
    shadowOf(home).clickMenuItem(R.id.more);
    assertEquals("Please Make Sure Internet connection", ShadowToast.getTextOfLatestToast());
    shadowOf(home).clickMenuItem(R.id.rate);
    assertEquals("Please Make Sure Internet connection OR Try Again", ShadowToast.getTextOfLatestToast());
  }

  /**
   * setup already ran onResume in openHomeOffline, so the alarm exists before the test body
   * starts.
   */
  @Test
  public void resumeSchedulesTheDailyReminderForOneMinutePastMidnight() {
    // The expected trigger is tomorrow at 00:01:00.000, local time.
    Calendar expected = Calendar.getInstance();
    expected.add(Calendar.DATE, 1);
    expected.set(Calendar.HOUR_OF_DAY, 0);
    expected.set(Calendar.MINUTE, 1);
    expected.set(Calendar.SECOND, 0);
    expected.set(Calendar.MILLISECOND, 0);

    ShadowAlarmManager.ScheduledAlarm alarm =
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
    // The trigger times are compared in whole seconds, so a millisecond part on the scheduled time
    // does not matter.
    assertEquals(expected.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
    assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    assertEquals(AlarmReceiver.class.getName(),
        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
  }

  /**
   * The counter selects the message. Starting from 3, a weekday run shows "Download And share
   * Videos status" and stores 4, and the next run shows the Valentine message and wraps the
   * counter to 1. On Saturday or Sunday nothing is posted and the counter stays at 3. Because the
   * branch depends on the real day of the week, each run checks only one branch.
   */
  @Test
  public void reminderCyclesItsMessagesOnWeekdaysOnly() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    prefs.edit().putInt("counter", 3).commit();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    AlarmReceiver receiver = new AlarmReceiver();
    int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    receiver.onReceive(app, new Intent());
    if (day == Calendar.SATURDAY || day == Calendar.SUNDAY) {
      assertNull(shadowOf(notifications).getNotification(1));
      assertEquals(3, prefs.getInt("counter", -1));
      return;
    }
    Notification notification = shadowOf(notifications).getNotification(1);
    assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Download And share Videos status", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(4, prefs.getInt("counter", -1));
    // The last of the pending intent's saved intents is the one opened on top, and it must be the
    // video list.
    Intent[] opened = shadowOf(notification.contentIntent).getSavedIntents();
    assertEquals(MainActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());

    receiver.onReceive(app, new Intent());
    assertEquals("New Velentine Video Status",
        shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    assertEquals(1, prefs.getInt("counter", -1));
  }

  /**
   * Back on home starts the exit screen and finishes home. Back on a video list returns to home
   * and finishes the list.
   */
  @Test
  public void backOnHomeOpensTheExitScreenAndBackOnAListReturnsHome() {
    home.onBackPressed();
    assertEquals(exitActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    assertTrue(home.isFinishing());

    MainActivity list = Robolectric.buildActivity(MainActivity.class).setup().get();
    list.onBackPressed();
    assertEquals(StartupActivity.class.getName(),
        shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    assertTrue(list.isFinishing());
  }
}
