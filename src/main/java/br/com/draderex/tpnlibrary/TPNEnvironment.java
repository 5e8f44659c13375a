/*
 * Holds one Activity for the whole process in a static field, which setActivity replaces and
 * runOnUiThread posts to.
 */
package br.com.draderex.tpnlibrary;

import android.app.Activity;

/**
 * Holds the game's activity, which the host hands over before any plug-in starts, so that the ad
 * networks can reach it and its UI thread.
 */
public class TPNEnvironment {

    /**
     * Null until setActivity runs, so getActivity gives null and runOnUiThread throws a
     * NullPointerException before then; the tests set it in setUp.
     */
    private static Activity activity;

    public static void setActivity(Activity activity) {
        TPNEnvironment.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
