/*
 * Forwards pay and getOrderExtension to mBrideLixChannelSdk. The constructor ignores its Activity
 * and sets nothing, so a subclass must assign the field before any call or the call throws
 * NullPointerException.
 */
package com.brideLix.sdk.adapter;

import android.app.Activity;

import com.brideLix.sdk.BrideLixChannelSdk;
import com.brideLix.sdk.bean.PayParams;

/**
 * 支付插件适配器：把调用交给渠道 sdk
 */
public class BrideLixPayAdapter {

    protected BrideLixChannelSdk mBrideLixChannelSdk;

    public BrideLixPayAdapter(Activity activity) {
    }

    public void pay(PayParams payParams) {
        mBrideLixChannelSdk.pay(payParams);
    }

    public String getOrderExtension() {
        return mBrideLixChannelSdk.getOrderExtension();
    }
}
