/*
 * The game's entry point. initInApplication and initInActivity start the channel through
 * MseChannelManager; the game's Activity, Application and engine forward their lifecycle calls to
 * the static methods of the same names, which pass them to every registered listener in the order
 * added. writeString and readString keep the library's values in one SharedPreferences file.
 */
package com.dravolin.mse;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dravolin.mse.channel.MseChannelManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * All state is static and shared by the whole process. initInApplication must run first, because
 * it alone sets application and creates the channel that initInActivity, writeString and
 * readString depend on.
 */
public class MseSDKManager {
    private static final String PREFS_NAME = "MseSDK";

    /**
     * Listeners are called in the order added. Nothing removes them or checks for duplicates, so a
     * listener added twice gets every event twice.
     */
    private static final List<MseLifeCallback> lifeEventListeners = new ArrayList<>();

    private static Application application;

    public static void initInApplication(Application app) {
        application = app;
        MseChannelManager.InitInApplication(app);
    }

    public static void initInActivity(Activity act) {
        MseChannelManager.InitInActivity(act);
    }

    public static void addLifeEventListener(MseLifeCallback listener) {
        lifeEventListeners.add(listener);
    }

    /**
     * Each forwarding method below wraps its call in a lambda that captures its arguments. This
     * loop then hands the call to each listener in turn, on the caller's thread.
     */
    private static void forEachListener(Consumer<MseLifeCallback> event) {
        for (MseLifeCallback listener : lifeEventListeners) {
            event.accept(listener);
        }
    }

    public static void onUnityStart() {
        forEachListener(MseLifeCallback::onUnityStart);
    }

    public static void onStart() {
        forEachListener(MseLifeCallback::onStart);
    }

    public static void onRestart() {
        forEachListener(MseLifeCallback::onRestart);
    }

    public static void onResume() {
        forEachListener(MseLifeCallback::onResume);
    }

    public static void onPause() {
        forEachListener(MseLifeCallback::onPause);
    }

    public static void onStop() {
        forEachListener(MseLifeCallback::onStop);
    }

    public static void onDestroy() {
        forEachListener(MseLifeCallback::onDestroy);
    }

    public static void onTerminateApplication() {
        forEachListener(MseLifeCallback::onTerminateApplication);
    }

    public static void onNewIntent(Intent intent) {
        forEachListener(listener -> listener.onNewIntent(intent));
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        forEachListener(listener -> listener.onWindowFocusChanged(hasFocus));
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        forEachListener(listener -> listener.onActivityResult(requestCode, resultCode, data));
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        forEachListener(listener -> listener.onRequestPermissionsResult(requestCode, permissions, grantResults));
    }

    /**
     * apply saves to disk in the background but updates the in-memory copy at once, so a
     * readString right after already sees the value.
     */
    public static void writeString(String key, String value, int mode) {
        application.getSharedPreferences(PREFS_NAME, mode).edit().putString(key, value).apply();
    }

    /**
     * Always opens the file with MODE_PRIVATE and returns an empty string for a key never written,
     * so a missing key looks the same as a stored empty value.
     */
    public static String readString(String key) {
        return application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
