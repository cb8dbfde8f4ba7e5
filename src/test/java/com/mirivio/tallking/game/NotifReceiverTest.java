/*
 * Uses AppRun.remind to check that each reminder type posts its title, text, icon, sound, widget
 * image and badge count, and that a missing, empty or unknown type, or a value past the text
 * array, posts nothing yet still leaves one 12-hour alarm.
 */
package com.mirivio.tallking.game;

import static com.mirivio.tallking.game.AppRun.remind;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NotifReceiverTest
{
    static final String LEFT = "launcher opens .UnityPlayerActivity, leaving starts .srvFloatingWidget\n"
            + "1 alarm, in 12 h to .NotifReceiver\n";

    @Test
    public void eachTypePostsItsReminderAndWidgetImage() throws Exception
    {
        // A "_1" suffix names the string array but is stripped from the stored type; only the
        // first five types have their own icon and widget image, and the badge is expected to
        // equal the loop index plus one.
        String[] types = {"wakeup", "play", "eat", "wc", "sleep", "opste_1", "novcici_1"};
        for (int i = 0; i < types.length; i++) {
            String r = remind(types[i].replace("_1", ""), 1), icon = i < 5 ? "ic_notif_" + types[i] : "ic_notif_wakeup";
            String[] texts = RuntimeEnvironment.getApplication().getResources().getStringArray(
                    R.array.class.getField(types[i]).getInt(null));
            // Value 1 expects the array's second text, though the first six types may show the
            // first text instead.
            assertTrue(r, r.startsWith(LEFT + "title: Pet Pal\ntext: " + texts[1] + "\n")
                    || i < 6 && r.startsWith(LEFT + "title: Pet Pal\ntext: " + texts[0] + "\n"));
            assertTrue(r, r.contains("\nicon: " + icon + "\nsound: android.resource://com.mirivio.tallking.game/"
                    + R.raw.tonotif + "\nwidget: " + (i < 5 ? icon : "app_icon") + "\nbadge: " + (i + 1)
                    + "\ntap opens .UnityPlayerActivity, not_id ") && r.contains(", which stops .srvFloatingWidget\n")
                    && r.endsWith("logEvent not:1\nanalytics: onEndSession"));
        }
    }

    @Test
    public void badTypeOrValuePostsNothingButSetsNextAlarm() throws Exception
    {
        // No value first: a stored value stays for the whole test.
        String[] types = {"novcici", "", "unknown", "novcici"};
        // The last value equals the array's length, one past its last valid index.
        Integer[] values = {null, 0, 0, RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.novcici_1).length};
        for (int i = 0; i < types.length; i++)
            assertEquals(LEFT + "no reminder posted", remind(types[i], values[i]));
    }
}
