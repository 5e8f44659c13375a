/*
 * Checks the AdMob request that AdxUtil.createAdRequest builds for both consent answers, reading
 * back through the AdRequest getters what its builder was given.
 */
package plugin.tpnadxfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdxUtilTest {

    @Test
    public void requestIsChildDirectedWithTestDevicesAndAsksForNonPersonalizedAdsOnlyWithoutConsent() {
        AdRequest withoutConsent = AdxUtil.createAdRequest(false);
        // Without consent, the AdMob extras carry "npa" set to "1", the request for
        // non-personalized ads.
        assertEquals("1", withoutConsent.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertTrue(withoutConsent.isChildDirected());
        // Both test device ids in the order added, as the builder keeps them in a LinkedHashSet.
        assertEquals(Arrays.asList("0E2C69B436D870067A98DF857232CFB3", "8D52C76AE882E3B33AA01CCC743B909D"),
                Arrays.asList(withoutConsent.getTestDevices().toArray()));

        AdRequest withConsent = AdxUtil.createAdRequest(true);
        // With consent the AdMob extras bundle still exists but is empty; if none were added,
        // getNetworkExtrasBundle would give null and isEmpty would throw.
        assertTrue(withConsent.getNetworkExtrasBundle(AdMobAdapter.class).isEmpty());
        // Child-directed treatment is set whatever the consent.
        assertTrue(withConsent.isChildDirected());
    }
}
