package br.com.draderex.tpnads;

/**
 * Rewarded ads kept per screen; unlike the interstitial interface it has no readiness check.
 */
public interface TPNIncentivizedNetwork {

    void cacheIncentivized(String screen);

    void showIncentivized(String screen);
}
