/*
 * Holds the one channel that the game calls through GetChannel, created and started by
 * MseSDKManager, and carries each channel result back to the game: every On...Result callback
 * hands its own name, the caller's callbackID, the code, the message and its one extra value
 * (user info, placement, product or order id, else null) to the game's ResultListener.
 */
package com.dravolin.mse.channel;

import android.app.Activity;
import android.app.Application;

public class MseChannelManager {
    public interface ResultListener {
        void OnResult(String name, int callbackID, int code, String msg, String extra);
    }

    private static MseChannelBase channel;

    private static ResultListener resultListener;

    public static void InitInApplication(Application app) {
        channel = new MseChannelDefault();
        channel.InitInApplication(app);
    }

    public static void InitInActivity(Activity act) {
        channel.InitInActivity(act);
    }

    public static MseChannelBase GetChannel() {
        return channel;
    }

    public static void SetResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public static void OnLogInResult(int callbackID, int code, String msg, String userInfo) {
        resultListener.OnResult("OnLogInResult", callbackID, code, msg, userInfo);
    }

    public static void OnLoadAdsResult(int callbackID, String placementID, int code, String msg) {
        resultListener.OnResult("OnLoadAdsResult", callbackID, code, msg, placementID);
    }

    public static void OnShowAdsResult(int callbackID, String placementID, int code, String msg) {
        resultListener.OnResult("OnShowAdsResult", callbackID, code, msg, placementID);
    }

    public static void OnRequestAdsPermissionsResult(int callbackID, int code, String msg) {
        resultListener.OnResult("OnRequestAdsPermissionsResult", callbackID, code, msg, null);
    }

    public static void OnPayResult(int callbackID, String productID, int code, String msg) {
        resultListener.OnResult("OnPayResult", callbackID, code, msg, productID);
    }

    public static void OnCheckPayOrderResult(int callbackID, String orderID, int code, String msg) {
        resultListener.OnResult("OnCheckPayOrderResult", callbackID, code, msg, orderID);
    }

    public static void OnCheckAntiAddictionTypeResult(int callbackID, int code, String msg) {
        resultListener.OnResult("OnCheckAntiAddictionTypeResult", callbackID, code, msg, null);
    }

    public static void OnRestorePurchaseFinished(int callbackID, int code, String msg) {
        resultListener.OnResult("OnRestorePurchaseFinished", callbackID, code, msg, null);
    }
}
