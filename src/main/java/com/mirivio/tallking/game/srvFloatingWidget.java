/*
 * Shows one image in a small non-focusable window drawn over other apps for as long as the service
 * lives, and removes it in onDestroy. The view sits in a static field, so chImage can swap the
 * image from anywhere without a service reference; a call made while no service exists does
 * nothing.
 */
package com.mirivio.tallking.game;

import static android.view.WindowManager.LayoutParams.*;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.ImageView;

/** The pet in a floating window while the game is in the background. */
public class srvFloatingWidget extends Service
{
    /**
     * Index 0 is the app icon and 1 to 5 are the reminder pictures, so callers of chImage must
     * pass 0 to 5, or the array lookup throws.
     */
    private static final int[] IMAGES = {R.drawable.app_icon, R.drawable.ic_notif_play, R.drawable.ic_notif_eat,
            R.drawable.ic_notif_wc, R.drawable.ic_notif_sleep, R.drawable.ic_notif_wakeup};
    private static ImageView image;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        image = new ImageView(this);
        chImage(0);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(image, new WindowManager.LayoutParams(
                WRAP_CONTENT, WRAP_CONTENT, TYPE_PHONE, FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT));
    }

    @Override
    public void onDestroy()
    {
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(image);
        image = null;
    }

    public static void chImage(int i)
    {
        if (image != null)
            image.setImageResource(IMAGES[i]);
    }
}
