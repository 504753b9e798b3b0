/*
 * Forwards user calls to mBrideLixChannelSdk. login, logout, exit and submitExtraData run only if
 * their name is in the list given to setSupportedMethods; otherwise an error is logged, the call
 * is skipped and submitExtraData returns false. identify, isIdentify and isAudlt go straight
 * through. The constructor sets nothing, so a subclass supplies the channel SDK through the
 * protected field.
 */
package com.brideLix.sdk.adapter;

import android.app.Activity;

import com.brideLix.sdk.BrideLixChannelSdk;
import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.bean.UserExtraData;

import java.util.Arrays;

/**
 * 用户插件适配器：把调用交给渠道 sdk
 */
public class BrideLixUserAdapter {

    protected BrideLixChannelSdk mBrideLixChannelSdk;
    private String[] supportedMethods;

    public BrideLixUserAdapter(Activity activity) {
    }

    public void setSupportedMethods(String[] supportedMethods) {
        this.supportedMethods = supportedMethods;
    }

    private boolean isSupport(String method) {
        // With no list set, every gated method counts as unsupported; names must match exactly,
        // for example "login".
        if (supportedMethods != null && Arrays.asList(supportedMethods).contains(method)) {
            return true;
        }
        BrideLixSdk.eLog("BrideLixUserAdapter", method + " is not supported by the channel");
        return false;
    }

    public void login() {
        if (isSupport("login")) mBrideLixChannelSdk.login();
    }

    public void logout() {
        if (isSupport("logout")) mBrideLixChannelSdk.logout();
    }

    public void exit() {
        if (isSupport("exit")) mBrideLixChannelSdk.exit();
    }

    public boolean submitExtraData(UserExtraData userData) {
        // && short-circuits, so the channel SDK is not called when the method is unsupported.
        return isSupport("submitExtraData") && mBrideLixChannelSdk.submitExtraData(userData);
    }

    public void identify() {
        mBrideLixChannelSdk.identify();
    }

    public boolean isIdentify() {
        return mBrideLixChannelSdk.isIdentify();
    }

    public boolean isAudlt() {
        return mBrideLixChannelSdk.isAudlt();
    }
}
