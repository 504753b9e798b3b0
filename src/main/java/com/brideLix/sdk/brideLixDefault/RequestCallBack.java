/*
 * A callback with an empty onResult, so an anonymous subclass overrides only what it needs.
 */
package com.brideLix.sdk.brideLixDefault;

import org.json.JSONObject;

/**
 * 默认 sdk 请求回调，按需重写
 */
public class RequestCallBack {

    public void onResult(int code, JSONObject data) {
    }
}
