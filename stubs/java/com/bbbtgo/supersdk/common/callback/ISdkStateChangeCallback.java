/** Stand-in for the Chudian channel SDK (a sign-in and billing service): account state change callback. */
package com.bbbtgo.supersdk.common.callback;

public interface ISdkStateChangeCallback {

    void onLogout();

    void onSwitchAccount(String userId, String token);
}
