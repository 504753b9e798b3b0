/** Stand-in for the Juhe aggregation host's plugin interface: the calls the host makes on a channel plugin. */
package com.shjuhe.sdk.plugin;

import android.content.Context;

import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.RealNameCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface PluginProtocol {

    void accountSwitch(Context context);

    JSONObject getLoginData();

    HashMap<String, Object> getLoginExt();

    HashMap<String, Object> getLoginResult();

    JSONObject getPayData();

    HashMap<String, Object> getPayExt();

    HashMap<String, Object> geyPayResult();

    void initActivity(Context context);

    void initApplication(Context context);

    boolean isLogined();

    void login(Context context);

    void loginDataCallback(JSONObject loginData);

    void logout();

    void onDestory(Context context);

    void onExit(ExitListener listener);

    void ownLogined(JSONObject channelData);

    void passPayInfo(Map info);

    void pay(JSONObject payInfo) throws JSONException;

    void splashAction(Context context);

    void uploadRole(Map roleInfo);

    void verifyRealName(RealNameCallBack callBack);
}
