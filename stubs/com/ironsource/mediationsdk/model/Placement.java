package com.ironsource.mediationsdk.model;

/**
 * Stand-in: the IronSource placement a reward or click came from.
 */
public class Placement {

    /**
     * This holds only the name, while the SDK's Placement also carries a reward name and amount.
     */
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }

    @Override
    public String toString() {
        return placementName;
    }
}
