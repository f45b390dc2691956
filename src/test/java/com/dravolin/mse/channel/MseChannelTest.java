/*
 * Checks under Robolectric that MseSDKManager starts the default channel and forwards lifecycle
 * calls with their arguments. It also checks that the channel answers requests through
 * MseChannelManager's callbacks, opens the store page and keeps its ads-policy consent in the
 * library's preferences. setUp builds a fresh channel before each test.
 */
package com.dravolin.mse.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dravolin.mse.MseLifeCallback;
import com.dravolin.mse.MseSDKManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MseChannelTest {
    /**
     * Each entry joins name, callbackID, code, msg and extra with single spaces, so an empty
     * message shows as two spaces and a null extra as the word null.
     */
    private final List<String> results = new ArrayList<>();
    private Application app;
    private Activity activity;
    private MseChannelBase channel;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MseSDKManager.initInApplication(app);
        // The channel already exists here but reports IsInit false until initInActivity runs.
        assertFalse(MseChannelManager.GetChannel().IsInit());
        MseSDKManager.initInActivity(activity);
        channel = MseChannelManager.GetChannel();
        MseChannelManager.SetResultListener((name, callbackID, code, msg, extra) ->
                results.add(name + " " + callbackID + " " + code + " " + msg + " " + extra));
    }

    @Test
    public void startsDefaultChannel() {
        assertTrue(channel instanceof MseChannelDefault);
        assertTrue(channel.IsInit());
    }

    @Test
    public void routesLifecycleEventsWithArguments() {
        List<String> events = new ArrayList<>();
        MseSDKManager.addLifeEventListener((MseLifeCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MseLifeCallback.class},
                (proxy, method, args) -> {
                    // A Proxy gets null args for a method without parameters, so onPause is
                    // recorded as onPausenull. deepToString also expands the nested String and int
                    // arrays, giving [3, [p], [0]].
                    events.add(method.getName() + Arrays.deepToString(args));
                    return null;
                }));
        Intent data = new Intent("result");
        MseSDKManager.onPause();
        MseSDKManager.onActivityResult(7, Activity.RESULT_OK, data);
        MseSDKManager.onRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        assertEquals(Arrays.asList("onPause" + Arrays.deepToString(null),
                "onActivityResult" + Arrays.deepToString(new Object[]{7, Activity.RESULT_OK, data}),
                "onRequestPermissionsResult[3, [p], [0]]"), events);
    }

    @Test
    public void answersEachRequestThroughCallbacks() {
        channel.LogIn(1);
        channel.LoadAds(2, "banner", false);
        channel.ShowAds(3, "banner", true);
        channel.RequestAdsPermissions(4);
        channel.CheckPayOrder(6, "order9");
        channel.RestorePurchaseWhenHasRestorePayNotice(7);
        channel.CheckAntiAddictionType(8);
        assertFalse(channel.IsLogIn());
        // One entry per request, in request order. For example, LogIn(1) gives code -1, an empty
        // message and a null extra, which reads OnLogInResult 1 -1  null.
        assertEquals(Arrays.asList("OnLogInResult 1 -1  null",
                "OnLoadAdsResult 2 -1 Test not support banner",
                "OnShowAdsResult 3 -1 Test not support banner",
                "OnRequestAdsPermissionsResult 4 0  null",
                "OnCheckPayOrderResult 6 0  order9",
                "OnRestorePurchaseFinished 7 0  null",
                "OnCheckAntiAddictionTypeResult 8 0  null"), results);
    }

    @Test
    public void paysWithChannelOrderId() {
        channel.Pay(5, "gems", "order1", "Gems", "user");
        // The message must be ATest followed by digits rather than the order1 passed in, while
        // extra carries the product id gems.
        assertTrue(results.get(0), results.get(0).matches("OnPayResult 5 0 ATest\\d+ gems"));
    }

    @Test
    public void showRateUsOpensStorePage() {
        channel.ShowRateUs();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void showRateUsWithoutStoreAppDoesNotThrow() {
        // With activity checking on, Robolectric throws ActivityNotFoundException when nothing
        // handles the market link. The test passes only if ShowRateUs catches it.
        shadowOf(app).checkActivities(true);
        channel.ShowRateUs();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storesAdsPolicyConsent() {
        channel.SetAcceptAdsPolicy(false);
        // False is stored as the string 0 and can be read back straight after writing.
        assertEquals("0", MseSDKManager.readString("MseAdsPolicy"));
        assertFalse(channel.IsAcceptAdsPolicy());
    }

    @Test
    public void unchangedAdsPolicyWritesNothing() {
        channel.SetAcceptAdsPolicy(true);
        // Setting the value the channel already holds writes nothing, so readString still returns
        // its empty default.
        assertEquals("", MseSDKManager.readString("MseAdsPolicy"));
    }

    @Test
    public void loadsAdsPolicyFromStoredValue() {
        // With nothing stored, the loaded consent is false; only the string 1 turns it true.
        channel.LoadAcceptAdsPolicy();
        assertFalse(channel.IsAcceptAdsPolicy());
        MseSDKManager.writeString("MseAdsPolicy", "1", Context.MODE_PRIVATE);
        channel.LoadAcceptAdsPolicy();
        assertTrue(channel.IsAcceptAdsPolicy());
        MseSDKManager.writeString("MseAdsPolicy", "0", Context.MODE_PRIVATE);
        channel.LoadAcceptAdsPolicy();
        assertFalse(channel.IsAcceptAdsPolicy());
    }

    @Test
    public void logsUnderBaseTag() {
        channel.ShowLog("hello");
        // ShadowLog keeps log output per tag.
        assertEquals("hello", ShadowLog.getLogsForTag("MseChannel-Base").get(0).msg);
    }

    @Test
    public void readsApplicationString() {
        assertEquals(app.getString(android.R.string.ok), channel.GetStringFromRes(android.R.string.ok));
    }
}
