/*
 * A static facade the game calls into, forwarding each request to the BrideLixSdk singleton or to
 * the user, pay, identify and share plugin singletons. A player counts as logged in when
 * BrideLixSdk returns a UToken whose token is non-null; logout, role reporting and payment check
 * this and show a "please log in" toast when it fails. login only acts after BrideLixSdk reports
 * isInitFinish, so init must come first. onCreate registers an app foreground/background listener
 * on the current activity, and onDestroy unregisters it from that same activity, so the two calls
 * must be paired.
 */
package com.brideLix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Toast;

import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.bean.ShareParams;
import com.brideLix.sdk.bean.UserExtraData;
import com.brideLix.sdk.identify.IdentifyInfo;
import com.brideLix.sdk.permission.PermissionUtils;
import com.brideLix.sdk.plugin.BrideLixIdentify;
import com.brideLix.sdk.plugin.BrideLixPay;
import com.brideLix.sdk.plugin.BrideLixShare;
import com.brideLix.sdk.plugin.BrideLixUser;
import com.brideLix.sdk.utils.AppUtils;
import com.brideLix.sdk.utils.BrideLixUtils;
import com.brideLix.sdk.utils.Utils;
import com.brideLix.sdk.verify.UToken;

/**
 * 游戏接口
 */
public class BrideLixGame {

    /**
     * Log tag passed to every BrideLixSdk log call in this class.
     */
    public static final String TAG = "QNGameCenter";

    /**
     * 是否已获得权限
     */
    public boolean isGranted(String permission) {
        // Unlike every other member this is an instance method, so callers need a BrideLixGame
        // object to check a permission.
        return PermissionUtils.isGranted(permission);
    }

    /**
     * 在application初始化
     */
    public static void appCreate(Application app) {
        // The application is handed to BrideLixSdk before the Android P dialog is suppressed, so
        // SDK setup runs first.
        BrideLixSdk.getInstance().appCreate(app);
        // 关闭android P 弹出的黑名单提示框
        BrideLixUtils.closeAndroidPDialog();
    }

    /**
     * 初始化
     */
    public static void init(Activity activity) {
        // A null activity only logs an error; nothing is forwarded, so any later step that depends
        // on init having run will not proceed.
        if (activity != null) {
            BrideLixSdk.log(TAG, "init");
            BrideLixSdk.getInstance().init(activity);
        } else {
            BrideLixSdk.eLog(TAG, "game activity is null !");
        }
    }

    /**
     * 设置SDK回调
     */
    public static void setSDKListener(BrideLixSdkListener listener) {
        if (listener != null) {
            BrideLixSdk.log(TAG, "setSDKListener");
            BrideLixSdk.getInstance().setSDKListener(listener);
        } else {
            BrideLixSdk.eLog(TAG, "listener is null !");
        }
    }

    /**
     * 获取游戏版本号
     */
    public static int getApkVersionCode() {
        BrideLixSdk.log(TAG, "getApkVersionCode");
        return BrideLixSdk.getInstance().getGameVersionCode();
    }

    /**
     * 获取游戏版本名称
     */
    public static String getApkVersionName() {
        BrideLixSdk.log(TAG, "getApkVersionName");
        return BrideLixSdk.getInstance().getVersionName();
    }

    /**
     * 获取游戏方向
     */
    public static String getOrientation() {
        return BrideLixSdk.getInstance().getOrientation();
    }

    /**
     * 登陆
     */
    public static void login() {
        // If init has not finished, login returns without logging, toasting or calling back, so an
        // early call is silently lost.
        if (BrideLixSdk.getInstance().isInitFinish) {
            UToken uToken = BrideLixSdk.getInstance().getUToken();
            // With a token already held, a second login is refused with a toast rather than
            // starting another flow; switching accounts has to go through logout first.
            if (uToken != null && uToken.getToken() != null) {
                Toast.makeText(BrideLixSdk.getInstance().getContext(), "已经登录，请切换账号登陆！", Toast.LENGTH_SHORT).show();
            } else {
                BrideLixSdk.log(TAG, "login");
                // isLogin is raised on BrideLixSdk before the user plugin starts its login, so the
                // flag is already set by the time that flow runs.
                BrideLixSdk.getInstance().isLogin = true;
                BrideLixUser.getInstance().login();
            }
        }
    }

