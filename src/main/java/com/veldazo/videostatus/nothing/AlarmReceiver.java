/*
 * Posts a reminder notification on each broadcast it receives, skipping Saturdays and Sundays,
 * with the text cycling through a fixed list of messages. The position in that list is kept in the
 * default shared preferences under "counter", so it survives between broadcasts and advances by
 * one for each notification shown. Tapping the notification opens MainActivity on top of its
 * parent back stack.
 */
package com.veldazo.videostatus.nothing;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver {

    //Array of notification messages.
    String[] messages ={
            "New Velentine Video Status",
            "Download Latest Video Status",
            "Update Your Status",
            "Download And share Videos status",
    };
    /**
     * Both are reloaded from preferences on every broadcast: counter is the stored value, and
     * currentIndex is the message position used this time.
     */
    int counter, currentIndex;
    SharedPreferences prefs;
    @Override
    public void onReceive(Context context, Intent intent) {

        Calendar calendar = GregorianCalendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0 when nothing is stored yet, so the first weekday shows the first message.
        counter = prefs.getInt("counter",0);
        // After the fourth message the stored value is 4, which equals messages.length and is
        // mapped back to 0 below, so the order runs 0, 1, 2, 3, 0, and so on.
        currentIndex = counter;

        //Check if all messages has been cycled, then start from beggining.
        if (currentIndex == messages.length)
            currentIndex = 0;

        // On Sunday and Saturday nothing is shown and the counter does not advance.
        if (day==Calendar.SUNDAY || day==Calendar.SATURDAY) {
            // DO NOT SHOW NOTIFICATION HERE.
        }else {  //Set the notification builder.
            // The title is always the app name and the body is the message at currentIndex.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.video128)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(messages[currentIndex]);

            Intent targetIntent = new Intent(context, MainActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Adds the parent chain declared for MainActivity, so Back from the opened screen
            // walks up that chain instead of leaving the app.
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(targetIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same pending intent each time and
            // updates it in place.
            notificationBuilder.setContentIntent(
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
            NotificationManager nManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // The fixed id 1 makes each new notification replace the previous one rather than
            // stacking.
            nManager.notify(1, notificationBuilder.build());
            //Increase counter.
            currentIndex++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("counter", currentIndex);
            // Stores the index of the next message to show; commit writes synchronously before
            // onReceive returns.
            editor.commit();
        }
    }
}
