/** Stand-in for the Chudian channel SDK (a sign-in and billing service): sign-in result callback. */
package com.bbbtgo.supersdk.common.callback;

import android.os.Bundle;

public interface ISdkLoginCallback {

    void onLoginSuccess(String userId, String token, Bundle bundle);

    void onLoginFailed(String msg);
}
