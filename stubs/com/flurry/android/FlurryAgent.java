// Stand-in for the Flurry analytics SDK: each call logs what it was given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    public static void init(Context context, String apiKey) {
        Log.i("FlurryAgent", "init " + apiKey);
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "onStartSession " + apiKey);
    }

    public static void logEvent(String eventId) {
        Log.i("FlurryAgent", "logEvent " + eventId);
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "onEndSession");
    }
}
