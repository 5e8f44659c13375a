/*
 * Covers the ironSource plug-in: interstitials through the older loaded and closed events,
 * rewarded video gated on availability, a reward that arrives after the close, and lifecycle
 * calls. Tests that only check later events clear what initialize sent.
 */
package plugin.tpnsupersonic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import br.com.draderex.tpnlibrary.TPNEnvironment;

import com.ironsource.mediationsdk.model.Placement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.love2d.android.RecordingLuaCallback;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {

    private final RecordingLuaCallback callback = new RecordingLuaCallback();
    private final LuaLoader loader = new LuaLoader();
    private final Bundle options = new Bundle();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        TPNEnvironment.setActivity(activity);
        options.putString("appKey", "app-key");
        options.putString("userId", "player-1");
        options.putBoolean("hasUserConsent", true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialIsShownOnlyOnceCached() {
        loader.initialize(options, callback);
        idle();
        callback.calls.clear();
        // Not cached yet, so this show sends nothing; the expected list starts with the load.
        loader.showInterstitial("menu");
        idle();
        // Loading reports the older ("interstitial", "loaded", true) without a screen.
        loader.cacheInterstitial("menu");
        idle();
        assertTrue(loader.hasInterstitialReady("menu"));
        // A shown interstitial ends in the older closed event with no screen, and no video start
        // or end is sent.
        loader.showInterstitial("menu");
        idle();

        assertEquals(Arrays.asList("[interstitial, loaded, true]", "[interstitial, closed]"), callback.calls);
    }

    @Test
    public void rewardedVideoIsShownOnlyWhenAvailableAndRewardsOnClose() {
        // Without an app key init fails, so nothing is available.
        loader.initialize(new Bundle(), callback);
        idle();
        callback.calls.clear();
        loader.showIncentivizedInterstitial();
        idle();
        // With a failed init, showing sends nothing at all, not even a failed event.
        assertEquals(Collections.emptyList(), callback.calls);

        // The second initialize with an app key reports the video available; callback.calls is not
        // cleared, so that event leads the expected list.
        loader.initialize(options, callback);
        idle();
        loader.showIncentivizedInterstitial();
        idle();

        assertEquals(Arrays.asList("[incentivizedInterstitial, availabilityChanged, true]",
                "[incentivizedInterstitial, closed, true]"), callback.calls);
    }

    @Test
    public void rewardDeliveredAfterCloseIsStillReported() {
        loader.initialize(options, callback);
        idle();
        callback.calls.clear();
        // The package-private listener is called directly to play the SDK sending the close before
        // the reward.
        loader.mRewardedVideoListener.onRewardedVideoAdClosed();
        loader.mRewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo"));

        // Each callback reports its own close: first without reward, then, when the reward
        // arrives, with it.
        assertEquals(Arrays.asList("[incentivizedInterstitial, closed, false]",
                "[incentivizedInterstitial, closed, true]"), callback.calls);
    }

    @Test
    public void resumeAndPauseReachTheSdk() {
        // Called without initialize; the IronSource SDK class logs each call with the activity it
        // got, which shows the plug-in passes TPNEnvironment's activity.
        loader.onResume();
        loader.onPause();

        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("IronSource")) logged.add(item.msg);
        assertEquals(Arrays.asList("onResume " + activity, "onPause " + activity), logged);
    }
}
