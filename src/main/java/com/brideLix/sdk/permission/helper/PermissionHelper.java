/*
 * Requests runtime permissions by installing an activity callback on BrideLixSdk and then calling
 * requestPermissions with a fixed request code. The callback fires only if the game forwards
 * onRequestPermissionsResult through the SDK. It calls the denied listener if any result is not
 * granted and the granted listener otherwise; its other lifecycle hooks are empty.
 */
package com.brideLix.sdk.permission.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.qnInterface.IBrideLixActivityCallback;

/**
 * 动态权限申请；结果由游戏经 BrideLixGame.onRequestPermissionsResult 转发回来
 */
public class PermissionHelper {

    /**
     * The installed callback ignores results that carry any other request code.
     */
    private static final int REQUEST_CODE = 0x5e1;

    public static void request(Activity activity, final OnPermissionGrantedListener granted,
                               final OnPermissionDeniedListener denied, String... permissions) {
        // The callback is installed before requestPermissions, so the handler is in place when the
        // result comes back.
        BrideLixSdk.getInstance().setActivityCallback(new IBrideLixActivityCallback() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (requestCode != REQUEST_CODE) return;
                // Every result is checked; an empty grantResults array, which Android delivers
                // when the request is interrupted, falls through to the granted listener.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        denied.onPermissionDenied();
                        return;
                    }
                }
                granted.onPermissionGranted();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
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
            public void onCreate() {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            }

            @Override
            public void onBackPressed() {
            }
        });
        // Activity.requestPermissions needs API level 23 or later.
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }
}