    /**
     * 登出
     */
    public static void logout() {
        // Logout is only forwarded while a token exists; otherwise the player just sees a toast
        // and the user plugin is not called.
        UToken uToken = BrideLixSdk.getInstance().getUToken();
        if (uToken != null && uToken.getToken() != null) {
            BrideLixSdk.log(TAG, "logout");
            BrideLixUser.getInstance().logout();
        } else {
            Toast.makeText(BrideLixSdk.getInstance().getContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 实名认证
     */
    public static void identify() {
        BrideLixSdk.log(TAG, "isIdentify");
        BrideLixIdentify.getInstance().identify();
    }

    /**
     * 是否已实名认证
     */
    public static boolean isIdentify() {
        BrideLixSdk.log(TAG, "isIdentify");
        return BrideLixIdentify.getInstance().isIdentify();
    }

    /**
     * 是否成年
     */
    public static boolean isAudlt() {
        BrideLixSdk.log(TAG, "isAudlt");
        return BrideLixIdentify.getInstance().isAudlt();
    }

    /**
     * 创建角色回调
     */
    public static void roleCreate(UserExtraData userExtraData) {
        // The caller's UserExtraData is changed in place: its data type becomes "1" here, "2" on
        // entering the game and "3" on an update, and the same object is then submitted. It must
        // be non-null when a token exists.
        UToken uToken = BrideLixSdk.getInstance().getUToken();
        if (uToken != null && uToken.getToken() != null) {
            userExtraData.setDataType("1");
            BrideLixUser.getInstance().submitExtraData(userExtraData);
        } else {
            Toast.makeText(BrideLixSdk.getInstance().getContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 进入游戏回调
     */
    public static void roleEnterGame(UserExtraData userExtraData) {
        // Same login check and submit path as roleCreate, but tags the data with type "2".
        UToken uToken = BrideLixSdk.getInstance().getUToken();
        if (uToken != null && uToken.getToken() != null) {
            userExtraData.setDataType("2");
            BrideLixUser.getInstance().submitExtraData(userExtraData);
        } else {
            Toast.makeText(BrideLixSdk.getInstance().getContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 更新数据回调
     */
    public static void roleUpdateInfor(UserExtraData userExtraData) {
        // Same login check and submit path as roleCreate, but tags the data with type "3".
        UToken uToken = BrideLixSdk.getInstance().getUToken();
        if (uToken != null && uToken.getToken() != null) {
            userExtraData.setDataType("3");
            BrideLixUser.getInstance().submitExtraData(userExtraData);
        } else {
            Toast.makeText(BrideLixSdk.getInstance().getContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 创建订单并支付
     */
    public static void orderAndPay(PayParams payParams) {
        UToken uToken = BrideLixSdk.getInstance().getUToken();
        if (uToken != null && uToken.getToken() != null) {
            // payParams must be non-null here, because toString is called on it for the log before
            // any branch is taken.
            BrideLixSdk.log(TAG, "orderAndPay->" + payParams.toString());
            IdentifyInfo identifyInfo = BrideLixSdk.getInstance().identifyInfo;
            // Payment is diverted to real-name identification when either auth flag is set and
            // getCreateTime() is false; otherwise the order goes straight to BrideLixPay.
            if (identifyInfo != null && (identifyInfo.getIsAuth() || identifyInfo.getForceAuth())
                    && !identifyInfo.getCreateTime()) {
                // Example: with getIsAuth true, getForceAuth false and getCreateTime false, this
                // branch runs and identification starts instead of the order. If getCreateTime
                // were true, the order would go straight to orderAndPay.
                BrideLixSdk.dLog(TAG, " 测试支付实名认证 ");
                // The params are parked on BrideLixPay so the order can still be placed after
                // identification; a later call overwrites any params parked earlier.
                BrideLixPay.getInstance().params = payParams;
                BrideLixIdentify.getInstance().identify();
            } else {
                BrideLixPay.getInstance().orderAndPay(payParams);
            }
        } else {
            Toast.makeText(BrideLixSdk.getInstance().getContext(), "请先登录！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享
     */
    public static void share(ShareParams shareParams) {
        // Sharing has no login check, unlike payment, but shareParams must be non-null since
        // toString is called on it.
        BrideLixSdk.log(TAG, "share->" + shareParams.toString());
        BrideLixShare.getInstance().share(shareParams);
    }

    /**
     * 横竖屏切换
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        BrideLixSdk.log(TAG, "onConfigurationChanged");
        BrideLixSdk.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 申请权限回调
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BrideLixSdk.log(TAG, "onRequestPermissionsResult");
        BrideLixSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * activity回调
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        BrideLixSdk.log(TAG, "onActivityResult");
        BrideLixSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 返回键
     */
    public static void onBackPressed() {
        BrideLixSdk.log(TAG, "onBackPressed");
        // Back-key handling is left entirely to BrideLixSdk; this method only logs the call and
        // forwards it.
        BrideLixSdk.getInstance().onBackPressed();
    }

    /**
     * 退出
     */
    public static void exit() {
        BrideLixSdk.log(TAG, "exit");
        // Exit goes to the user plugin rather than to BrideLixSdk.
        BrideLixUser.getInstance().exit();
    }

    /* ---------- activity生命周期回调 ---------- */

    public static void onStart() {
        BrideLixSdk.log(TAG, "onStart");
        BrideLixSdk.getInstance().onStart();
    }

    public static void onCreate() {
        BrideLixSdk.log(TAG, "onCreate");

        // The listener is attached to whatever activity BrideLixSdk holds at this moment; if none
        // is held, no listener is registered, but onCreate is still forwarded below.
        Activity activity = BrideLixSdk.getInstance().getContext();
        if (activity != null) {
            AppUtils.registerAppStatusChangedListener(activity, new Utils.OnAppStatusChangedListener() {
                @Override
                public void onForeground() {
                    // Both callbacks only write the activity's class name to the log; no SDK state
                    // changes on foreground or background.
                    Log.i("BrideLixSdk", "activity (" + (activity != null ? activity.getClass().getName() : "null") + ") foreground");
                }

                @Override
                public void onBackground() {
                    Log.i("BrideLixSdk", "activity (" + (activity != null ? activity.getClass().getName() : "null") + ") background");
                }
            });
        }
        // Registration happens before BrideLixSdk's own onCreate, so the listener is already in
        // place when that call runs.
        BrideLixSdk.getInstance().onCreate();
    }

    public static void onRestart() {
        BrideLixSdk.log(TAG, "onRestart");
        BrideLixSdk.getInstance().onRestart();
    }

    public static void onResume() {
        BrideLixSdk.log(TAG, "onResume");
        BrideLixSdk.getInstance().onResume();
    }

    public static void onNewIntent(Intent intent) {
        BrideLixSdk.log(TAG, "onNewIntent");
        BrideLixSdk.getInstance().onNewIntent(intent);
    }

    public static void onPause() {
        BrideLixSdk.log(TAG, "onPause");
        BrideLixSdk.getInstance().onPause();
    }

    public static void onStop() {
        BrideLixSdk.log(TAG, "onStop");
        BrideLixSdk.getInstance().onStop();
    }

    public static void onDestroy() {
        BrideLixSdk.log(TAG, "onDestroy");
        // The listener is removed from the activity BrideLixSdk holds now; if that is not the
        // activity used in onCreate, the earlier registration is not the one removed.
        Activity activity = BrideLixSdk.getInstance().getContext();
        if (activity != null) {
            AppUtils.unregisterAppStatusChangedListener(activity);
        }
        // BrideLixSdk's onDestroy runs after the listener has been removed.
        BrideLixSdk.getInstance().onDestroy();
    }


    /* ======================== application生命周期回调 ======================== */

    public static void onAppAttachBaseContext(Application application, Context base) {
        // Application-level callbacks are forwarded without logging, unlike the activity callbacks
        // above.
        BrideLixSdk.getInstance().onAppAttachBaseContext(application, base);
    }

    public static void onAppConfigurationChanged(Application application, Configuration newConfig) {
        // The application and new configuration are passed through unchanged; any handling happens
        // inside BrideLixSdk.
        BrideLixSdk.getInstance().onAppConfigurationChanged(application, newConfig);
    }
}
