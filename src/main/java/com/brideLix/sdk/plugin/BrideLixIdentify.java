/*
 * Routes real-name calls through the user adapter that init copies from BrideLixUser, and fetches
 * identify info in the background. init copies the reference once, so it must run after
 * BrideLixUser's adapter is set. Until then, or if that adapter is null, identify does nothing and
 * both queries return false. getIdentifyInfo posts game_uid and token to a configured URL and
 * stores the parsed result on BrideLixSdk.
 */
package com.brideLix.sdk.plugin;

import android.os.AsyncTask;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.adapter.BrideLixUserAdapter;
import com.brideLix.sdk.identify.IdentifyInfo;
import com.brideLix.sdk.utils.BrideLixHttpUtils;
import com.brideLix.sdk.verify.UToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证，经用户插件交给渠道
 */
public class BrideLixIdentify {

    private static BrideLixIdentify instance;
    private BrideLixUserAdapter userPlugin;

    public static BrideLixIdentify getInstance() {
        if (instance == null) {
            instance = new BrideLixIdentify();
        }
        return instance;
    }

    public void init() {
        userPlugin = BrideLixUser.getInstance().userPlugin;
    }

    public void identify() {
        if (userPlugin != null) userPlugin.identify();
    }

    public boolean isIdentify() {
        return userPlugin != null && userPlugin.isIdentify();
    }

    public boolean isAudlt() {
        return userPlugin != null && userPlugin.isAudlt();
    }

    /**
     * Fetches the user's real-name info in the background into BrideLixSdk.identifyInfo; left as
     * it is when there is no URL or no answer.
     */
    public void getIdentifyInfo() {
        final String url = BrideLixSdk.getInstance().getURL("brideLix_url_identify");
        UToken token = BrideLixSdk.getInstance().getUToken();
        // If no URL is configured under that key or no token is held, no request is made at all.
        if (url == null || token == null) return;
        final Map<String, String> params = new HashMap<String, String>();
        params.put("game_uid", token.getGame_uid());
        params.put("token", token.getToken());
        // doInBackground runs the HTTP post off the main thread, and onPostExecute writes the
        // result on the main thread, so readers see the new info only after the task completes.
        new AsyncTask<Void, Void, IdentifyInfo>() {
            @Override
            protected IdentifyInfo doInBackground(Void... voids) {
                JSONObject data = BrideLixHttpUtils.getData(BrideLixHttpUtils.httpPost(url, params));
                return data == null ? null : new IdentifyInfo(data);
            }

            @Override
            protected void onPostExecute(IdentifyInfo info) {
                // A failed request keeps the previous info instead of clearing it.
                if (info != null) {
                    BrideLixSdk.getInstance().identifyInfo = info;
                }
            }
        }.execute();
    }
}
