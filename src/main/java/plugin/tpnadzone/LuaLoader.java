/*
 * Connects the AdZone ad SDK to a network interface that caches and shows interstitial and
 * rewarded ads per screen. init reads the zone id maps and the rewarded screen name from the
 * options bundle, then starts the SDK on the UI thread. Cache requests made before the start
 * finishes are queued and run on the UI thread once onInit flushes them. Each cache call builds an
 * AdRequest whose listener reports loading, clicks and closing to the matching wrapper. The
 * request is stored by screen until a show call removes it.
 */
package plugin.tpnadzone;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.draderex.tpnads.IncentivizedWrapper;
import br.com.draderex.tpnads.InterstitialWrapper;
import br.com.draderex.tpnads.TPNAdNetwork;
import br.com.draderex.tpnads.TPNIncentivizedNetwork;
import br.com.draderex.tpnads.TPNInterstitialNetwork;
import br.com.draderex.tpnlibrary.TPNEnvironment;

import com.fractionalmedia.sdk.AdRequest;
import com.fractionalmedia.sdk.AdRequestListener;
import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;
import com.fractionalmedia.sdk.InitializationListener;
import com.fractionalmedia.sdk.RewardedAdRequestListener;

import java.util.ArrayList;
import java.util.HashMap;

public class LuaLoader extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedNetwork {

    /**
     * Maps screen name to ad zone id and is read untyped from the bundle; values are cast to
     * String when caching.
     */
    private HashMap interstitialIds;
    private HashMap incentivizedIds;
    /**
     * The single screen used for every rewarded cache and show, whatever screen the caller passes.
     */
    private String incentivizedScreen;

    /**
     * Requests by screen, put from UI-thread runnables; caching the same screen again replaces the
     * earlier entry.
     */
    private HashMap<String, AdRequest> interstitialRequests = new HashMap<String, AdRequest>();
    private HashMap<String, AdRequest> incentivizedRequests = new HashMap<String, AdRequest>();

    private InterstitialWrapper interstitialWrapper;
    private IncentivizedWrapper incentivizedWrapper;

    /**
     * Runnables waiting for the SDK start, guarded by this object's lock. The list is set to null
     * after the first flush, and that null is how later calls know to run at once.
     */
    private ArrayList<Runnable> afterInitRunnables = new ArrayList<Runnable>();

