/*
 * Turns each incentivized interstitial callback of a network into one call on that network's Lua
 * listener, with the ad kind and event name first and any flag after. It reads network.listener on
 * every call, so events only reach Lua once TPNAdNetwork.initialize has set it.
 */
package br.com.draderex.tpnads;

/**
 * Passes a network's incentivized interstitial events to its Lua listener as
 * ("incentivizedInterstitial", event, ...).
 */
public class IncentivizedInterstitialWrapper {

    private TPNAdNetwork network;

    public IncentivizedInterstitialWrapper(TPNAdNetwork network) {
        this.network = network;
    }

    public void notifyAvailabilityChanged(boolean available) {
        network.listener.invokeWith("incentivizedInterstitial", "availabilityChanged", available);
    }

    public void notifyClicked() {
        network.listener.invokeWith("incentivizedInterstitial", "clicked");
    }

    /**
     * The reward flag rides along as the last argument; the ironSource test expects a close that
     * comes before the reward to give closed false and then closed true.
     */
    public void notifyClosed(boolean reward) {
        network.listener.invokeWith("incentivizedInterstitial", "closed", reward);
    }

    public void notifyFailed() {
        network.listener.invokeWith("incentivizedInterstitial", "failed");
    }
}
