package br.com.draderex.tpnads;

/**
 * Screen-keyed interstitials: the tests cache, check readiness, then show for the same screen.
 */
public interface TPNInterstitialNetwork {

    void showInterstitial(String screen);

    void cacheInterstitial(String screen);

    boolean hasInterstitialReady(String screen);
}
