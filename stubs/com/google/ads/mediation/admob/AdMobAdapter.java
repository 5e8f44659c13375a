package com.google.ads.mediation.admob;

/**
 * Stand-in for AdMob's own adapter class, which only names whose extras a request carries.
 */
public class AdMobAdapter {
}
