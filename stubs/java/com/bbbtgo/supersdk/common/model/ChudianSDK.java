/**
 * Stand-in for the Chudian channel SDK (a sign-in and billing service): records lifecycle calls,
 * signs in at once with a generated id and token (or fails with loginFailure, when a test set it),
 * keeps the last role and order, and never bills.
 */
package com.bbbtgo.supersdk.common.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkLoginCallback;
import com.bbbtgo.supersdk.common.callback.ISdkPayCallback;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChudianSDK {

    private static final String TAG = "ChudianSDK";

    public static final List<String> events = new ArrayList<String>();
    public static RoleInfoBean lastRole;
    public static boolean lastIsCreate;
    public static PayInfoBean lastPay;
    public static RoleInfoBean exitRole;
    public static String loginFailure;

    private static ISdkStateChangeCallback stateChangeCallback;
    private static int userCounter = 0;

    private static void record(String event) {
        events.add(event);
        Log.d(TAG, event);
    }

    public static void onActivityCreate(Activity activity) {
        record("onActivityCreate");
    }

    public static void onActivityStart(Activity activity) {
        record("onActivityStart");
    }

    public static void onActivityRestart(Activity activity) {
        record("onActivityRestart");
    }

    public static void onActivityResume(Activity activity) {
        record("onActivityResume");
    }

    public static void onActivityPause(Activity activity) {
        record("onActivityPause");
    }

    public static void onActivityStop(Activity activity) {
        record("onActivityStop");
    }

    public static void onActivityDestroy(Activity activity) {
        record("onActivityDestroy");
    }

    public static void onActivityBackPressed(Activity activity) {
        record("onActivityBackPressed");
    }

    public static void onActivityNewIntent(Activity activity, Intent intent) {
        record("onActivityNewIntent");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult");
    }

    public static void setStateChangeCallback(ISdkStateChangeCallback callback) {
        stateChangeCallback = callback;
    }

    public static void login(Activity activity, ISdkLoginCallback callback) {
        if (loginFailure != null) {
            callback.onLoginFailed(loginFailure);
            return;
        }
        userCounter++;
        String userId = "cd" + userCounter;
        String token = UUID.randomUUID().toString();
        Log.d(TAG, "login userId=" + userId);
        callback.onLoginSuccess(userId, token, new Bundle());
    }

    public static void logout(Activity activity) {
        Log.d(TAG, "logout");
        if (stateChangeCallback != null) {
            stateChangeCallback.onLogout();
        }
    }

    public static void setRoleInfo(RoleInfoBean roleInfo, boolean isCreate) {
        Log.d(TAG, "setRoleInfo isCreate=" + isCreate);
        lastRole = roleInfo;
        lastIsCreate = isCreate;
    }

    public static void pay(Activity activity, PayInfoBean payInfo, ISdkPayCallback callback) {
        Log.d(TAG, "pay orderId=" + payInfo.getOrderId() + ", price=" + payInfo.getPrice());
        lastPay = payInfo;
        callback.onPayFailed("unpaid");
    }

    public static void exit(Activity activity, RoleInfoBean roleInfo) {
        Log.d(TAG, "exit");
        exitRole = roleInfo;
        activity.finish();
    }
}
