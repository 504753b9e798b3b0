/*
 * Routes login, logout, extra role data and exit to the user plugin loaded under key "user", or to
 * BrideLixDefaultSDK when none was loaded. init makes that choice. With no plugin, init also
 * starts the default SDK with whatever BrideLixSdk.getContext() returns at that moment. So init
 * must run before the other calls and after the SDK has its context.
 */
package com.brideLix.sdk.plugin;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.PluginFactory;
import com.brideLix.sdk.adapter.BrideLixUserAdapter;
import com.brideLix.sdk.bean.UserExtraData;
import com.brideLix.sdk.brideLixDefault.BrideLixDefaultSDK;

/**
 * 用户插件；没有配置 user 插件时使用默认 sdk
 */
public class BrideLixUser {

    private static BrideLixUser instance;
    /**
     * Package-private and not final; tests reach it by reflection. Null selects the default SDK
     * path.
     */
    BrideLixUserAdapter userPlugin;

    public static BrideLixUser getInstance() {
        if (instance == null) {
            instance = new BrideLixUser();
        }
        return instance;
    }

    public void init() {
        userPlugin = (BrideLixUserAdapter) PluginFactory.getInstance().initPlugin("user");
        if (userPlugin == null) {
            BrideLixDefaultSDK.getInstance().initSDK(BrideLixSdk.getInstance().getContext());
        }
    }

    public void login() {
        if (userPlugin != null) {
            userPlugin.login();
        } else {
            BrideLixDefaultSDK.getInstance().login();
        }
    }

    public void logout() {
        if (userPlugin != null) {
            userPlugin.logout();
        } else {
            BrideLixDefaultSDK.getInstance().logout();
        }
    }

    /**
     * Returns the plugin's or the default SDK's answer unchanged.
     */
    public boolean submitExtraData(UserExtraData userExtraData) {
        if (userPlugin != null) {
            return userPlugin.submitExtraData(userExtraData);
        }
        return BrideLixDefaultSDK.getInstance().submitExtraData(userExtraData);
    }

    public void exit() {
        if (userPlugin != null) {
            userPlugin.exit();
        } else {
            BrideLixDefaultSDK.getInstance().exit();
        }
    }
}
