/*
 * Plays the host's and a game's part end to end on Robolectric and prints what happens: the
 * activity goes to TPNEnvironment first, then each ad plug-in is loaded by name, initialized,
 * resumed, driven through whatever ad kinds it implements, and paused. The Firebase part adds a
 * child and a value listener on one path and writes to it around removing them. Callbacks posted
 * to the main looper run only when idle is called, so every step that expects an SDK event idles
 * after it.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import br.com.draderex.tpnads.TPNAdNetwork;
import br.com.draderex.tpnads.TPNIncentivizedInterstitialNetwork;
import br.com.draderex.tpnads.TPNIncentivizedNetwork;
import br.com.draderex.tpnads.TPNInterstitialNetwork;
import br.com.draderex.tpnlibrary.TPNEnvironment;

import com.google.firebase.database.FirebaseDatabase;
import com.miremex.custom.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.love2d.android.LuaCallback;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import plugin.firebase_database.LuaEventListener;

/**
 * Does the LÖVE host's and the game's part: hands over the activity, shows the message, loads each
 * plug-in by its class name and makes the calls a game makes. Run: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to standard output, so the plug-ins' and SDK classes' log
        // lines show up among the prints.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must come before any plug-in starts, since they reach the activity and its UI thread
        // through TPNEnvironment.
        TPNEnvironment.setActivity(activity);

        System.out.println("== com.miremex.custom.Message.Start");
        Message.Start(activity);
        // Prints the toast count and the text of only the last toast.
        System.out.println(ShadowToast.shownToastCount() + " long toasts: " + ShadowToast.getTextOfLatestToast());

        // AdZone options map each screen to a zone id; a screen with no entry fails to load, as
        // "credits" does in the AdZone test.
        HashMap<String, String> interstitialIds = new HashMap<String, String>();
        interstitialIds.put("menu", "zone-menu");
        HashMap<String, String> incentivizedIds = new HashMap<String, String>();
        incentivizedIds.put("shop", "zone-shop");
        Bundle adZone = new Bundle();
        adZone.putSerializable("interstitialIds", interstitialIds);
        adZone.putSerializable("incentivizedInterstitialIds", incentivizedIds);
        // Picks the screen whose rewarded zone is used; the AdZone test shows
        // cacheIncentivized("level") still reporting "shop". Without this key initialize throws.
        adZone.putString("incentivizedInterstitialScreen", "shop");
        play("tpnadzone", adZone);

        // ironSource needs an app key; its test shows that without one nothing becomes available.
        Bundle ironSource = new Bundle();
        ironSource.putString("appKey", "app-key");
        ironSource.putString("userId", "player-1");
        ironSource.putBoolean("hasUserConsent", true);
        play("tpnsupersonic", ironSource);

        Bundle unityAds = new Bundle();
        unityAds.putString("appId", "game-1");
        // Only placements named here count as rewarded; in the Unity test a finish on an unlisted
        // placement is reported as an interstitial close. Here "shop" is listed and consent is
        // false.
        unityAds.putStringArrayList("incentivizedPlacementIds", new ArrayList<String>(Arrays.asList("shop")));
        unityAds.putBoolean("hasUserConsent", false);
        play("tpnunityads", unityAds);

        System.out.println("== plugin.firebase_database: child and value listeners on scores");
        // Loaded by class name the way the host loads plug-ins; newInstance needs a public
        // no-argument constructor.
        plugin.firebase_database.LuaLoader database =
                (plugin.firebase_database.LuaLoader) Class.forName("plugin.firebase_database.LuaLoader").newInstance();
        LuaEventListener children = database.addChildEventListener("scores", new LuaCallback());
        LuaEventListener value = database.addValueEventListener("scores", new LuaCallback());
        // Both listeners are live for these two writes, so each reaches both callbacks.
        FirebaseDatabase.getInstance().getReference("scores/ann").setValue(10);
        FirebaseDatabase.getInstance().getReference("scores/ann").setValue(12);
        System.out.println("-- child listener removed");
        // From here on only the value listener hears the removal written next.
        children.removeEventListener();
        FirebaseDatabase.getInstance().getReference("scores/ann").setValue(null);
        value.removeEventListener();
    }

    /**
     * Makes the calls a game would make for one plug-in; options are read only by initialize.
     */
    private static void play(String name, Bundle options) throws Exception {
        System.out.println("== plugin." + name + ".LuaLoader");
        // Every plugin.<name>.LuaLoader must extend TPNAdNetwork, or this cast throws
        // ClassCastException.
        TPNAdNetwork network = (TPNAdNetwork) Class.forName("plugin." + name + ".LuaLoader").newInstance();
        network.initialize(options, new LuaCallback());
        // Runs whatever initialize posted to the main looper, such as the AdZone SDK's start
        // callback, so later calls find the SDK started.
        idle();
        network.onResume();
        // A network implements only the ad kinds it supports, so each block runs only for those.
        if (network instanceof TPNInterstitialNetwork) {
            TPNInterstitialNetwork interstitial = (TPNInterstitialNetwork) network;
            interstitial.cacheInterstitial("menu");
            idle();
            // Readiness is checked after idle so that the load callbacks queued by
            // cacheInterstitial have run.
            System.out.println("hasInterstitialReady(menu): " + interstitial.hasInterstitialReady("menu"));
            interstitial.showInterstitial("menu");
            idle();
        }
        if (network instanceof TPNIncentivizedNetwork) {
            ((TPNIncentivizedNetwork) network).cacheIncentivized("shop");
            idle();
            ((TPNIncentivizedNetwork) network).showIncentivized("shop");
            idle();
        }
        if (network instanceof TPNIncentivizedInterstitialNetwork) {
            TPNIncentivizedInterstitialNetwork incentivized = (TPNIncentivizedInterstitialNetwork) network;
            // No idle between caching and the readiness check, so the printed value is the state
            // before any callback the cache posted to the main looper has run.
            incentivized.cacheIncentivizedInterstitial();
            System.out.println("hasIncentivizedInterstitialReady: " + incentivized.hasIncentivizedInterstitialReady());
            incentivized.showIncentivizedInterstitial();
            idle();
        }
        // onResume and onPause do nothing unless the network overrides them.
        network.onPause();
    }

    /**
     * Runs every task now due on the main looper; the ad SDK classes post their callbacks there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
