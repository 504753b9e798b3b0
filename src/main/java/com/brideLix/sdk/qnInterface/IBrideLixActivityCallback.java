/*
 * Lifecycle hooks of the game activity, mirroring Activity's own callbacks, including permission
 * results and back presses. BrideLixCheckUtils expects the game activity to override each of these
 * except onCreate.
 */
package com.brideLix.sdk.qnInterface;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏 activity 生命周期回调
 */
public interface IBrideLixActivityCallback {

    void onStart();

    void onStop();

    void onDestroy();

    void onPause();

    void onResume();

    /**
     * Takes no Bundle, unlike Activity.onCreate.
     */
    void onCreate();

    void onNewIntent(Intent intent);

    void onRestart();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();
}
