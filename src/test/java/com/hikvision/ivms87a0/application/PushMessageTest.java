/*
 * Checks what the app does when an alarm is pushed to the logged-in manager. Each test logs in
 * through AppTestBase and opens the screen that login starts, sets the running tasks the activity
 * manager reports, and then calls deliverAlarm, which pushes the message through the push agent
 * and asserts the posted notification's ticker. The first test reports the app's task in front and
 * expects both a notification and a floating banner; the second reports no tasks and expects only
 * the notification.
 */
package com.hikvision.ivms87a0.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import com.hikvision.ivms87a0.AppTestBase;
import com.hikvision.ivms87a0.function.home.HomeAct;
import com.hikvision.ivms87a0.function.login.StartPageAct;
import com.hikvision.ivms87a0.widget.floatwindows.FloatScanLayoutView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

/** A message pushed to the logged-in user while the app is in front. */
public class PushMessageTest extends AppTestBase {

    /** Pushes the cash desk's motion alarm to the manager; the notification posted for it carries its text. */
    private static Notification deliverAlarm(Context app) {
        // The custom text is what the notification's ticker must carry, checked below.
        UMessage msg = new UMessage();
        msg.custom = "南京路店 收银台 移动侦测报警";
        msg.extra.put("msgType", "1");
        msg.extra.put("user_id", "1001");
        PushAgent.getInstance(app).deliver(msg);

        // Reads the notification posted under id 0; if nothing was posted there, the tickerText
        // read fails the test.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(msg.custom, n.tickerText.toString());
        return n;
    }

    @Test
    public void pushedAlarmShowsNotificationAndBanner() throws Exception {
        HomeAct home = (HomeAct) follow(loginAs("manager", "Manager123"));
        Context app = RuntimeEnvironment.getApplication();
        // The host's part: the app's task is the one in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // HomeAct as the top activity is how the app learns that it is in front.
        task.topActivity = new ComponentName(home, HomeAct.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Notification n = deliverAlarm(app);
        // A tap on the notification goes through its PendingIntent, whose saved intent names
        // StartPageAct.
        assertEquals(StartPageAct.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The banner is a view added straight to the window manager, so its shadow's list of added
        // views is searched.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().stream().anyMatch(v -> v instanceof FloatScanLayoutView));
    }

    /** With no running task reported by the host, the message is still notified, without a banner. */
    @Test
    public void pushedAlarmWithNoRunningTaskIsNotified() throws Exception {
        follow(loginAs("manager", "Manager123"));
        Context app = RuntimeEnvironment.getApplication();
        // An empty list covers the case where the host names no top task.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.emptyList());

        Notification n = deliverAlarm(app);
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().stream().noneMatch(v -> v instanceof FloatScanLayoutView));
    }
}
