/*
 * Imitates an AdMob request: the builder collects test device ids, per-adapter extras and a
 * child-directed flag, and the built request shares the builder's set and map.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for an AdMob ad request, an ad service that isn't rebuilt here: it gives back what its
 * builder was told.
 */
public class AdRequest {

    private final Set<String> testDevices;
    private final Map<Class<?>, Bundle> networkExtras;
    private final boolean childDirected;

    private AdRequest(Builder builder) {
        testDevices = builder.testDevices;
        networkExtras = builder.networkExtras;
        childDirected = builder.childDirected;
    }

    public Set<String> getTestDevices() {
        return testDevices;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public boolean isChildDirected() {
        return childDirected;
    }

    public static class Builder {

        private final Set<String> testDevices = new LinkedHashSet<String>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<Class<?>, Bundle>();
        private boolean childDirected;

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
