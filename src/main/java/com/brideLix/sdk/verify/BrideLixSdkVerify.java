package com.brideLix.sdk.verify;

import android.os.AsyncTask;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.utils.BrideLixHttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录认证
 */
public class BrideLixSdkVerify {

    /**
     * Posts the login params to the auth URL in the background; BrideLixSdk.onAuthResult gets the
     * token on the main thread, with suc false when the server refused or didn't answer.
     */
    public static void auth(Map<String, String> params) {
        final Map<String, String> authParams = new HashMap<String, String>(params);
        authParams.put("appKey", BrideLixSdk.getInstance().getAppKey());
        authParams.put("channel", BrideLixSdk.getInstance().getCurrChannel());
        new AsyncTask<Void, Void, UToken>() {
            @Override
            protected UToken doInBackground(Void... voids) {
                UToken token = new UToken();
                String url = BrideLixSdk.getInstance().getURL("brideLix_url_auth");
                JSONObject data = BrideLixHttpUtils.getData(BrideLixHttpUtils.httpPost(url, authParams));
                if (data != null) {
                    token.setSuc(true);
                    token.setGame_uid(data.optString("game_uid"));
                    token.setToken(data.optString("token"));
                }
                return token;
            }

            @Override
            protected void onPostExecute(UToken token) {
                BrideLixSdk.getInstance().onAuthResult(token);
            }
        }.execute();
    }
}
