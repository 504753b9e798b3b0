/*
 * Loads the "share" plugin on init. share never uses that plugin; it only logs an error that
 * includes the parameters' string form.
 */
package com.brideLix.sdk.plugin;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.PluginFactory;
import com.brideLix.sdk.bean.ShareParams;

/**
 * share 插件
 */
public class BrideLixShare {

    private static BrideLixShare instance;
    private Object sharePlugin;

    public static BrideLixShare getInstance() {
        if (instance == null) {
            instance = new BrideLixShare();
        }
        return instance;
    }

    public void init() {
        sharePlugin = PluginFactory.getInstance().initPlugin("share");
    }

    public void share(ShareParams shareParams) {
        // eLog writes at error level; the share test finds the line under tag
        // BrideLixSdk_BrideLixShare  >>>>>.
        BrideLixSdk.eLog("BrideLixShare", "该渠道不支持分享：" + shareParams);
    }
}
