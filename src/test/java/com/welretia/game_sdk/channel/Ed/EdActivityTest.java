/*
 * Tests that launch EdActivity under Robolectric with the SDK settings given as KEY=value pairs,
 * run the main looper in virtual time, and then check which activity was started next, which ids
 * sit in the welretia_posid preferences, and what was logged under the stubs' tags. Each test
 * begins with freshProcess, and tests that loop call it again, so statics and stored ids start
 * empty. settings must run before launch builds the activity, but
 * missingAdIdsRetryOnceAfterThreeSecondsThenGame changes them later to check that the retry reads
 * them again.
 */
package com.welretia.game_sdk.channel.Ed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.plugin.WelretiaOtherAds;
import com.welretia.tuttidata.api.TuttiData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class EdActivityTest {
    /**
     * Class name that the splash must start once it is done with ads.
     */
    private static final String GAME = "com.welretia.game.MainActivity";
    private static final String CSJ = "CSJ_APPID=a CSJ_AD_SPLASH=s";
    private static final String GDT = "GDT_APPID=a GDT_AD_SPLASH=s";

    /** A new process: EdActivity's static flags, the stand-ins' singletons and the stored ids unset. */
    @Before
    public void freshProcess() throws Exception {
        // Clearing the ids means stored() starts at "" for each key.
        RuntimeEnvironment.getApplication().getSharedPreferences("welretia_posid", Context.MODE_PRIVATE).edit().clear().commit();
        // A static field keeps its value while its class stays loaded, so singletons, flags and
        // the TuttiData user id would otherwise carry into the next test or loop round.
        for (Class<?> c : new Class<?>[] {EdActivity.class, WelretiaSDK.class, WelretiaOtherAds.class,
                TuttiData.class, TTAdSdk.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Final statics such as TAG constants are left alone; only mutable state is reset.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    // A Boolean field becomes FALSE, an int field 0, and any other field null, so
                    // the next getInstance builds a new singleton.
                    f.set(null, f.getType() == Boolean.class ? Boolean.FALSE : f.getType() == int.class ? 0 : null);
                }
            }
        }
    }

    /** Replaces the settings with the given KEY=value pairs. */
    private static void settings(String pairs) {
        // Clearing first drops the keys loaded from welretia_sdk.properties and from earlier
        // calls, so only the given pairs are set.
        WelretiaSDK.getInstance().getSDKParams().clear();
        for (String pair : pairs.split(" ")) {
            // The limit -1 keeps a trailing empty value, so "CSJ_AD_SPLASH=" gives
            // ["CSJ_AD_SPLASH", ""] and stores "". channelAdErrorsGoOn depends on that.
            String[] kv = pair.split("=", -1);
            // settings("") splits to [""], whose own split has length 1, so no key is set and the
            // params stay empty.
            if (kv.length == 2) {
                WelretiaSDK.getInstance().getSDKParams().setProperty(kv[0], kv[1]);
            }
        }
    }

    private static Activity launch(String pairs) {
        settings(pairs);
        return Robolectric.buildActivity(EdActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Moves the virtual clock forward by millis and runs each message due by then; idle(0)
        // runs only what is already due.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only a later
        // start, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static List<String> log(String tag) {
        // Gives only the message texts for the tag, in log order, for exact-list comparisons.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static ViewGroup content(Activity activity) {
        // setContentView and addContentView both fill this frame, so its child count shows how
        // many ad views are up.
        return activity.findViewById(android.R.id.content);
    }

    private static String stored(String key) {
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("welretia_posid", Context.MODE_PRIVATE);
        // Defaulting to "" makes a key that was never written compare equal to "".
        return sp.getString(key, "");
    }

    @Test
    public void launcherStartsSdkAndFollowsPlugin() {
        settings("OTHER_ADS_MODE=change OTHER_AD_SPLASH=p1");
        // The manifest has to make EdActivity the package's launcher, which the next line asserts.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welretia.game_sdk");
        assertEquals(EdActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(EdActivity.class, launch).setup().get();
        idle(0);
        // "onCreate" under WelretiaChannel is logged by the WelretiaSDK stub, so EdActivity passed
        // its onCreate on.
        assertTrue(log("WelretiaChannel").contains("onCreate"));
        assertEquals(1, content(activity).getChildCount());
    }

    @Test
    public void showOnceStoresIdsAndClosesToGame() {
        Activity activity = launch("OTHER_ADS_MODE=change OTHER_AD_SPLASH=p1");
        idle(0);
        assertEquals("p1", stored("show_posid"));
        // A click on the plugin view calls onClick with p1, which must be stored under
        // click_posid.
        content(activity).getChildAt(0).performClick();
        assertEquals("p1", stored("click_posid"));
        idle(3000);
        assertEquals(GAME, next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadFailureGoesToChannelAdThenGame() throws Exception {
        // Without OTHER_AD_SPLASH the plugin's load fails in both modes, so only the channel ad
        // shows and no plugin id is stored.
        for (String mode : new String[] {"change", "continuity"}) {
            freshProcess();
            Activity activity = launch("OTHER_ADS_MODE=" + mode + " " + CSJ);
            idle(0);
            assertEquals(1, content(activity).getChildCount());
            idle(3000);
            assertEquals(mode, GAME, next(activity));
            assertEquals(mode, "", stored("show_posid"));
        }
    }

    @Test
    public void inARowShowsChannelAdThenPluginAdThenGame() {
        // In continuity mode the CSJ ad goes first, and the plugin ad only shows after the CSJ
        // ad's 3000 ms time-over.
        Activity activity = launch("OTHER_ADS_MODE=continuity OTHER_AD_SPLASH=p1 " + CSJ);
        idle(0);
        assertEquals("", stored("show_posid"));
        idle(3000);
        // At 3000 ms the plugin ad has just shown, so the game must not start yet; it starts 3000
        // ms later, when that ad closes.
        assertNull(next(activity));
        assertEquals("p1", stored("show_posid"));
        idle(3000);
        assertEquals(GAME, next(activity));
    }

    @Test
    public void pluginInitFailureShowsChannelAdThenGame() {
        // Mode off makes the plugin's Init call onFailed. With only GDT ids, the GDT ad must
        // present. The WelretiaSDK tag is used by none of the stubs, so those lines come from the
        // code under test.
        Activity activity = launch("OTHER_ADS_MODE=off OTHER_AD_SPLASH=p1 " + GDT);
        idle(0);
        assertTrue(log("WelretiaSDK").contains("onADPresent"));
        idle(3000);
        assertEquals(GAME, next(activity));
    }

    @Test
    public void channels999And21OpenSdkSplash() throws Exception {
        // These channel numbers, read through getCurrChannel, must hand over at once to the SDK's
        // own splash screen.
        for (String channel : new String[] {"999", "21"}) {
            freshProcess();
            Activity activity = launch("CHANNEL=" + channel + " " + CSJ);
            idle(0);
            assertEquals("com.welretia.sdk.channel.splash.SplashActivity", next(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void csjSplashReportsShowAndClickAndGoesOnAtTimeOver() {
        Activity activity = launch(CSJ);
        idle(0);
        content(activity).getChildAt(0).performClick();
        assertEquals(List.of("开屏-展示 {广告渠道=穿山甲}", "开屏-点击 {广告渠道=穿山甲}"), log("TalkingDataGA"));
        assertEquals(List.of("event 开屏-展示 {广告渠道=穿山甲}", "event 开屏-点击 {广告渠道=穿山甲}"), log("TuttiData"));
        // A click alone must not move on; only the time-over at 3000 ms does.
        assertNull(next(activity));
        idle(3000);
        assertEquals(GAME, next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void csjWinsOverGdt() {
        launch(CSJ + " " + GDT);
        idle(0);
        // With both sets of ids, CSJ is tried first and a loaded CSJ ad keeps GDT from presenting.
        assertTrue(log("WelretiaSDK").contains("onSplashAdLoad"));
        assertFalse(log("WelretiaSDK").contains("onADPresent"));
    }

    @Test
    public void csjTimeOverAfterSkipDoesNotGoOnAgain() {
        Activity activity = launch(CSJ);
        idle(0);
        ((ViewGroup) content(activity).getChildAt(0)).getChildAt(0).performClick();
        // The first child of the splash view is its Skip button, and skipping must start the game
        // at once.
        assertEquals(GAME, next(activity));
        idle(3000);
        assertNull(next(activity));

        // A later splash in the same process whose ad simply runs out still goes on.
        activity = launch(CSJ);
        idle(3000);
        assertEquals(GAME, next(activity));
    }

    @Test
    public void gdtSplashReportsShowAndClickAndGoesOnWhenDismissed() {
        // With no CSJ splash id, CSJ cannot load, and the GDT ad is expected in its place.
        Activity activity = launch("CSJ_APPID=a " + GDT);
        idle(0);
        content(activity).getChildAt(0).performClick();
        assertEquals(List.of("开屏-展示 {广告渠道=广点通}", "开屏-点击 {广告渠道=广点通}"), log("TalkingDataGA"));
        assertEquals(List.of("event 开屏-展示 {广告渠道=广点通}", "event 开屏-点击 {广告渠道=广点通}"), log("TuttiData"));
        idle(2000);
        assertNull(next(activity));
        idle(1000);
        assertEquals(GAME, next(activity));
    }

    @Test
    public void channelAdErrorsGoOn() {
        for (String ids : new String[] {"CSJ_APPID= CSJ_AD_SPLASH=s", "CSJ_APPID=a CSJ_AD_SPLASH=", "GDT_APPID= GDT_AD_SPLASH=s"}) {
            Activity activity = launch(ids);
            idle(0);
            assertEquals(ids, GAME, next(activity));
        }
    }

    @Test
    public void missingAdIdsRetryOnceAfterThreeSecondsThenGame() {
        Activity activity = launch("");
        // With no ids, nothing happens until the single retry at 3000 ms. The ids set at 2999 ms
        // are the ones that retry uses.
        idle(2999);
        assertNull(next(activity));
        settings(GDT);
        idle(1);
        assertTrue(log("WelretiaSDK").contains("onADPresent"));

        // If the retry still finds no ids, the game starts at 3000 ms.
        activity = launch("");
        idle(3000);
        assertEquals(GAME, next(activity));
    }

    @Test
    public void reportSendsStoredIdsOnceUserIdIsSet() {
        Activity activity = launch("OTHER_ADS_MODE=change OTHER_AD_SPLASH=p1");
        idle(0);
        content(activity).getChildAt(0).performClick();
        // TuttiData sets its user id 3000 ms after WelretiaSDK.onCreate, so at 1000 ms the id is
        // missing and reporting must wait.
        idle(1000);
        assertTrue(log("WelretiaSDK").contains("sdk初始化为null，重新获取"));
        assertFalse(log("TuttiData").contains("ads eidos1 p1 display 1"));
        idle(5000);
        // By 6000 ms each stored id is sent exactly once: display, then click.
        assertEquals(List.of("ads eidos1 p1 display 1", "ads eidos1 p1 click 1"), log("TuttiData"));
    }

    @Test
    public void reportWaitsForInstanceAndSendsOnce() {
        launch("OTHER_ADS_MODE=change OTHER_AD_SPLASH=p1");
        idle(0);
        TuttiData started = TuttiData.instance;
        // With the field null at 1000 ms, the other waiting line is expected. The field is put
        // back afterwards because the started instance is the one whose user id gets set.
        TuttiData.instance = null;
        idle(1000);
        assertTrue(log("WelretiaSDK").contains("sdk初始化失败，重新获取"));
        TuttiData.instance = started;
        // A full minute of idling still yields one display report, so waiting again must not send
        // duplicates.
        idle(60000);
        assertEquals(List.of("ads eidos1 p1 display 1"), log("TuttiData"));
    }

    @Test
    public void secondShowWritesAndSendsTheOneKeys() {
        Activity first = launch("OTHER_ADS_MODE=change OTHER_AD_SPLASH=p1");
        // The first launch stores p1 under show_posid. The second show has to use the keys ending
        // in 1.
        idle(3000);
        Activity second = launch("OTHER_ADS_MODE=change OTHER_AD_SPLASH=p2");
        idle(0);
        content(second).getChildAt(0).performClick();
        assertEquals("p2", stored("show_posid1"));
        assertEquals("p2", stored("click_posid1"));
        idle(3000);
        // All four reports carry p2, a display and a click for each launch.
        assertEquals(List.of("ads eidos1 p2 display 1", "ads eidos1 p2 click 1", "ads eidos1 p2 display 1",
                "ads eidos1 p2 click 1"), log("TuttiData"));
    }

    @Test
    public void backAndHomeAreSwallowed() {
        // The activity is launched with no ad ids, so no ad view is involved.
        Activity activity = launch("");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        // Returning true means HOME is reported as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
    }

    @Test
    public void lifecycleAndResultsGoToSdk() {
        // Empty settings, so no ad flow starts the game during the lifecycle steps.
        settings("");
        ActivityController<EdActivity> controller = Robolectric.buildActivity(EdActivity.class).setup()
                .pause().stop().restart().resume().newIntent(new Intent("again"))
                .configurationChange(new Configuration());
        // The controller has no step for these two callbacks, so they are called directly.
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        controller.get().onRequestPermissionsResult(8, new String[] {"p"}, new int[] {0});
        controller.pause().stop().destroy();
        List<String> channel = log("WelretiaChannel");
        // containsAll ignores order and any extra lines.
        assertTrue(channel.containsAll(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent Intent { act=again }", "onActivityResult 7 -1 null", "onRequestPermissionResult 8 [p] [0]",
                "onDestroy")));
        // The configuration's text is not fixed, so only the prefix is checked.
        assertTrue(channel.stream().anyMatch(line -> line.startsWith("onConfigurationChanged")));
    }
}
