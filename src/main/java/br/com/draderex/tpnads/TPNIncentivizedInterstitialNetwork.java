package br.com.draderex.tpnads;

/**
 * Implemented by networks with one rewarded interstitial slot, hence no screen parameter.
 */
public interface TPNIncentivizedInterstitialNetwork {

    void showIncentivizedInterstitial();

    void cacheIncentivizedInterstitial();

    boolean hasIncentivizedInterstitialReady();
}
