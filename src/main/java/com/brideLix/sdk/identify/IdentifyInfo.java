/*
 * Reads three booleans from a JSON object with optBoolean, so a missing or unconvertible key
 * becomes false. The fields don't change after construction, and a null argument throws
 * NullPointerException.
 */
package com.brideLix.sdk.identify;

import org.json.JSONObject;

/**
 * 实名认证信息
 */
public class IdentifyInfo {

    private boolean isAuth;
    private boolean forceAuth;
    private boolean createTime;

    public IdentifyInfo(JSONObject data) {
        isAuth = data.optBoolean("isAuth");
        forceAuth = data.optBoolean("forceAuth");
        createTime = data.optBoolean("createTime");
    }

    public boolean getIsAuth() {
        return isAuth;
    }

    public boolean getForceAuth() {
        return forceAuth;
    }

    public boolean getCreateTime() {
        return createTime;
    }
}
