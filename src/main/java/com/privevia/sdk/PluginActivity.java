/*
 * Adapts the channel plugin's activity hooks to BrideLixGame: the lifecycle methods and the
 * activity-result and configuration callbacks become static calls on it, while the activity passed
 * in goes to the base class and is also kept in a field.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.brideLix.sdk.BrideLixGame;
import com.shjuhe.sdk.plugin.IPluginActivity;

/**
 * Relays host activity lifecycle calls to BrideLixGame. Navigation and finish calls are dropped here.
 * Permission and focus results go to the base class only.
 */
public class PluginActivity extends IPluginActivity {

    private Activity activity;

    /**
     * Must receive the hosting Activity; it reaches the base class through super and is stored
     * here as well.
     */
    public PluginActivity(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivity(Intent intent, Bundle options) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {

    }

    @Override
    public void finish() {

    }

    /**
     * Forwarded without a super call, so the base class never sees activity results; the same
     * holds for each lifecycle forward below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BrideLixGame.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Configuration changes also bypass the base class and reach only BrideLixGame.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BrideLixGame.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * SdkEnginePlugin.initActivity also calls BrideLixGame.onCreate, so both paths reach it.
     */
    @Override
    public void onCreate() {
        BrideLixGame.onCreate();
    }

    @Override
    public void onNewIntent(Intent intent) {
        BrideLixGame.onNewIntent(intent);
    }

    @Override
    public void onRestart() {
        BrideLixGame.onRestart();
    }

    @Override
    public void onStart() {
        BrideLixGame.onStart();
    }

    @Override
    public void onResume() {
        BrideLixGame.onResume();
    }

    @Override
    public void onPause() {
        BrideLixGame.onPause();
    }

    @Override
    public void onStop() {
        BrideLixGame.onStop();
    }

    @Override
    public void onDestroy() {
        BrideLixGame.onDestroy();
    }
}
