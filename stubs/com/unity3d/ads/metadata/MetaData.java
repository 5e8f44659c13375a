package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Unity Ads' settings such as the user's consent: commit logs what was set.
 */
public class MetaData {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        // This only logs, whereas Unity Ads applies the values, such as consent.
        Log.d("UnityAds", "metadata " + values);
    }
}
