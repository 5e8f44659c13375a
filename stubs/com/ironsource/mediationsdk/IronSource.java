package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource mediation SDK, an ad service that isn't rebuilt here. Init with an
 * app key makes a rewarded video available; an interstitial loads once init has run; a shown ad
 * plays at once. The listeners hear of it on the main looper.
 */
public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL
    }

    private static final String TAG = "IronSource";

    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static volatile boolean initialized;
    private static volatile boolean interstitialReady;
    private static volatile boolean rewardedVideoAvailable;

    /**
     * This only logs, whereas the SDK keeps the consent and applies it to the ads it serves.
     */
    public static void setConsent(boolean consent) {
        Log.d(TAG, "consent " + consent);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user id " + userId);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /**
     * Without an app key init fails and nothing is available.
     */
    public static void init(Activity activity, final String appKey, AD_UNIT... adUnits) {
        // The activity and adUnits are ignored, so the rewarded video turns available whatever
        // units are passed. The SDK sets up only the listed units.
        post(new Runnable() {
            @Override
            public void run() {
                initialized = appKey != null;
                interstitialReady = false;
                if (rewardedVideoAvailable != initialized) {
                    rewardedVideoAvailable = initialized;
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(initialized);
                }
            }
        });
    }

    public static void loadInterstitial() {
        post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = initialized;
                if (initialized) {
                    interstitialListener.onInterstitialAdReady();
                } else {
                    interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "Init not called"));
                }
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    /**
     * The placement name is ignored here, and no capping or pacing is applied to the show.
     */
    public static void showInterstitial(String placementName) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!interstitialReady) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError(509, "No ads to show"));
                    return;
                }
                interstitialReady = false;
                interstitialListener.onInterstitialAdOpened();
                interstitialListener.onInterstitialAdShowSucceeded();
                interstitialListener.onInterstitialAdClosed();
            }
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewardedVideoAvailable;
    }

    public static void showRewardedVideo() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!rewardedVideoAvailable) {
                    rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
                    return;
                }
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdStarted();
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
        });
    }

    /**
     * onResume and onPause only log here, while the SDK follows the activity's lifecycle.
     */
    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity);
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
