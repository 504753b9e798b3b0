package com.brideLix.sdk;

import android.app.Activity;

import com.brideLix.sdk.adapter.BrideLixPayAdapter;

public class ChuDianBrideLixPay extends BrideLixPayAdapter{

    /**
     * Uses the shared ChuDianSdkBrideLix instance; no channel initialisation happens here.
     */
    public ChuDianBrideLixPay(Activity activity) {
        super(activity);
        mBrideLixChannelSdk = ChuDianSdkBrideLix.getInstance();
    }
}
