/*
 * Posts a pet-status notification when a broadcast arrives. A type key and a badge counter are
 * read from the player-prefs store, and the type selects a string-array resource, a small icon
 * and, for some types, a number passed to srvFloatingWidget.chImage. A notification is built only
 * if a message was chosen; it opens UnityPlayerActivity, logs an analytics event and raises the
 * launcher badge. UnityPlayerActivity.SpremiNotifikaciju runs on every broadcast, whether or not a
 * notification was shown.
 */
package com.mirivio.tallking.game;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.flurry.android.FlurryAgent;

import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotifReceiver extends BroadcastReceiver
{
    /**
     * Type key loaded from prefs on each receive; an unmatched or empty value skips the switch, so
     * no notification is posted.
     */
    String notifikacijaTip;
    private Context mContext;
    private int badgeCount;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        mContext = context;

        // Same prefs file name that the badge counter is written back to below, so reads and
        // writes share one store.
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        notifikacijaTip = settings.getString("notifikacijaTip", "");
        badgeCount = settings.getInt("badgeCount", 0);

        Random rand = new Random();
        // Starting value 1 to 3 survives only for "novcici", where no random index is drawn, and
        // is then sent as the not_id extra.
        int rn = 1 + rand.nextInt(3);
        String notify = "";

        Resources res = mContext.getResources();
        String[] notifS;
        int res_SmallIcon = R.drawable.app_icon;
        switch (notifikacijaTip) {
            case "opste":
                notifS = res.getStringArray(R.array.opste_1);
                res_SmallIcon = R.drawable.ic_notif_wakeup;
                rn = rand.nextInt(notifS.length);
                notify = notifS[rn];
                break;
            case "novcici":
                notifS = res.getStringArray(R.array.novcici_1);
                res_SmallIcon = R.drawable.ic_notif_wakeup;
                // Default 999 means a missing value leaves notify empty unless the array has over
                // 999 entries; e.g. a stored 2 with a 5-entry array picks the third string.
                int notifikacijaVal = settings.getInt("notifikacijaVal", 999);
                if(notifikacijaVal < notifS.length)
                    notify = notifS[notifikacijaVal];
                break;
            case "wakeup":
                notifS = res.getStringArray(R.array.wakeup);
                res_SmallIcon = R.drawable.ic_notif_wakeup;
                rn = rand.nextInt(notifS.length);
                notify = notifS[rn];
                srvFloatingWidget.chImage(5);
                break;
            case "play":
                notifS = res.getStringArray(R.array.play);
                res_SmallIcon = R.drawable.ic_notif_play;
                rn = rand.nextInt(notifS.length);
                notify = notifS[rn];
                srvFloatingWidget.chImage(1);
                break;
            case "eat":
                notifS = res.getStringArray(R.array.eat);
                res_SmallIcon = R.drawable.ic_notif_eat;
                rn = rand.nextInt(notifS.length);
                notify = notifS[rn];
                srvFloatingWidget.chImage(2);
                break;
            case "wc":
                notifS = res.getStringArray(R.array.wc);
                res_SmallIcon = R.drawable.ic_notif_wc;
                rn = rand.nextInt(notifS.length);
                notify = notifS[rn];
                srvFloatingWidget.chImage(3);
                break;
            case "sleep":
                notifS = res.getStringArray(R.array.sleep);
                res_SmallIcon = R.drawable.ic_notif_sleep;
                rn = rand.nextInt(notifS.length);
                notify = notifS[rn];
                srvFloatingWidget.chImage(4);
                break;
        }

        // Empty text signals that no case matched or the "novcici" index was out of range.
        if (!notify.equals("")) {
            Intent notifintent = new Intent(context, UnityPlayerActivity.class);
            notifintent.putExtra("not_id", rn);
            notifintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so each new
            // notification overwrites the extras of the previous one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    0,
                    notifintent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setAutoCancel(true)
                            .setSmallIcon(res_SmallIcon)
                            .setTicker(notify)
                            .setContentTitle(context.getResources().getString(R.string.app_name))
                            .setContentText(notify)
                            .setContentIntent(pendingIntent)
                            .setLights(Color.RED, 500, 500);
            
            Uri NotifSound = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.tonotif);
            mBuilder.setSound(NotifSound);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Fixed id from UnityPlayerActivity makes each notification replace the earlier one
            // instead of stacking.
            notificationManager.notify(UnityPlayerActivity._notifID, mBuilder.build());

            // Session is opened just to log this one event and closed right after, so init and
            // start must precede logEvent.
            FlurryAgent.init(mContext, BuildConfig.fANALYTIC);
            FlurryAgent.onStartSession(mContext, BuildConfig.fANALYTIC);
            // триггер событий
            FlurryAgent.logEvent("not:1");

            FlurryAgent.onEndSession(mContext);

            // Counter is incremented and saved before the badge call, so a failing badger still
            // leaves the stored count advanced.
            settings.edit().putInt("badgeCount", ++badgeCount).apply();
            try {
                ShortcutBadger.applyCount(mContext, badgeCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the optional notification on every path, including unmatched types.
        UnityPlayerActivity.SpremiNotifikaciju(mContext);
    }
}
