/*
 * Builds the AdMob ad request shared by this plugin's ads, with consent and child-directed
 * settings applied to every request.
 */
package plugin.tpnadxfactory;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdxUtil {
    static AdRequest createAdRequest(boolean hasConsent) {
        Bundle extras = new Bundle();
        // The "npa" extra set to "1" asks for non-personalized ads, so it is added only when the
        // user has not given consent.
        if (!hasConsent) {
            extras.putString("npa", "1");
        }
        // Requests from the two listed devices get test ads; every request is tagged
        // child-directed regardless of consent.
        return new AdRequest.Builder()
                .addTestDevice("0EF69891F79CC4ABF820A178DE04C617")
                .addTestDevice("8D52C76AE882E3B33AA01CCC743B909D")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
    }
}
