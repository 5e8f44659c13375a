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
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR
    }

    private static IUnityAdsListener listener;
    private static volatile boolean initialized;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        Log.d("UnityAds", "initialize " + gameId);
        UnityAds.listener = listener;
        initialized = gameId != null;
        if (!initialized) {
            error(UnityAdsError.INITIALIZE_FAILED, "No game id");
        }
    }

    public static boolean isReady(String placementId) {
        return initialized;
    }

    public static void show(Activity activity, final String placementId) {
        if (!initialized) {
            error(UnityAdsError.NOT_INITIALIZED, placementId);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void error(final UnityAdsError error, final String message) {
        final IUnityAdsListener listener = UnityAds.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsError(error, message);
            }
        });
    }
}
