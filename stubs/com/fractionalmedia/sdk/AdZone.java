package com.fractionalmedia.sdk;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the AdZone ad SDK, an ad service that isn't rebuilt here: a request with a zone id
 * loads, one without fails, and a loaded one plays at once when shown.
 */
public class AdZone {

    public static void Start(Application application, final InitializationListener listener, Object options) {
        AdRequest.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static AdRequest Interstitial(Context context, String adZoneId, AdRequestListener listener) {
        return new AdRequest(adZoneId, listener);
    }

    public static AdRequest Rewarded(Context context, String adZoneId, RewardedAdRequestListener listener) {
        return new AdRequest(adZoneId, listener);
    }
}
