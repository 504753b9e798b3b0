/*
 * Runs integration self-checks that only log, and only when BrideLixSdk's check setting equals 1.
 * It checks manifest permissions, a declared BrideLixGameActivity, and which lifecycle methods the
 * game activity's own class declares. Package data comes from the application's PackageManager. If
 * the package lookup fails, an empty PackageInfo is used instead, so the permission check sees
 * nothing requested and the activity check reports the activity as undeclared. setApiList records
 * every name passed to it whatever the setting, but logs it only while checking.
 */
package com.brideLix.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.brideLixDefault.BrideLixGameActivity;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 接入自检：brideLix_Check 为 1 时输出接入问题
 */
public class BrideLixCheckUtils {

    /**
     * eLog decorates this tag; the tests look for BrideLixSdk_BrideLixCheck  >>>>>.
     */
    private static final String TAG = "BrideLixCheck";
    // BrideLixGame 转发的 activity 生命周期方法
    private static final String[] GAME_ACTIVITY_METHODS = {"onStart", "onRestart", "onResume", "onPause", "onStop",
            "onDestroy", "onNewIntent", "onActivityResult", "onConfigurationChanged", "onBackPressed",
            "onRequestPermissionsResult"};
    private static BrideLixCheckUtils instance;
    /**
     * Insertion-ordered with no duplicates: calling setApiList("login") twice keeps one entry,
     * placed where it was first added.
     */
    private Set<String> apiList = new LinkedHashSet<String>();

    public static BrideLixCheckUtils getInstance() {
        if (instance == null) {
            instance = new BrideLixCheckUtils();
        }
        return instance;
    }

    /**
     * Read afresh on each call, so a settings change affects the next check.
     */
    private boolean isCheck() {
        return BrideLixSdk.getInstance().getCheck() == 1;
    }

    public void setApiList(String api) {
        apiList.add(api);
        if (isCheck()) {
            BrideLixSdk.eLog(TAG, "调用接口：" + api);
        }
    }

    public void checkPermission() {
        if (!isCheck()) return;
        // requestedPermissions is null when the manifest asks for none, hence the empty-array
        // fallback before contains is used.
        String[] requested = getPackageInfo(PackageManager.GET_PERMISSIONS).requestedPermissions;
        List<String> permissions = Arrays.asList(requested == null ? new String[0] : requested);
        // Only INTERNET and ACCESS_NETWORK_STATE are required; each missing one gets its own log
        // line.
        for (String permission : new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE}) {
            if (!permissions.contains(permission)) {
                BrideLixSdk.eLog(TAG, "清单文件缺少权限：" + permission);
            }
        }
    }

    public void checkActivitys() {
        if (!isCheck()) return;
        ActivityInfo[] activities = getPackageInfo(PackageManager.GET_ACTIVITIES).activities;
        if (activities != null) {
            for (ActivityInfo info : activities) {
                // Returns at the first match, so the log below runs only when no declared activity
                // has that class name, including when activities is null.
                if (BrideLixGameActivity.class.getName().equals(info.name)) return;
            }
        }
        BrideLixSdk.eLog(TAG, "清单文件未声明 " + BrideLixGameActivity.class.getName());
    }

    public void checkGameActivity(Activity activity) {
        if (!isCheck() || activity == null) return;
        Set<String> declared = new HashSet<String>();
        // getDeclaredMethods lists only methods declared on the activity's own class, so an
        // override in a base class still counts as missing. Matching is by name alone, so any
        // overload satisfies it.
        for (Method method : activity.getClass().getDeclaredMethods()) {
            declared.add(method.getName());
        }
        for (String name : GAME_ACTIVITY_METHODS) {
            if (!declared.contains(name)) {
                BrideLixSdk.eLog(TAG, activity.getClass().getName() + " 未重写 " + name + "，请在其中调用 BrideLixGame." + name);
            }
        }
    }

    private PackageInfo getPackageInfo(int flags) {
        Context context = BrideLixSdk.getInstance().getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new PackageInfo();
    }
}
