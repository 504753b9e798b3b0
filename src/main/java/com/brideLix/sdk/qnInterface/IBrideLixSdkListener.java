/*
 * Results the SDK reports to the game: auth token, exit, init, logout, payment, and a generic
 * numeric code with a message.
 */
package com.brideLix.sdk.qnInterface;

import com.brideLix.sdk.InitResult;
import com.brideLix.sdk.PayResult;
import com.brideLix.sdk.verify.UToken;

/**
 * SDK 回调接口
 */
public interface IBrideLixSdkListener {

    void onAuthResult(UToken token);

    void onExitResult();

    void onInitResult(InitResult initResult);

    void onLogout();

    void onPayResult(PayResult result_val);

    void onResult(int code, String msg);
}
