/*
 * Callbacks for an application proxy, covering attachBaseContext, onCreate and configuration
 * changes, each with an onProxy prefix.
 */
package com.brideLix.sdk.qnInterface;

import android.content.Context;
import android.content.res.Configuration;

/**
 * application 代理回调，类名写在 meta-data brideLix_APPLICATION_PROXY_NAME 中
 */
public interface IBrideLixApplicationListener {

    void onProxyAttachBaseContext(Context base);

    void onProxyCreate();

    void onProxyConfigurationChanged(Configuration newConfig);
}
