/*
 * Callbacks one AdZone request delivers.
 */
package com.fractionalmedia.sdk;

/**
 * Stand-in: hears one AdZone request's events.
 */
public interface AdRequestListener {

    void OnLoaded(AdRequest adRequest);

    void OnFailed(AdRequest adRequest, AdZoneError adZoneError);

    void OnClicked(AdRequest adRequest);

    void OnExpanded(AdRequest adRequest);

    void OnCollapsed(AdRequest adRequest);
}
