/*
 * A lazily created singleton whose init asks PluginFactory for the "analytics" plugin and stores
 * it; the stored value is null when that type isn't configured or fails to build.
 */
package com.brideLix.sdk.plugin;

import com.brideLix.sdk.PluginFactory;

/**
 * analytics 插件
 */
public class BrideLixAnalytics {

    private static BrideLixAnalytics instance;
    private Object analyticsPlugin;

    public static BrideLixAnalytics getInstance() {
        if (instance == null) {
            instance = new BrideLixAnalytics();
        }
        return instance;
    }

    public void init() {
        analyticsPlugin = PluginFactory.getInstance().initPlugin("analytics");
    }
}
