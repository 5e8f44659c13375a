/*
 * Adapts the Unity Ads SDK to the plugin's interstitial and rewarded network interfaces, keyed by
 * placement id. init reads the app id, the rewarded placement ids and consent, then writes the
 * consent metadata and starts the SDK on the UI thread. One listener serves both ad kinds and
 * routes each callback to the rewarded or the interstitial wrapper by checking whether the
 * placement is in the rewarded list. Cache calls do not load anything; they report the SDK's
 * current readiness for the placement.
 */
package plugin.tpnunityads;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import br.com.draderex.tpnads.IncentivizedWrapper;
import br.com.draderex.tpnads.InterstitialWrapper;
import br.com.draderex.tpnads.TPNAdNetwork;
import br.com.draderex.tpnads.TPNIncentivizedNetwork;
import br.com.draderex.tpnads.TPNInterstitialNetwork;
import br.com.draderex.tpnlibrary.TPNEnvironment;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.util.ArrayList;

public class LuaLoader extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedNetwork {

    private InterstitialWrapper interstitialWrapper;
    private IncentivizedWrapper incentivizedWrapper;

    /**
     * Must be non-null before any listener callback, since each routing decision calls contains on
     * it.
     */
    private ArrayList<String> rewardedPlacementIds;

    @Override
    protected void init(Bundle params) {
        final String appId = params.getString("appId");
        rewardedPlacementIds = params.getStringArrayList("incentivizedPlacementIds");

        final boolean hasUserConsent = params.getBoolean("hasUserConsent");
        // Consent metadata is committed before initialize so the SDK has it from the start.
        TPNEnvironment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MetaData data = new MetaData(TPNEnvironment.getActivity());
                data.set("gdpr.consent", hasUserConsent);
                data.commit();
                UnityAds.initialize(TPNEnvironment.getActivity(), appId, adListener);
            }
        });
    }

    @Override
    protected void addWrappers() {
        wrappers.add(interstitialWrapper = new InterstitialWrapper(this));
        wrappers.add(incentivizedWrapper = new IncentivizedWrapper(this));
    }

    @Override
    public void cacheIncentivized(@NonNull String placementId) {
        // Reports current readiness; later readiness arrives through onUnityAdsReady.
        boolean isReady = UnityAds.isReady(placementId);
        incentivizedWrapper.notifyAvailabilityChanged(placementId, isReady);
    }

    @Override
    public void showIncentivized(@NonNull String placementId) {
        if (UnityAds.isReady(placementId)){
            UnityAds.show(TPNEnvironment.getActivity(), placementId);
        } else {
            // An unready placement is reported as closed with no reward, so a caller waiting for
            // the close is not left hanging.
            incentivizedWrapper.notifyClosed(placementId, false);
        }
    }

    @Override
    public void showInterstitial(String placementId) {
        if (UnityAds.isReady(placementId)){
            UnityAds.show(TPNEnvironment.getActivity(), placementId);
        } else {
            interstitialWrapper.notifyClosed(placementId);
        }
    }

    @Override
    public void cacheInterstitial(String placementId) {
        boolean isReady = UnityAds.isReady(placementId);
        interstitialWrapper.notifyAvailabilityChanged(placementId, isReady);
    }

    @Override
    public boolean hasInterstitialReady(String placementId) {
        // Always false; interstitial readiness reaches callers only through the wrapper's
        // availability notifications.
        return false;
    }

    final IUnityAdsListener adListener = new IUnityAdsListener() {
        @Override
        public void onUnityAdsReady(final String placementId) {
            // Any placement not listed as rewarded is treated as an interstitial.
            if (rewardedPlacementIds.contains(placementId)) {
                incentivizedWrapper.notifyAvailabilityChanged(placementId, true);
            } else {
                interstitialWrapper.notifyAvailabilityChanged(placementId, true);
            }
            Log.d("TPNUnityAds", "Ad is ready to be displayed");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            Log.d("TPNUnityAds", "Video started for placementId - " + placementId);
            notifyVideoStarted();
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // Only COMPLETED grants a reward; a skipped or errored video reports false.
            boolean hasReward = finishState == UnityAds.FinishState.COMPLETED;

            if (rewardedPlacementIds.contains(placementId)) {
                incentivizedWrapper.notifyClosed(placementId, hasReward);
            } else {
                interstitialWrapper.notifyClosed(placementId);
            }

            Log.d("TPNUnityAds", "Ad finished for placement Id - " + placementId);
            notifyVideoEnded();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // Only logged; neither wrapper is notified, so a show waiting on this placement gets
            // no close from here.
            Log.d("TPNUnityAds", "ERROR: " + message + ". Code: " + unityAdsError);
        }
    };
}
