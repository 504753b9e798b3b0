/*
 * Adds or removes a listener in Utils' shared map by key; registering again under the same key
 * replaces the earlier listener.
 */
package com.brideLix.sdk.utils;

public final class AppUtils {

    public static void registerAppStatusChangedListener(Object key, Utils.OnAppStatusChangedListener listener) {
        Utils.STATUS_LISTENERS.put(key, listener);
    }

    public static void unregisterAppStatusChangedListener(Object key) {
        Utils.STATUS_LISTENERS.remove(key);
    }
}
