/*
 * A singleton that turns NotifyObject entries into exact-time alarms aimed at AlarmReceiver when
 * the app stops, and cancels them when it starts. initAllNotifyMsg must run first, because onStart
 * and onStop use the stored context, map and activity class. Each alarm's intent carries the
 * extras that AlarmReceiver reads, including the activity class name to open. onStart also removes
 * every posted notification.
 */
package com.aldenex.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class NotificationController {
    private String TAG = "NotificationController";
    private static NotificationController mInstance = null;

    /**
     * Created lazily on the first call; later calls return the same instance.
     */
    public static NotificationController getInstance() {

        if (mInstance == null) {
            mInstance = new NotificationController();
        }
        return mInstance;
    }

    private Map<Integer, NotifyObject> notifyObjectMap;
    private Context context;
    private Class<? extends Activity> activityClass;

    public void initAllNotifyMsg(Map<Integer, NotifyObject> notifyObjectMap, Context context, Class<? extends Activity> activityClass) {
        this.notifyObjectMap = notifyObjectMap;
        this.context = context;
        this.activityClass = activityClass;
    }

    private void sendAllNotifications() {

        // A null or empty map schedules nothing.
        if (notifyObjectMap != null && notifyObjectMap.size() > 0) {
            AlarmManager am = (AlarmManager) context.getApplicationContext().getSystemService(context.ALARM_SERVICE);

            for(Integer key : notifyObjectMap.keySet()){
                if(!notifyObjectMap.containsKey(key)){
                    continue;
                }
                NotifyObject obj = notifyObjectMap.get(key);
                if(obj != null){
                    sendNotification(am, obj);
                }
            }
        }
    }

    private void sendNotification(AlarmManager am, NotifyObject notifyObject) {
        Intent intent = new Intent(context, AlarmReceiver.class);

        // These keys match the extras read in AlarmReceiver.onReceive.
        intent.putExtra("id", notifyObject.id);
        intent.putExtra("title", notifyObject.title);
        intent.putExtra("content", notifyObject.content);
        intent.putExtra("ticker", "");
        intent.putExtra("param", "");
        intent.putExtra("icon", notifyObject.icon);
        // The DEFAULT_* constants are nonzero, so the receiver enables sound, vibration and lights
        // on its M to N path.
        intent.putExtra("sound", Notification.DEFAULT_SOUND);
        intent.putExtra("vibrate", Notification.DEFAULT_VIBRATE);
        intent.putExtra("led", Notification.DEFAULT_LIGHTS);
        // The badge value is 0, so the receiver does not increase its badge counter.
        intent.putExtra("badge", 0);
        intent.putExtra("alarm_type", AlarmManager.RTC);
        intent.putExtra("activityName", activityClass.getName());

        // The object id serves as the request code, so each object gets its own PendingIntent;
        // clearAllNotifyMsg relies on this to cancel it.
        PendingIntent sender = PendingIntent.getBroadcast(context, notifyObject.id, intent, PendingIntent.FLAG_ONE_SHOT);
        // RTC_WAKEUP takes notifyObject.time as wall-clock milliseconds and can wake the device.
        am.set(AlarmManager.RTC_WAKEUP, notifyObject.time, sender);
    }

    public void onStop() {
        //バックグランドにあったら、通知送る
        sendAllNotifications();
    }

    /**
     * Clearing on start keeps alarms scheduled during the last stop from firing while the app is
     * in the foreground.
     */
    public void onStart() {
        clearAllNotifyMsg();
    }

    /**
     * clearAllNotifyMsg cancels request codes 1 through this value, so only NotifyObject ids in
     * that range are cancelled.
     */
    private int maxIntentId = 66;

    private void clearAllNotifyMsg() {
        // Cancel all notification
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        // Cancel all intent
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancel matches on the component and the request code (i+1 gives 1 to 66) and ignores
        // extras, so a bare intent is enough to match each scheduled alarm.
        for (int i = 0; i < maxIntentId; i++) {
            Intent intent = new Intent(context, AlarmReceiver.class);

            PendingIntent sender = PendingIntent.getBroadcast(context, i + 1, intent, PendingIntent.FLAG_ONE_SHOT);
            am.cancel(sender);
        }
    }
}
