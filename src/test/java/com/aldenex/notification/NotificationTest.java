/*
 * Robolectric tests of NotificationController and AlarmReceiver. setUp hands the controller a map
 * with ids 1 and 66, due in one and two minutes. onStop turns each entry into an RTC_WAKEUP alarm
 * whose PendingIntent targets AlarmReceiver and carries the notification's fields as extras. The
 * tests take those saved intents from the shadow AlarmManager and pass them straight to
 * AlarmReceiver.onReceive. They then check the posted notification, its tap intent, the badge
 * broadcast and what onStart cancels.
 */
package com.aldenex.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sdk.SdkActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final NotificationController controller = NotificationController.getInstance();
    /**
     * Insertion order, 1 then 66, is the order the scheduling test expects.
     */
    private final Map<Integer, NotifyObject> notifyObjects = new LinkedHashMap<>();
    private Application context;
    private ShadowAlarmManager alarmManager;
    private ShadowNotificationManager notificationManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        alarmManager = shadowOf(context.getSystemService(AlarmManager.class));
        notificationManager = shadowOf(context.getSystemService(NotificationManager.class));
        long now = System.currentTimeMillis();
        add(1, now + 60_000);
        add(66, now + 120_000);
        // The controller keeps this map, not a copy: an entry added later in a test still gets an
        // alarm on onStop.
        controller.initAllNotifyMsg(notifyObjects, context, SdkActivity.class);
    }

    private void add(int id, long time) {
        NotifyObject notifyObject = new NotifyObject();
        notifyObject.id = id;
        notifyObject.title = "Title " + id;
        notifyObject.content = "Content " + id;
        notifyObject.icon = android.R.drawable.ic_dialog_info;
        notifyObject.time = time;
        notifyObjects.put(id, notifyObject);
    }

    private Intent scheduledIntent(int index) {
        // Each alarm's operation is a PendingIntent; its saved intent holds the extras the
        // receiver reads.
        return shadowOf(alarmManager.getScheduledAlarms().get(index).operation).getSavedIntent();
    }

    @Test
    public void onStopSetsOneAlarmPerNotifyObjectAtItsTime() {
        controller.onStop();

        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarmManager.getScheduledAlarms();
        assertEquals(2, alarms.size());
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < alarms.size(); i++) {
            Intent intent = scheduledIntent(i);
            // The "id" extra ties each alarm back to its NotifyObject.
            NotifyObject notifyObject = notifyObjects.get(intent.getIntExtra("id", 0));
            ids.add(notifyObject.id);
            assertEquals(AlarmManager.RTC_WAKEUP, alarms.get(i).getType());
            assertEquals(notifyObject.time, alarms.get(i).getTriggerAtMs());
            // An explicit component, so the broadcast goes only to AlarmReceiver.
            assertEquals(new ComponentName(context, AlarmReceiver.class), intent.getComponent());
            assertEquals(notifyObject.title, intent.getStringExtra("title"));
            assertEquals(notifyObject.content, intent.getStringExtra("content"));
            assertEquals(notifyObject.icon, intent.getIntExtra("icon", 0));
            // The activity class travels as a name string in the extras.
            assertEquals(SdkActivity.class.getName(), intent.getStringExtra("activityName"));
        }
        assertEquals(List.of(1, 66), ids);
    }

    @Test
    public void onStartCancelsShownNotificationsAndAlarmsWithCodes1To66() {
        // Id 67 lies outside the cancelled range of request codes, so its alarm must survive
        // onStart.
        add(67, System.currentTimeMillis() + 180_000);
        controller.onStop();
        // Firing alarm 1 by hand posts one notification for onStart to cancel.
        new AlarmReceiver().onReceive(context, scheduledIntent(0));
        assertEquals(1, notificationManager.size());

        controller.onStart();

        assertEquals(0, notificationManager.size());
        assertEquals(1, alarmManager.getScheduledAlarms().size());
        assertEquals(67, scheduledIntent(0).getIntExtra("id", 0));
    }

    @Test
    public void alarmPostsTheNotificationThatOpensTheActivity() {
        controller.onStop();
        new AlarmReceiver().onReceive(context, scheduledIntent(0));

        // The notification is posted under its NotifyObject id.
        Notification notification = notificationManager.getNotification(1);
        assertEquals("Title 1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Content 1", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel is named by the id too, and must exist after posting.
        assertEquals("1", notification.getChannelId());
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("1"));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SdkActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries an empty arg and the id as last_id.
        assertEquals("", tap.getStringExtra("arg"));
        assertEquals(1, tap.getIntExtra("last_id", 0));
        // Without the badge extra no broadcast is sent.
        assertTrue(shadowOf(context).getBroadcastIntents().isEmpty());
    }

    @Test
    public void badgeRaisesTheStoredCountAndNamesTheLauncherActivity() {
        // Mode 0 is MODE_PRIVATE; the stored count of 2 should become 3.
        context.getSharedPreferences("MyPref", 0).edit().putInt("badge_counter", 2).commit();
        controller.onStop();
        // Adds the badge extra to the saved alarm intent before firing it.
        Intent intent = scheduledIntent(0).putExtra("badge", '\1');

        new AlarmReceiver().onReceive(context, intent);

        assertEquals(3, context.getSharedPreferences("MyPref", 0).getInt("badge_counter", 0));
        // The broadcast carries the new count and the same activity class name.
        Intent badge = shadowOf(context).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(3, badge.getIntExtra("badge_count", 0));
        assertEquals(SdkActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void intentWithoutActivityNamePostsNothing() {
        controller.onStop();
        Intent intent = scheduledIntent(0);
        // Removing activityName must stop the receiver from posting anything.
        intent.removeExtra("activityName");

        new AlarmReceiver().onReceive(context, intent);

        assertEquals(0, notificationManager.size());
    }
}
