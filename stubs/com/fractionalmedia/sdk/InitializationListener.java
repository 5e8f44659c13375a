package com.fractionalmedia.sdk;

/**
 * Stand-in: hears how the AdZone SDK start went.
 */
public interface InitializationListener {

    void onSuccess();

    void onFailure(AdZoneError adZoneError);
}
