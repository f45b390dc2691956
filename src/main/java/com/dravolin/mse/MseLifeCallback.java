/*
 * Lifecycle events that MseSDKManager passes on, from the game's Activity, Application and engine,
 * to every listener registered with addLifeEventListener, such as the channel.
 */
package com.dravolin.mse;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface MseLifeCallback {
    void onUnityStart();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onTerminateApplication();

    void onNewIntent(Intent intent);

    void onWindowFocusChanged(boolean hasFocus);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