    /**
     * Posts a flush to the UI thread. It can be called several times, once directly from init and
     * again from the start listener, but only the first flush runs the queue because the list is
     * then null.
     */
    private void onInit() {
        TPNEnvironment.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                synchronized (LuaLoader.this) {
                    if (afterInitRunnables != null) {
                        for (Runnable runnable : afterInitRunnables) {
                            runnable.run();
                        }
                        afterInitRunnables = null;
                    }
                }
            }
        });
    }

    /**
     * Holding the same lock as the flush means a runnable is never added to a list that has
     * already been run and dropped.
     */
    private void runOnUiThreadAfterInit(Runnable runnable) {
        synchronized (this) {
            if (afterInitRunnables != null) {
                afterInitRunnables.add(runnable);
            } else {
                TPNEnvironment.runOnUiThread(runnable);
            }
        }
    }

    @Override
    protected void init(Bundle options) {
        interstitialIds = (HashMap) options.getSerializable("interstitialIds");
        incentivizedIds = (HashMap) options.getSerializable("incentivizedInterstitialIds");
        incentivizedScreen = options.getString("incentivizedInterstitialScreen");

        // All three options are required; a missing one fails init with a NullPointerException
        // before the SDK is started.
        if (interstitialIds == null) throw new NullPointerException("Missing interstitialIds");
        if (incentivizedIds == null) throw new NullPointerException("Missing incentivizedIds");
        if (incentivizedScreen == null)
            throw new NullPointerException("Missing incentivizedScreen");

        TPNEnvironment.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Activity activity = TPNEnvironment.getActivity();
                // Both success and failure flush the queue, so queued cache requests still run
                // after a failed start.
                AdZone.Start(activity.getApplication(), new InitializationListener() {
                    @Override
                    public void onSuccess() {
                        Log.d("TPAds", "AdZone initialized successfully.");
                        onInit();
                    }

                    @Override
                    public void onFailure(AdZoneError adZoneError) {
                        Log.d("TPAds", "AdZone init failure: " + adZoneError.toString());
                        onInit();
                    }
                }, null);
                // Flushing right after Start returns means queued work does not wait for the
                // listener; the listener's later calls find the queue null and do nothing.
                onInit();
            }
        });
    }

    @Override
    protected void addWrappers() {
        // The wrappers are kept in fields so the ad listeners can report events to them.
        wrappers.add(interstitialWrapper = new InterstitialWrapper(this));
        wrappers.add(incentivizedWrapper = new IncentivizedWrapper(this));
    }


    /**
     * Does nothing if no request is stored for the screen. The request is removed on the calling
     * thread while Show runs later on the UI thread, so each cached request is shown at most once
     * and must be cached again before the next show.
     */
    private void showAd(HashMap<String, AdRequest> requests, String screen) {
        final AdRequest request = requests.get(screen);
        if (request != null) {
            TPNEnvironment.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the video as started before showing; the listener's collapse handler
                    // reports its end.
                    notifyVideoStarted();
                    request.Show();
                }
            });
            requests.remove(screen);
        }
    }

    private boolean hasAd(HashMap<String, AdRequest> requests, String screen) {
        AdRequest request = requests.get(screen);
        // A stored request counts only once the SDK reports it READYTOSHOW; one still loading or
        // one that failed gives false.
        return request != null && request.getAdRequestState() == AdRequest.AdZoneAdRequestState.READYTOSHOW;
    }


    @Override
    public void showInterstitial(String screen) {
        showAd(interstitialRequests, screen);
    }

    @Override
    public void cacheInterstitial(final String screen) {
        final String adZoneId = (String) interstitialIds.get(screen);
        runOnUiThreadAfterInit(new Runnable() {
            @Override
            public void run() {

                Activity activity = TPNEnvironment.getActivity();
                AdRequest request = AdZone.Interstitial(activity.getApplicationContext(), adZoneId, new AdRequestListener() {
                    @Override
                    public void OnLoaded(AdRequest adRequest) {
                        interstitialWrapper.notifyAvailabilityChanged(screen, true);
                    }

                    @Override
                    public void OnFailed(AdRequest adRequest, AdZoneError adZoneError) {
                        Log.d("TPAds", "Failed to load interstitial for screen " + screen + "with id " + adZoneId + ": " + adZoneError.toString());
                        interstitialWrapper.notifyAvailabilityChanged(screen, false);
                    }

                    @Override
                    public void OnClicked(AdRequest adRequest) {
                        interstitialWrapper.notifyClicked();
                    }

                    @Override
                    public void OnExpanded(AdRequest adRequest) {

                    }

                    @Override
                    public void OnCollapsed(AdRequest adRequest) {
                        // Closing notifies the wrapper for this screen and ends the video started
                        // in showAd.
                        interstitialWrapper.notifyClosed(screen);
                        notifyVideoEnded();
                    }
                });

                // The request is stored only when this runnable runs, so hasInterstitialReady
                // reports false until then and until the SDK marks the request ready.
                interstitialRequests.put(screen, request);
            }
        });
    }

    @Override
    public boolean hasInterstitialReady(String screen) {
        return hasAd(interstitialRequests, screen);
    }


    @Override
    public void cacheIncentivized(@NonNull final String requestedScreen) {
        // The requested screen is ignored; the request is always made and stored under the
        // configured rewarded screen.
        final String screen = incentivizedScreen;
        final String adZoneId = (String) incentivizedIds.get(screen);
        runOnUiThreadAfterInit(new Runnable() {
            @Override
            public void run() {

                Activity activity = TPNEnvironment.getActivity();
                AdRequest request = AdZone.Rewarded(activity.getApplicationContext(), adZoneId, new RewardedAdRequestListener() {

                    // Per-request flag, set when the SDK says the user earned the reward and
                    // passed on close; a request closed without that call reports no reward.
                    private boolean shouldReward = false;

                    @Override
                    public void shouldRewardUser() {
                        shouldReward = true;
                    }

                    @Override
                    public void OnLoaded(AdRequest adRequest) {
                        incentivizedWrapper.notifyAvailabilityChanged(screen, true);
                    }

                    @Override
                    public void OnFailed(AdRequest adRequest, AdZoneError adZoneError) {
                        incentivizedWrapper.notifyAvailabilityChanged(screen, false);
                    }

                    @Override
                    public void OnClicked(AdRequest adRequest) {
                        incentivizedWrapper.notifyClicked(screen);
                    }

                    @Override
                    public void OnExpanded(AdRequest adRequest) {

                    }

                    @Override
                    public void OnCollapsed(AdRequest adRequest) {
                        Log.d("TPAds", "AdZone incentivized closed.");
                        incentivizedWrapper.notifyClosed(screen, shouldReward);
                        notifyVideoEnded();
                    }
                });

                incentivizedRequests.put(screen, request);
            }
        });
    }

    @Override
    public void showIncentivized(@NonNull String screen) {
        // Looks up the configured rewarded screen, matching how cacheIncentivized stores it, so
        // the passed screen has no effect.
        showAd(incentivizedRequests, incentivizedScreen);
    }

}
