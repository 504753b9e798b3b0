/*
 * A lazily created singleton that reads two asset property files and the application's meta-data.
 * loadPluginInfo fills the plugin-type-to-class-name map from the plugin file. initPlugin later
 * looks a type up in that map and builds the class reflectively, passing the SDK's current context
 * to its Activity constructor, so loadPluginInfo must run first or every initPlugin returns null.
 * getSDKParams wraps the developer file in SDKParams.
 */
package com.brideLix.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 插件工厂：读取插件配置、游戏配置与 meta-data，并创建插件
 */
public class PluginFactory {

    private static final String PLUGIN_CONFIG = "brideLix_plugin_config.properties";
    private static final String DEVELOPER_CONFIG = "brideLix_developer_config.properties";
    private static PluginFactory instance;
    // 插件类型 -> 插件类名
    private Map<String, String> supportedPlugins = new HashMap<String, String>();

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    public void loadPluginInfo(Context context) {
        // The map is cleared first, so a reload drops types that are no longer in the file instead
        // of keeping stale entries.
        supportedPlugins.clear();
        Properties properties = loadProperties(context, PLUGIN_CONFIG);
        if (properties != null) {
            for (String type : properties.stringPropertyNames()) {
                // Class names are trimmed, so trailing spaces in the properties file don't break
                // Class.forName.
                supportedPlugins.put(type, properties.getProperty(type).trim());
            }
        }
    }

    public SDKParams getSDKParams(Context context) {
        Properties properties = loadProperties(context, DEVELOPER_CONFIG);
        // Returns null when the asset is missing or unreadable, so callers must check before
        // reading parameters.
        return properties == null ? null : new SDKParams(properties);
    }

    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty Bundle rather than null, so SDKTools.getMetaData can call get() on it
        // without a check.
        return new Bundle();
    }

    /**
     * Creates the plugin configured for the type through its (Activity) constructor.
     */
    public Object initPlugin(String type) {
        String className = supportedPlugins.get(type);
        if (className == null) {
            BrideLixSdk.wLog("PluginFactory", "no " + type + " plugin configured");
            return null;
        }
        try {
            // The context is the single Activity argument; if getContext() returns something that
            // is not an Activity, newInstance throws IllegalArgumentException, the catch logs it
            // and the method returns null.
            return Class.forName(className).getDeclaredConstructor(Activity.class).newInstance(BrideLixSdk.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            BrideLixSdk.eLog("PluginFactory", "init " + type + " plugin " + className + " failed: " + e);
        }
        return null;
    }

    private Properties loadProperties(Context context, String fileName) {
        try {
            // Any failure, such as a missing asset or a bad format, is printed and turned into
            // null.
            InputStream in = context.getAssets().open(fileName);
            Properties properties = new Properties();
            properties.load(in);
            in.close();
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
