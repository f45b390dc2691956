/*
 * Defines the abstract channel adapter that a platform-specific subclass fills in for login, ads,
 * payments, leaderboards and store pages. Setup takes two steps: InitInApplication stores the
 * Application and registers the object with MseSDKManager for lifecycle events, then
 * InitInActivity stores the Activity that later calls such as ShowRateUs launch from. Results go
 * back through static MseChannelManager callbacks keyed by the caller's callbackID, not through
 * return values. The only persisted state is the ads-policy flag, kept under the MseAdsPolicy key;
 * the init flag lives only in memory.
 */
package com.dravolin.mse.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dravolin.mse.MseLifeCallback;
import com.dravolin.mse.MseSDKManager;

import java.util.Random;

abstract public class MseChannelBase implements MseLifeCallback {
    /**
     * Must run before ShowRateUs or GetStringFromRes, which read the stored Application;
     * registering here is what routes lifecycle events such as onPause to the subclass.
     */
    public void InitInApplication(Application app) {
        application = app;
        MseSDKManager.addLifeEventListener(this);
    }

    /**
     * The base only stores the Activity; subclasses that finish setup here, as the default channel
     * does, call OnInitFinished afterwards.
     */
    public void InitInActivity(Activity act) {
        activity = act;
    }

    public boolean IsOfficialPackage() {
        return false;
    }

    public boolean IsEveryTimeStartNeedLogInThisChannel() {
        return true;
    }

    abstract public void LogIn(int callbackID);

    abstract public void LogOut();

    abstract public boolean IsLogIn();

    public boolean IsNoGuestLogIn() {
        return true;
    }

    public void LoadScores(int callbackID, String leaderboardIDsArr) {
    }

    public void ShowLeaderboard(String leaderboardID, int event) {
    }

    public void ShowAllLeaderboards() {
    }

    public void ReportScore(int callbackID, String leaderboardID, long score) {
    }

    public void ReportAchievement(int callbackID, String achievementID, float percent) {
    }

    public void ShowAchievements() {
    }

    public void SyncSave(int callbackID, long jsonHash, boolean isUpload) {
    }

    abstract public boolean HasAdsPermissions();

    abstract public boolean IsAdsReady(String placementID, boolean isAdmob);

    abstract public boolean IsAdsAutoLoad();

    abstract public void LoadAds(int callbackID, String placementID, boolean isAdmob);

    abstract public void DisposeAds(String placementID, boolean isAdmob);

    abstract public void ShowAds(int callbackID, String placementID, boolean isAdmob);

    abstract public boolean HasExitPanel();

    abstract public void ShowExitPanel();

    abstract public boolean HasMoreGame();

    abstract public void ShowMoreGame();

    public boolean HasRateUs() {
        return true;
    }

    public void ShowRateUs() {
        Uri uri = Uri.parse("market://details?id=" + application.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the view cannot start, for example with ActivityNotFoundException when no app handles
        // market URIs, the error is only printed, so the caller gets no signal.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean HasForum() {
        return false;
    }

    public void ShowForum() {
    }

    public boolean HasRestorePayNotice() {
        return false;
    }

    public boolean IsMustRestorePayWhenLaunchGame() {
        return true;
    }

    public void RestorePurchaseWhenHasRestorePayNotice(int callbackID) {
        // Reports success at once with code 0 and an empty message for channels that have nothing
        // to restore.
        MseChannelManager.OnRestorePurchaseFinished(callbackID, 0, "");
    }

    public boolean IsIntegerPay() {
        return false;
    }

    abstract public void Pay(int callbackID, String productID, String orderID, String itemName, String userID);

    public String CreateOrderId() {
        // Joins the name, milliseconds and an unpadded random 0 to 9999, so a channel named abc at
        // 1000 ms drawing 42 yields abc100042; ids vary in length.
        return GetChannelName() + System.currentTimeMillis() + (new Random()).nextInt(10000);
    }

    public void ServerPay(int callbackID, String productID, String itemDesc, String orderID, String userID, String callbackScheme, String userArgs, String priceInfo) {
    }

    abstract public boolean HasPayServer();

    abstract public boolean HasPayOrderCheck();

    abstract public void CheckPayOrder(int callbackID, String orderID);


    abstract public String GetChannelName();

    abstract public String GetChannelID();

    public int GetChannelExtraCode() {
        return 0;
    }

    abstract public String GetChannelUserArgs();

    abstract public String GetChannelKeystoreHash();

    abstract public void CheckAntiAddictionType(int callbackID);

    public boolean IsHideAdsEntryWhenNoAdsLoad() {
        return false;
    }

    public boolean IsPlayAdsMute() {
        return false;
    }

    public boolean IsShowAdsPolicyButton() {
        return false;
    }

    public boolean IsNoNeedCheckKeyStoreHash() {
        return false;
    }

    public boolean IsEveryTimeShowRequestAdsPermissions() {
        return false;
    }

    public boolean IsRemoveAdsAvailable() {
        return true;
    }


    abstract public void RequestAdsPermissions(int callbackID);

    //====BEGIN====广告策略同意

    private boolean isAcceptAdsPolicy = true;

    /**
     * Starts true and keeps that value until LoadAcceptAdsPolicy or SetAcceptAdsPolicy runs.
     */
    public final boolean IsAcceptAdsPolicy() {
        return this.isAcceptAdsPolicy;
    }

    protected void SetAcceptAdsPolicyExtra(boolean accept) {
    }

    public final void SetAcceptAdsPolicy(boolean accept) {
        // An unchanged value returns early, so nothing is written and the subclass hook does not
        // fire.
        if (this.isAcceptAdsPolicy == accept) {
            return;
        }
        this.isAcceptAdsPolicy = accept;

        String writeVal = accept ? "1" : "0";
        // Stores 1 or 0 under the same key that LoadAcceptAdsPolicy reads back.
        MseSDKManager.writeString("MseAdsPolicy", writeVal, Context.MODE_PRIVATE);

        SetAcceptAdsPolicyExtra(accept);

    }


    protected final void LoadAcceptAdsPolicy() {

        String adsPolicyStr = MseSDKManager.readString("MseAdsPolicy");
        // An empty stored value is treated like 0 and clears acceptance, and any other value sets
        // it, so calling this replaces the true the field starts with.
        if (adsPolicyStr.equals("") || adsPolicyStr.equals("0")) {
            this.isAcceptAdsPolicy = false;
        } else {
            this.isAcceptAdsPolicy = true;
        }
    }
    //====END====广告策略同意

    Activity activity;
    Application application;

    public final void ShowLog(String content) {

        String tag = GetChannelName();
        // A channel name that is empty or a dash falls back to the Base tag, so the default
        // channel logs as MseChannel-Base.
        if (!tag.isEmpty() && !tag.equals("-")) {
            tag = "MseChannel-" + tag;
        } else {
            tag = "MseChannel-Base";
        }
        Log.i(tag, content);
    }

    public String GetStringFromRes(int resID) {
        return application.getResources().getString(resID);
    }


    private boolean isInit = false;

    public final boolean IsInit() {
        return isInit;
    }

    /**
     * Package-private, so only classes in this package can mark the channel ready; nothing here
     * resets the flag.
     */
    final void OnInitFinished() {

        isInit = true;

    }

    @Override
    public void onUnityStart() {

    }
}
