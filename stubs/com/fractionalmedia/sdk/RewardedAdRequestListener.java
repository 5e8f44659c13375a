package com.fractionalmedia.sdk;

/**
 * Stand-in: an AdZone request listener that also hears when the user earns the reward.
 */
public interface RewardedAdRequestListener extends AdRequestListener {

    void shouldRewardUser();
}
