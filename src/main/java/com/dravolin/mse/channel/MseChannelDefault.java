/*
 * Implements a channel with no platform services: every request is answered at once through
 * MseChannelManager callbacks. Login and ads report failure code -1, while payments, order checks,
 * ads permissions and anti-addiction report success code 0. Initialization completes when
 * InitInActivity runs, and all lifecycle callbacks are empty. Because the name and ID are empty,
 * logging falls back to the base tag and generated order ids carry no prefix.
 */
package com.dravolin.mse.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Random;

public class MseChannelDefault extends MseChannelBase {

    @Override
    public void InitInActivity(Activity activity) {
        super.InitInActivity(activity);
        // Marks the channel ready right after the Activity is stored, so IsInit turns true without
        // waiting for any service.
        OnInitFinished();
    }

    @Override
    public void InitInApplication(Application application) {
        super.InitInApplication(application);

    }

    @Override
    public boolean IsOfficialPackage() {
        return true;
    }

    @Override
    public String GetChannelUserArgs() {
        return "";
    }

    @Override
    public String GetChannelName() {
        // An empty name makes CreateOrderId return only the time and random digits, for example
        // 100042.
        return "";
    }

    @Override
    public String GetChannelID() {
        return "";
    }

    @Override
    public String GetChannelKeystoreHash() {
        return "";
    }

    @Override
    public void LogIn(int callbackID) {
        // Always fails with -1 and a null final argument, and IsLogIn stays false.
        MseChannelManager.OnLogInResult(callbackID, -1, "", null);
    }

    @Override
    public void LogOut() {

    }

    @Override
    public boolean IsLogIn() {
        return false;
    }

    @Override
    public boolean IsAdsReady(String placementID, boolean isAdmob) {
        return false;
    }

    @Override
    public boolean IsAdsAutoLoad() {
        return false;
    }

    @Override
    public void LoadAds(int callbackID, String placementID, boolean isAdmob) {
        // Reports failure immediately; IsAdsReady never becomes true, and ShowAds below reports
        // the same failure.
        MseChannelManager.OnLoadAdsResult(callbackID, placementID, -1, "Test not support");
    }

    @Override
    public void DisposeAds(String placementID, boolean isAdmob) {
    }

    @Override
    public void ShowAds(int callbackID, String placementID, boolean isAdmob) {
        MseChannelManager.OnShowAdsResult(callbackID, placementID, -1, "Test not support");
    }

    @Override
    public boolean HasExitPanel() {
        return false;
    }

    @Override
    public void ShowExitPanel() {
    }

    @Override
    public boolean HasMoreGame() {
        return false;
    }

    @Override
    public void ShowMoreGame() {
    }

    @Override
    public boolean HasAdsPermissions() {
        // Claims permission is already held, and RequestAdsPermissions below reports success
        // without any prompt.
        return true;
    }

    @Override
    public void RequestAdsPermissions(int callbackID) {
        MseChannelManager.OnRequestAdsPermissionsResult(callbackID, 0, "");
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onTerminateApplication() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public boolean HasPayServer() {
        return true;
    }

    @Override
    public boolean HasPayOrderCheck() {
        return false;
    }

    @Override
    public void Pay(int callbackID, String productID, String orderID, String itemName, String userID) {
        // Succeeds at once with an id built from ATest, the current milliseconds and a random 0 to
        // 999, ignoring the orderID and the other arguments passed in.
        MseChannelManager.OnPayResult(callbackID, productID, 0, "ATest" + System.currentTimeMillis() + (new Random()).nextInt(1000));
    }

    @Override
    public void CheckPayOrder(int callbackID, String orderID) {
        // Confirms any order id with code 0 and an empty message.
        MseChannelManager.OnCheckPayOrderResult(callbackID, orderID, 0, "");
    }

    @Override
    public void CheckAntiAddictionType(int callbackID) {

        MseChannelManager.OnCheckAntiAddictionTypeResult(callbackID, 0, "");
    }
}
