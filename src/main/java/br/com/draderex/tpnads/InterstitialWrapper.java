/*
 * Forwards interstitial events to the network's Lua listener, some keyed by screen and some not;
 * the listener is read on each call, so initialize must have run first. A network uses either the
 * screen-keyed events or the older loaded and closed pair, and the game sees both under the kind
 * "interstitial".
 */
package br.com.draderex.tpnads;

/**
 * Passes a network's interstitial events to its Lua listener as ("interstitial", event, ...).
 */
public class InterstitialWrapper {

    private TPNAdNetwork network;

    public InterstitialWrapper(TPNAdNetwork network) {
        this.network = network;
    }

    public void notifyAvailabilityChanged(String screen, boolean available) {
        network.listener.invokeWith("interstitial", "availabilityChanged", screen, available);
    }

    /**
     * Unlike the other screen-keyed events, a click carries no screen.
     */
    public void notifyClicked() {
        network.listener.invokeWith("interstitial", "clicked");
    }

    public void notifyClosed(String screen) {
        network.listener.invokeWith("interstitial", "closed", screen);
    }

    /**
     * The older events, for networks that load one interstitial whatever the screen.
     */
    public void notifyInterstitialLoaded(boolean loaded) {
        network.listener.invokeWith("interstitial", "loaded", loaded);
    }

    /**
     * Reaches Lua as ("interstitial", "closed") with no third argument, which is how a game tells
     * it from notifyClosed, whose close names a screen.
     */
    public void notifyInterstitialClosed() {
        network.listener.invokeWith("interstitial", "closed");
    }
}
