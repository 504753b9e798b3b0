/** Stand-in for the Juhe aggregation host's channel manager: records the init and login results a plugin reports. */
package com.shjuhe.sdk.manager;

import android.util.Log;

import org.json.JSONObject;

public class ChannelSdkManager {

    private static final String TAG = "ChannelSdkManager";
    private static ChannelSdkManager instance;

    public Boolean initSuccess;
    public int loginCode;

    public static ChannelSdkManager getInstance() {
        if (instance == null) {
            instance = new ChannelSdkManager();
        }
        return instance;
    }

    public void onChannelInit(boolean success) {
        Log.d(TAG, "onChannelInit " + success);
        initSuccess = success;
    }

    public void onChannelLogined(int code, String msg, JSONObject data) {
        Log.d(TAG, "onChannelLogined code=" + code + ", msg=" + msg + ", data=" + data);
        loginCode = code;
    }
}
