/*
 * Imitates an AdZone request: construction posts a load result to the main looper, failing for a
 * null zone id, and Show plays a ready request once.
 */
package com.fractionalmedia.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for one AdZone ad request: it starts loading when made and reports to its listener on
 * the main looper.
 */
public class AdRequest {

    public enum AdZoneAdRequestState {
        LOADING, READYTOSHOW, FAILED, SHOWN
    }

    private final AdRequestListener listener;
    private AdZoneAdRequestState state = AdZoneAdRequestState.LOADING;

    AdRequest(final String adZoneId, final AdRequestListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (adZoneId == null) {
                    state = AdZoneAdRequestState.FAILED;
                    listener.OnFailed(AdRequest.this, new AdZoneError("No ad zone id"));
                } else {
                    state = AdZoneAdRequestState.READYTOSHOW;
                    listener.OnLoaded(AdRequest.this);
                }
            }
        });
    }

    public AdZoneAdRequestState getAdRequestState() {
        return state;
    }

    /**
     * Plays a loaded ad: expanded, the reward for a rewarded request, then collapsed.
     */
    public void Show() {
        if (state != AdZoneAdRequestState.READYTOSHOW) return;
        state = AdZoneAdRequestState.SHOWN;
        post(new Runnable() {
            @Override
            public void run() {
                listener.OnExpanded(AdRequest.this);
                if (listener instanceof RewardedAdRequestListener) {
                    ((RewardedAdRequestListener) listener).shouldRewardUser();
                }
                listener.OnCollapsed(AdRequest.this);
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
