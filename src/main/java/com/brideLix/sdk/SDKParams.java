/*
 * Copies every property into a map, trimming each value, and offers lookups by key. getString
 * returns null for an absent key, and contains tells an absent key apart from one that is present.
 */
package com.brideLix.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 游戏配置参数 (brideLix_developer_config.properties)
 */
public class SDKParams {

    private Map<String, String> configs = new HashMap<String, String>();

    public SDKParams(Properties properties) {
        for (String name : properties.stringPropertyNames()) {
            configs.put(name, properties.getProperty(name).trim());
        }
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    /**
     * A non-numeric value throws NumberFormatException.
     */
    public int getInt(String key) {
        // An absent key passes null to parseInt, which also throws NumberFormatException.
        return Integer.parseInt(configs.get(key));
    }
}
