/*
 * Hides the floating pet window while the game is on screen and, whenever the game leaves the
 * screen, schedules a reminder broadcast twelve hours ahead and starts that window again.
 */
package com.mirivio.tallking.game;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** The game's activity, drawn by the Unity engine (not part of this project). */
public class UnityPlayerActivity extends Activity
{
    public static final int _notifID = Integer.parseInt(BuildConfig.Notif_ID);
    /**
     * 12 × 60 × 60 × 1000 = 43,200,000 ms; the long literal makes the final multiplication, and
     * the sum with currentTimeMillis, long arithmetic.
     */
    static final long NOTIF_DELAY_MS = 12 * 60 * 60 * 1000L;

    @Override
    protected void onStart()
    {
        super.onStart();
        stopService(new Intent(this, srvFloatingWidget.class));
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        SpremiNotifikaciju(this);
        startService(new Intent(this, srvFloatingWidget.class));
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so set
     * replaces any pending reminder alarm instead of adding a second one.
     */
    public static void SpremiNotifikaciju(Context context)
    {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotifReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + NOTIF_DELAY_MS, pendingIntent);
    }
}
