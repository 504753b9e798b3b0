/*
 * Keeps whatever PluginFactory returns for the "push" key; init stores it, and nothing else in
 * this class reads it.
 */
package com.brideLix.sdk.plugin;

import com.brideLix.sdk.PluginFactory;

/**
 * push 插件
 */
public class BrideLixPush {

    private static BrideLixPush instance;
    private Object pushPlugin;

    public static BrideLixPush getInstance() {
        if (instance == null) {
            instance = new BrideLixPush();
        }
        return instance;
    }

    public void init() {
        pushPlugin = PluginFactory.getInstance().initPlugin("push");
    }
}
