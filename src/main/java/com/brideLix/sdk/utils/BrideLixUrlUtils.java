/*
 * Fetches the map of service addresses, sending appKey and channel, and stores it in BrideLixSdk.
 * Afterwards, whether the fetch worked or not, it calls onInitResult with an InitResult built from
 * false, so init reporting waits on this request. When the fetch fails, setAddress is not called
 * and the SDK keeps whatever addresses it already had.
 */
package com.brideLix.sdk.utils;

import android.os.AsyncTask;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.InitResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 获取网络地址表
 */
public class BrideLixUrlUtils {

    /**
     * Fetches the address map in the background, then reports the second init callback on the
     * main thread whether or not that worked.
     */
    public void getAllUrls() {
        new AsyncTask<Void, Void, Map<String, String>>() {
            @Override
            protected Map<String, String> doInBackground(Void... voids) {
                String url = BrideLixSdk.getInstance().getURL("brideLix_url_address");
                // With no address URL configured, no request is made and the task goes straight to
                // the failure log and the init result.
                if (url == null) {
                    return null;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("appKey", BrideLixSdk.getInstance().getAppKey());
                params.put("channel", BrideLixSdk.getInstance().getCurrChannel());
                JSONObject data = BrideLixHttpUtils.getData(BrideLixHttpUtils.httpPost(url, params));
                if (data == null) {
                    return null;
                }
                Map<String, String> address = new HashMap<String, String>();
                // Every key of data is copied, and optString turns non-string values into text:
                // {"brideLix_url_auth":"…","n":5} gives two entries, with n mapped to "5".
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    address.put(key, data.optString(key));
                }
                return address;
            }

            @Override
            protected void onPostExecute(Map<String, String> address) {
                if (address != null) {
                    // Runs on the main thread before the init result.
                    BrideLixSdk.getInstance().setAddress(address);
                } else {
                    BrideLixSdk.eLog("BrideLixUrlUtils", "get url address failed");
                }
                // Comes after setAddress, so a listener that reads getURL inside onInitResult
                // already sees the fetched addresses; the init test checks exactly this.
                BrideLixSdk.getInstance().onInitResult(new InitResult(false));
            }
        }.execute();
    }
}
