/*
 * Covers the Unity Ads plug-in: what show does when nothing is ready, readiness on cache, and how
 * a finish is reported depending on its placement and finish state. Finishes are also played by
 * calling the package-private adListener directly.
 */
package plugin.tpnunityads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import br.com.draderex.tpnlibrary.TPNEnvironment;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.love2d.android.RecordingLuaCallback;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LuaLoaderTest {

    private final RecordingLuaCallback callback = new RecordingLuaCallback();
    private final LuaLoader loader = new LuaLoader();
    private final Bundle options = new Bundle();

    @Before
    public void setUp() {
        TPNEnvironment.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        options.putString("appId", "game-1");
        options.putStringArrayList("incentivizedPlacementIds", new ArrayList<String>(Arrays.asList("rewardedVideo")));
        options.putBoolean("hasUserConsent", true);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialClosesAtOnceWhenNothingIsReadyElseCacheReportsReadinessAndShows() {
        // Without a game id nothing becomes ready.
        loader.initialize(new Bundle(), callback);
        // Nothing is ready, so the show ends at once with a close on "video" and no videoStarted.
        loader.showInterstitial("video");
        idle();
        loader.initialize(options, callback);
        // The expected order puts this readiness event before the video start, then the close and
        // videoEnded from the show.
        loader.cacheInterstitial("video");
        loader.showInterstitial("video");
        idle();

        assertEquals(Arrays.asList("[interstitial, closed, video]", "[interstitial, availabilityChanged, video, true]",
                "[videoStarted]", "[interstitial, closed, video]", "[videoEnded]"), callback.calls);
    }

    @Test
    public void incentivizedRewardsOnlyCompletedListedPlacements() {
        loader.initialize(options, callback);
        // Expected trace for this show: videoStarted, a rewarded close on "rewardedVideo",
        // videoEnded.
        loader.showIncentivized("rewardedVideo");
        idle();
        // A skipped finish on a listed placement gives a close with reward false and, like every
        // finish, videoEnded.
        loader.adListener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        // "video" is not in incentivizedPlacementIds, so even a completed finish is reported as an
        // interstitial close, again followed by videoEnded.
        loader.adListener.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);

        assertEquals(Arrays.asList("[videoStarted]", "[incentivized, closed, rewardedVideo, true]", "[videoEnded]",
                "[incentivized, closed, rewardedVideo, false]", "[videoEnded]",
                "[interstitial, closed, video]", "[videoEnded]"), callback.calls);
    }
}
