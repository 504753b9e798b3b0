/** Stand-in for the Juhe aggregation host's listener container: records the last result code a plugin reports. */
package com.shjuhe.sdk.wrapper;

import android.util.Log;

import org.json.JSONObject;

public class ChannelListenerContainer {

    private static final String TAG = "ChannelListenerContainer";
    private static ChannelListenerContainer instance;

    public int lastCode;
    public String lastMsg;

    public static ChannelListenerContainer getInstance() {
        if (instance == null) {
            instance = new ChannelListenerContainer();
        }
        return instance;
    }

    public void onResult(int code, String msg, JSONObject data) {
        Log.d(TAG, "onResult code=" + code + ", msg=" + msg + ", data=" + data);
        lastCode = code;
        lastMsg = msg;
    }
}
