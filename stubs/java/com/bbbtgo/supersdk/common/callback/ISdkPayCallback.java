/** Stand-in for the Chudian channel SDK (a sign-in and billing service): payment result callback. */
package com.bbbtgo.supersdk.common.callback;

public interface ISdkPayCallback {

    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();
}
