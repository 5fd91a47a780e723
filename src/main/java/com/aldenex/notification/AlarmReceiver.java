/*
 * Handles a scheduled broadcast by reading notification fields from its extras and posting a
 * notification whose tap opens the activity named in the extras. On Android O and later it posts
 * through a low-importance channel named after the id. On M through N it uses the compat builder
 * with sound, vibration and light defaults. Below M no notification is posted. When the badge
 * extra is the char 1, a counter kept in SharedPreferences is increased and sent to the launcher
 * through setBadge, which uses getLauncherClassName to find the app's launcher activity.
 */
package com.aldenex.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.List;

public class AlarmReceiver extends BroadcastReceiver
{
    private NotificationManager mManager;
    /**
     * Reloaded from preferences before each increment, so the stored value, not this field,
     * carries the count between broadcasts.
     */
    private int badge_counter = 0;

    private String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Missing int extras fall back to 0 and missing string extras are null.
        int id = intent.getIntExtra("id", 0);
        int icon = intent.getIntExtra("icon", 0);
        int sound = intent.getIntExtra("sound", 0);
        int vibrate = intent.getIntExtra("vibrate", 0);
        int led = intent.getIntExtra("led", 0);
        String title = intent.getStringExtra("title");
        String ticker = intent.getStringExtra("ticker");
        String content = intent.getStringExtra("content");
        String param = intent.getStringExtra("param");
        // Only the char value 1 turns on badge counting below.
        char badge = intent.getCharExtra("badge", '\0');

        Log.e(TAG, "onReceive: " + title);

        try
        {
            mManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            // activityName must be a fully qualified class name. Any exception in this block is
            // logged, and no notification is posted.
            Class<?> activityClazz = Class.forName(intent.getStringExtra("activityName"));

            Intent activityIntent = new Intent(context, activityClazz);

            // If the activity is already on top of the task, it receives this intent instead of a
            // new instance being started.
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // "arg" and "last_id" tell the opened activity which parameter and which notification
            // id started it.
            activityIntent.putExtra("arg", param);
            activityIntent.putExtra("last_id", id);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                // The channel id and name are the notification id as text, for example id 7 gives
                // channel "7". At low importance this path ignores the sound, vibrate and led
                // extras.
                String channel_id = id + "";
                NotificationChannel channel = new
                        NotificationChannel(channel_id, channel_id,
                        NotificationManager.IMPORTANCE_LOW);
                mManager.createNotificationChannel(channel);

                Notification.Builder builder = new Notification.Builder(context, channel_id);

                // Request code 0 with FLAG_UPDATE_CURRENT means all notifications for the same
                // activity share one PendingIntent, whose extras are updated to the latest values.
                builder.setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setContentTitle(title)
                        .setTicker(ticker)
                        .setContentText(content)
                        .setOngoing(false)
                        .setSmallIcon(icon)
                        .setWhen(System.currentTimeMillis());

                Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
                bigTextStyle.setBigContentTitle(title).bigText(content);
                builder.setStyle(bigTextStyle);

                Notification notification = builder.build();
                // Posting with the same id replaces an earlier notification that has that id.
                mManager.notify(id, notification);
            }
            else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(context)
                                .setAutoCancel(true)
                                .setContentIntent(PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                                .setContentTitle(title)
                                .setTicker(ticker)
                                .setContentText(content)
                                .setDefaults
                                        (
                                                (sound != 0 ? Notification.DEFAULT_SOUND : 0)
                                                        |
                                                        (vibrate != 0 ? Notification.DEFAULT_VIBRATE : 0)
                                                        |
                                                        (led != 0 ? Notification.DEFAULT_LIGHTS : 0)
                                        )
                                .setSmallIcon(icon)
                                .setWhen(System.currentTimeMillis());

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.setBigContentTitle(title).bigText(content);
                builder.setStyle(bigTextStyle);

                Notification notification = builder.build();
                mManager.notify(id, notification);
            }

            // This runs after either notification branch and also on versions below M.
            if(badge=='\1')
            {
                // The count is persisted because each broadcast may be handled by a new receiver
                // instance.
                SharedPreferences sharedPref = context.getSharedPreferences("MyPref", context.MODE_PRIVATE);
                this.badge_counter = sharedPref.getInt("badge_counter", 0);
                this.badge_counter++;
                setBadge(context, this.badge_counter);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("badge_counter", this.badge_counter);
                // commit writes synchronously, so the new count is stored before onReceive
                // returns.
                editor.commit();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "onReceive: no notification posted", e);
        }
    }
    /**
     * Sends the BADGE_COUNT_UPDATE broadcast with the count, package and launcher class. It
     * returns without sending when no launcher activity is found; launchers that do not listen for
     * this action ignore it.
     */
    public static void setBadge(Context context, int count) {
        String launcherClassName = getLauncherClassName(context);
        if (launcherClassName == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClassName);
        context.sendBroadcast(intent);
    }

    /**
     * Queries all MAIN/LAUNCHER activities and returns the first one whose package matches this
     * app, ignoring case; returns null when none matches.
     */
    public static String getLauncherClassName(Context context) {

        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pkgName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }
}
