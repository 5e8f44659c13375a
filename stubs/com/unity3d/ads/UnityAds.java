package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Unity Ads SDK, an ad service that isn't rebuilt here. Once initialized with a
 * game id every placement is ready, and a shown ad plays to the end at once; the listener hears of
 * it on the main looper.
 */
public class UnityAds {

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    private static IUnityAdsListener listener;
    private static volatile boolean initialized;

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener) {
        Log.d("UnityAds", "initialize " + gameId);
        UnityAds.listener = listener;
        initialized = gameId != null;
        if (!initialized) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id");
                }
            });
        }
    }

    public static boolean isReady(String placementId) {
        // The placement id is ignored, and every placement counts as ready as soon as a game id
        // was given, with none of the SDK's load delay.
        return initialized;
    }

    public static void show(Activity activity, final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
