/*
 * Covers the AdZone plug-in: caching before its SDK has started, per-screen readiness, single use
 * of a shown ad, the fixed rewarded screen, and a missing option. The AdZone SDK classes post
 * start and load results to the main looper, so idle decides when they arrive.
 */
package plugin.tpnadzone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import br.com.draderex.tpnlibrary.TPNEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.love2d.android.RecordingLuaCallback;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {

    private final RecordingLuaCallback callback = new RecordingLuaCallback();
    private final LuaLoader loader = new LuaLoader();
    private final Bundle options = new Bundle();

    @Before
    public void setUp() {
        // Plug-ins reach the activity through TPNEnvironment, so it is set before each test.
        TPNEnvironment.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        HashMap<String, String> interstitialIds = new HashMap<String, String>();
        interstitialIds.put("menu", "zone-menu");
        HashMap<String, String> incentivizedIds = new HashMap<String, String>();
        incentivizedIds.put("shop", "zone-shop");
        options.putSerializable("interstitialIds", interstitialIds);
        options.putSerializable("incentivizedInterstitialIds", incentivizedIds);
        options.putString("incentivizedInterstitialScreen", "shop");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialCachedBeforeTheSdkStartIsQueuedThenShownOnce() throws InterruptedException {
        // The game calls from its own thread, so the SDK start waits on the UI thread.
        Thread game = new Thread(new Runnable() {
            public void run() {
                loader.initialize(options, callback);
            }
        });
        game.start();
        game.join();
        // The SDK has not started yet, so these requests must wait for it.
        loader.cacheInterstitial("menu");
        // "credits" has no zone id in interstitialIds, so its load fails once it runs.
        loader.cacheInterstitial("credits");
        // Nothing has loaded before the main looper runs.
        assertFalse(loader.hasInterstitialReady("menu"));

        // Runs the start callback, then the queued loads: "menu" becomes ready and reports
        // availabilityChanged true, "credits" fails and reports false.
        idle();
        assertTrue(loader.hasInterstitialReady("menu"));
        assertFalse(loader.hasInterstitialReady("credits"));
        loader.showInterstitial("menu");
        idle();
        // The first show used up the loaded ad and nothing was cached again, so this second show
        // sends nothing; the expected list holds one videoStarted, closed and videoEnded.
        loader.showInterstitial("menu");
        idle();

        assertEquals(Arrays.asList("[interstitial, availabilityChanged, menu, true]",
                "[interstitial, availabilityChanged, credits, false]", "[videoStarted]",
                "[interstitial, closed, menu]", "[videoEnded]"), callback.calls);
    }

    @Test
    public void incentivizedUsesTheConfiguredScreenAndRewardsOnClose() {
        loader.initialize(options, callback);
        // The screen argument is ignored: events name the configured "shop" screen.
        loader.cacheIncentivized("level");
        idle();
        // Expected trace: videoStarted, then a close on "shop" with reward true, then videoEnded.
        loader.showIncentivized("level");
        idle();

        assertEquals(Arrays.asList("[incentivized, availabilityChanged, shop, true]", "[videoStarted]",
                "[incentivized, closed, shop, true]", "[videoEnded]"), callback.calls);
    }

    @Test
    public void missingOptionFailsInit() {
        options.remove("incentivizedInterstitialScreen");
        // initialize fails with this NullPointerException message when the screen option is
        // absent.
        assertEquals("Missing incentivizedScreen",
                assertThrows(NullPointerException.class, () -> loader.initialize(options, callback)).getMessage());
    }
}
