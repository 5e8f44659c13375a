package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the IronSource integration check: it logs the activity it was asked about.
 */
public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
        // This only logs, whereas the SDK checks adapters and manifest setup.
        Log.d("IronSource", "validateIntegration " + activity);
    }
}
