/*
 * A lazily created singleton whose init asks PluginFactory for the "download" plugin; the stored
 * value is null when that type is missing or fails to build.
 */
package com.brideLix.sdk.plugin;

import com.brideLix.sdk.PluginFactory;

/**
 * download 插件
 */
public class BrideLixDownload {

    private static BrideLixDownload instance;
    private Object downloadPlugin;

    public static BrideLixDownload getInstance() {
        if (instance == null) {
            instance = new BrideLixDownload();
        }
        return instance;
    }

    public void init() {
        downloadPlugin = PluginFactory.getInstance().initPlugin("download");
    }
}
