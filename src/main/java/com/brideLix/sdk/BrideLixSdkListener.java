package com.brideLix.sdk;

import com.brideLix.sdk.qnInterface.IBrideLixSdkListener;
import com.brideLix.sdk.utils.BrideLixCheckUtils;
import com.brideLix.sdk.verify.UToken;

/**
 * Default listener that only records each callback's name with BrideLixCheckUtils; subclass it and
 * override only the callbacks you need.
 */
public class BrideLixSdkListener implements IBrideLixSdkListener {

    //认证回调
    @Override
    public void onAuthResult(UToken token) {
        BrideLixCheckUtils.getInstance().setApiList("onAuthResult");
    }

    @Override
    public void onExitResult() {
        BrideLixCheckUtils.getInstance().setApiList("onExitResult");

    }

    //初始化回调监听
    @Override
    public void onInitResult(InitResult initResult) {
        BrideLixCheckUtils.getInstance().setApiList("onInitResult");

    }
    //退出登录回调
    @Override
    public void onLogout() {
        BrideLixCheckUtils.getInstance().setApiList("onLogout");

    }
    //支付回调 
    @Override
    public void onPayResult(PayResult result_val) {
        BrideLixCheckUtils.getInstance().setApiList("onPayResult");

    }

    @Override
    public void onResult(int code, String msg) {
        BrideLixCheckUtils.getInstance().setApiList("onResult");

    }


}
