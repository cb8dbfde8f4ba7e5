/*
 * Plays one leave-and-remind cycle on a simulated phone and returns what it saw as text. It stores
 * a reminder type and value where Unity keeps player preferences, launches and stops the game,
 * creates the widget service that the stop started, and hands the alarm's intent to NotifReceiver
 * directly. The text covers launcher, alarm, notification, widget image, badge, tap target and
 * analytics log lines.
 */
package com.mirivio.tallking.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

/** The app's start (README): the phone's part around the app, for the reminder given by -Dtip and -Dval. */
@RunWith(RobolectricTestRunner.class)
public class AppRun
{
    @Test
    public void run() throws Exception
    {
        // Integer.getInteger gives null when val is unset, and remind then writes no value.
        System.out.println(remind(System.getProperty("tip"), Integer.getInteger("val")));
    }

    /** Stores the reminder as the game does, plays it through as a phone would and tells what it saw. */
    static String remind(String tip, Integer val) throws Exception
    {
        var app = RuntimeEnvironment.getApplication();
        // Clearing the log keeps analytics lines from earlier calls in the same test out of this
        // result.
        ShadowLog.clear();
        var prefs = app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE)
                .edit().putString("notifikacijaTip", tip);
        if (val != null)
            prefs.putInt("notifikacijaVal", val);
        prefs.commit();
        // Registers a receiver for the badge-count action, so the package manager reports a
        // launcher that handles badge updates.
        var launcher = new ComponentName("com.example.launcher", "Badges");
        var pm = shadowOf(app.getPackageManager());
        pm.addReceiverIfNotPresent(launcher);
        pm.addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        var game = Robolectric.buildActivity(UnityPlayerActivity.class, launch);
        // Stopping runs onStop, which sets the alarm and starts the widget service; Robolectric
        // does not run a started service itself, so its intent is taken and the service created by
        // hand.
        game.setup().pause().stop();
        Intent widget = shadowOf(app).getNextStartedService();
        Robolectric.buildService(srvFloatingWidget.class, widget).create();
        var alarms = shadowOf(app.getSystemService(AlarmManager.class));
        new NotifReceiver().onReceive(app, shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent());

        // Read after the receiver runs, so count and delay include any alarm it set; 43,200,000 ms
        // over 3,600,000 rounds to 12 h.
        var alarm = alarms.peekNextScheduledAlarm();
        String seen = "launcher opens " + launch.getComponent().getShortClassName() + ", leaving starts "
                + widget.getComponent().getShortClassName() + "\n" + alarms.getScheduledAlarms().size()
                + " alarm, in " + Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 3600e3) + " h to "
                + shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName() + "\n";
        var n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(UnityPlayerActivity._notifID);
        if (n == null)
            return seen + "no reminder posted";
        // Views and broadcasts are captured before the tap and restart; restart runs onStart,
        // which stops the widget service reported below.
        var views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        var sent = shadowOf(app).getBroadcastIntents();
        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        game.restart();
        seen += "title: " + n.extras.get(Notification.EXTRA_TITLE) + "\ntext: " + n.extras.get(Notification.EXTRA_TEXT)
                + "\nicon: " + app.getResources().getResourceEntryName(n.getSmallIcon().getResId()) + "\nsound: " + n.sound
                + "\nwidget: " + app.getResources().getResourceEntryName(shadowOf(((ImageView) views.get(views.size() - 1)).getDrawable()).getCreatedFromResId())
                + "\nbadge: " + sent.get(sent.size() - 1).getIntExtra("badge_count", 0)
                + "\ntap opens " + tap.getComponent().getShortClassName() + ", not_id " + tap.getIntExtra("not_id", -1)
                + ", which stops " + shadowOf(app).getNextStoppedService().getComponent().getShortClassName();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent"))
            seen += "\nanalytics: " + item.msg;
        return seen;
    }
}
