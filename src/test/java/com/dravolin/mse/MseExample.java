/*
 * Example host: plays the game's part under Robolectric, which stands in for the Android device.
 * It starts the library as a game does, forwards lifecycle calls, and prints every result.
 * Run with: mvn -B test -Dtest=MseExample
 */
package com.dravolin.mse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dravolin.mse.channel.MseChannelBase;
import com.dravolin.mse.channel.MseChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MseExample {
    @Test
    public void playGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MseSDKManager.initInApplication(RuntimeEnvironment.getApplication());
        MseSDKManager.initInActivity(activity);
        MseSDKManager.onPause();
        MseSDKManager.onResume();
        MseChannelManager.SetResultListener((name, callbackID, code, msg, extra) ->
                System.out.println(name + " callbackID=" + callbackID + " code=" + code + " msg=" + msg + " extra=" + extra));

        MseChannelBase channel = MseChannelManager.GetChannel();
        channel.LogIn(1);
        channel.LoadAds(2, "reward_video", false);
        channel.ShowAds(3, "reward_video", false);
        channel.Pay(4, "gems_100", channel.CreateOrderId(), "100 Gems", "player1");
        channel.ShowRateUs();
        System.out.println("ShowRateUs started " + shadowOf(activity).getNextStartedActivity().toUri(0));
        System.out.println("IsInit " + channel.IsInit());
    }
}
