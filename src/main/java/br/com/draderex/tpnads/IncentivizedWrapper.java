/*
 * Forwards rewarded-ad events to the network's Lua listener the same way, but each event also
 * names the screen it belongs to, so a game with several rewarded spots can tell them apart; there
 * is no failed event here.
 */
package br.com.draderex.tpnads;

/**
 * Passes a network's incentivized events to its Lua listener as ("incentivized", event, ...).
 */
public class IncentivizedWrapper {

    private TPNAdNetwork network;

    public IncentivizedWrapper(TPNAdNetwork network) {
        this.network = network;
    }

    public void notifyAvailabilityChanged(String screen, boolean available) {
        network.listener.invokeWith("incentivized", "availabilityChanged", screen, available);
    }

    public void notifyClicked(String screen) {
        network.listener.invokeWith("incentivized", "clicked", screen);
    }

    /**
     * Arguments reach Lua in this order, e.g. ("incentivized", "closed", "shop", true) for a
     * rewarded close on the shop screen.
     */
    public void notifyClosed(String screen, boolean reward) {
        network.listener.invokeWith("incentivized", "closed", screen, reward);
    }
}
