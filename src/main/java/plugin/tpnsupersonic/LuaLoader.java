/*
 * Adapts the IronSource SDK to the plugin's interstitial and rewarded-video network interfaces.
 * init reads the user id, app key and consent from the bundle, registers both listeners and starts
 * the SDK; addWrappers creates the two wrapper objects that the listeners report to. Show and
 * cache calls go straight to IronSource, and the SDK's callbacks are turned into wrapper
 * notifications. Rewarded videos share the hasReward and isRewardedVideoClosed flags between the
 * show call and the listener, so a reward is reported whether it arrives before or after the close
 * callback.
 */
package plugin.tpnsupersonic;

import android.os.Bundle;
import android.util.Log;

import br.com.draderex.tpnads.IncentivizedInterstitialWrapper;
import br.com.draderex.tpnads.InterstitialWrapper;
import br.com.draderex.tpnads.TPNAdNetwork;
import br.com.draderex.tpnads.TPNIncentivizedInterstitialNetwork;
import br.com.draderex.tpnads.TPNInterstitialNetwork;
import br.com.draderex.tpnlibrary.TPNEnvironment;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class LuaLoader extends TPNAdNetwork implements TPNInterstitialNetwork, TPNIncentivizedInterstitialNetwork {

    private String mAppKey;
    private String mUserId;

    private IronSource mMediationAgent;

    private IncentivizedInterstitialWrapper incentivizedInterstitialWrapper;
    /**
     * Set when a reward arrives before the close callback; consumed and cleared by the close.
     */
    private boolean hasReward = false;
    /** True from the current rewarded video's close until the next show. */
    private boolean isRewardedVideoClosed = false;
    /**
     * Read from the init bundle; false if the key is absent.
     */
    private boolean hasUserConsent = false;

    private InterstitialWrapper interstitialWrapper;

    @Override
    public void showIncentivizedInterstitial() {
        if (hasIncentivizedInterstitialReady()) {
            Log.d("TPSupersonic", "showIncentivizedInterstitial");
            // Both flags are cleared before each show so state from an earlier video cannot grant
            // or re-report a reward for this one.
            hasReward = false;
            isRewardedVideoClosed = false;
            mMediationAgent.showRewardedVideo();
        }
    }

    @Override
    public void cacheIncentivizedInterstitial() {
    }

    @Override
    public boolean hasIncentivizedInterstitialReady() {
        Log.d("TPSupersonic", "hasIncentivizedInterstitialReady");
        return mMediationAgent.isRewardedVideoAvailable();
    }

    @Override
    public void showInterstitial(String placement) {
        if (hasInterstitialReady(placement)) {
            Log.d("TPSupersonic", "showInterstitial");
            // Readiness is checked without the placement, so the call goes ahead if any
            // interstitial is loaded.
            IronSource.showInterstitial(placement);
        }
    }

    @Override
    public void cacheInterstitial(String placement) {
        // The placement is ignored; the result arrives through onInterstitialAdReady or
        // onInterstitialAdLoadFailed.
        IronSource.loadInterstitial();
    }

    @Override
    public boolean hasInterstitialReady(String placement) {
        Log.d("TPSupersonic", "hasInterstitialReady");
        return IronSource.isInterstitialReady();
    }

    @Override
    protected void init(Bundle bundle) {
        mUserId = bundle.getString("userId");
        mAppKey = bundle.getString("appKey");
        hasUserConsent = bundle.getBoolean("hasUserConsent");
        // Consent, listeners and user id are set before init so the SDK has them from its first
        // request and callbacks.
        IronSource.setConsent(hasUserConsent);
        IronSource.setRewardedVideoListener(mRewardedVideoListener);
        IronSource.setInterstitialListener(mInterstitialListener);
        IronSource.setUserId(mUserId);
        IronSource.init(TPNEnvironment.getActivity(), mAppKey, IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(TPNEnvironment.getActivity(), mAppKey);
        IntegrationHelper.validateIntegration(TPNEnvironment.getActivity());
    }

    @Override
    protected void addWrappers() {
        // The listeners notify these same instances, so a callback that arrives before they are
        // assigned would find null.
        wrappers.add(interstitialWrapper = new InterstitialWrapper(this));
        wrappers.add(incentivizedInterstitialWrapper = new IncentivizedInterstitialWrapper(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(TPNEnvironment.getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(TPNEnvironment.getActivity());
    }

    RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
            // A failed show clears any pending reward and reports failure only; no close is sent
            // and isRewardedVideoClosed stays false until the next show.
            hasReward = false;
            incentivizedInterstitialWrapper.notifyFailed();
        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        // The reward callback can arrive before or after close. A reward flagged before close is
        // reported with it; one that comes after is reported by a second close with the reward.
        @Override
        public void onRewardedVideoAdClosed() {
            incentivizedInterstitialWrapper.notifyClosed(hasReward);
            hasReward = false;
            isRewardedVideoClosed = true;
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            incentivizedInterstitialWrapper.notifyAvailabilityChanged(available);
        }

        @Override
        public void onRewardedVideoAdStarted() {

        }

        @Override
        public void onRewardedVideoAdEnded() {

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            // Example: reward then close sets hasReward, and the close reports true. Close then
            // reward reports false at close, then this branch sends a second close with true.
            if (isRewardedVideoClosed) {
                incentivizedInterstitialWrapper.notifyClosed(true);
            } else {
                hasReward = true;
            }
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            incentivizedInterstitialWrapper.notifyClicked();
        }
    };

    InterstitialListener mInterstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            interstitialWrapper.notifyInterstitialLoaded(true);
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            interstitialWrapper.notifyInterstitialLoaded(false);
        }

        @Override
        public void onInterstitialAdOpened() {

        }

        @Override
        public void onInterstitialAdClosed() {
            interstitialWrapper.notifyInterstitialClosed();
        }

        @Override
        public void onInterstitialAdShowSucceeded() {

        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            interstitialWrapper.notifyInterstitialClosed();
        }

        @Override
        public void onInterstitialAdClicked() {
            interstitialWrapper.notifyClicked();
        }
    };
}
