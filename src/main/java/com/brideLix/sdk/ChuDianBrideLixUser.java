/*
 * Binds the user adapter to the shared ChuDianSdkBrideLix instance. The constructor runs the
 * channel initialisation and keeps the returned method names as the supported list, and each
 * override hands the call on to the adapter.
 */
package com.brideLix.sdk;

import android.app.Activity;

import com.brideLix.sdk.adapter.BrideLixUserAdapter;
import com.brideLix.sdk.bean.UserExtraData;

public class ChuDianBrideLixUser extends BrideLixUserAdapter{

    public ChuDianBrideLixUser(Activity activity) {
        super(activity);
        mBrideLixChannelSdk = ChuDianSdkBrideLix.getInstance();

        // Creating this object is what initialises the channel SDK; the supported list it gets
        // back is login, logout, exit and submitExtraData.
        setSupportedMethods(mBrideLixChannelSdk.initSDK(activity, BrideLixSdk.getInstance().getSDKParams()));
    }

    @Override
    public void login() {

        super.login();
    }

    @Override
    public boolean submitExtraData(UserExtraData userData) {

        return super.submitExtraData(userData);
    }

    @Override
    public void logout() {

        super.logout();
    }

    @Override
    public void exit() {

        super.exit();
    }
}
