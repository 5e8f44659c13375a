package com.fractionalmedia.sdk;

/**
 * Stand-in: why an AdZone request or start failed.
 */
public class AdZoneError {

    private final String message;

    AdZoneError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdZoneError: " + message;
    }
}
