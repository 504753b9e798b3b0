/*
 * Static helpers: a blank-string test, a meta-data lookup as text through PluginFactory, a
 * connectivity check, and reading a channel tag from the name of a META-INF entry in the installed
 * APK. getLogicChannel and getAdChannel both use the same scan and differ only in the prefix the
 * caller passes.
 */
package com.brideLix.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * SDK 工具方法
 */
public class SDKTools {

    public static boolean isNullOrEmpty(String str) {
        // Strings of only whitespace count as empty, so "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    /**
     * The meta-data value as a String (integer meta-data comes back as an Integer), or null.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        Object value = PluginFactory.getInstance().getMetaData(context).get(key);
        // A missing key stays null instead of becoming the text "null" through String.valueOf.
        return value == null ? null : String.valueOf(value);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and the lack of an active network count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getLogicChannel(Context context, String prefix) {
        return getChannelFromApk(context, prefix);
    }

    public static String getAdChannel(Context context, String prefix) {
        return getChannelFromApk(context, prefix);
    }

    /**
     * The rest of the name of the first META-INF/<prefix>... entry of the APK, e.g.
     * META-INF/fdchannel_12 gives "12"; "" when there is none or the APK can't be read.
     */
    private static String getChannelFromApk(Context context, String prefix) {
        // The prefix is matched as a raw start of the entry path: prefix "fdchannel_" on
        // META-INF/fdchannel_12 gives "12", while prefix "fdchannel" gives "_12".
        String start = "META-INF/" + prefix;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(context.getApplicationInfo().sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // The first match in zip entry order wins, and any later matching entries are
                // ignored.
                if (name.startsWith(start)) {
                    return name.substring(start.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the zip on every path, including the early return on a
            // match.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
