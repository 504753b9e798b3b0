/*
 * Wraps Android SharedPreferences files behind cached per-name instances with typed put, get,
 * remove and clear calls. getInstance turns a blank or null name into the default file name, then
 * returns the instance already cached for that name or creates one under a class lock, so all
 * callers using one name share one SharedPreferences object. Each write builds its own editor and
 * either commits synchronously or applies in the background, as the isCommit flag chooses; the
 * forms without the flag always apply.
 */
package com.privevia.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GMSPUtils {
    /**
     * Default preference file name, used by the getInstance overloads that take no name and
     * whenever a blank name is passed.
     */
    private static final String SP_NAME = "juheSDK";
    /**
     * Cache of instances keyed by file name only; getInstance fills it and nothing here removes
     * entries, so an instance lives for the whole process.
     */
    private static final Map<String, GMSPUtils> SP_UTILS_MAP = new HashMap<>();
    private SharedPreferences sp;

    private GMSPUtils(String spName, int mode, Context context) {
        this.sp = context.getSharedPreferences(spName, mode);
    }

    private GMSPUtils(String spName, Context context) {
        this.sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static GMSPUtils getInstance(Context context) {
        return getInstance(context, SP_NAME, Context.MODE_PRIVATE);
    }

    public static GMSPUtils getInstance(Context context, int mode) {
        return getInstance(context, SP_NAME, mode);
    }

    public static GMSPUtils getInstance(Context context, String spName) {
        return getInstance(context, spName, Context.MODE_PRIVATE);
    }

    /**
     * The cache key is the name alone, so mode and context matter only on the first call for a
     * name: a later call for the same name with another mode gets the instance built with the
     * first mode.
     */
    public static GMSPUtils getInstance(Context context, String spName, int mode) {
        if (isSpace(spName)) {
            spName = SP_NAME;
        }
        // The lookup runs first without the lock; on a miss the map is checked again inside the
        // lock, so a thread that lost the race reuses the instance the other thread stored.
        GMSPUtils spUtils = SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            synchronized (GMSPUtils.class) {
                spUtils = SP_UTILS_MAP.get(spName);
                if (spUtils == null) {
                    spUtils = new GMSPUtils(spName, mode, context);
                    SP_UTILS_MAP.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * True for null, empty or whitespace-only text: "  " gives true, while " a" stops at 'a' and
     * gives false.
     */
    private static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        int i = 0;
        int len = s.length();
        while (i < len) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
            i++;
        }
        return true;
    }

    public void put(@NonNull String key, String value) {
        put(key, value, false);
    }

    /**
     * commit writes to disk before returning and its success result is dropped; apply updates
     * memory at once and writes to disk later. Each call opens its own editor, so several puts are
     * separate writes.
     */
    public void put(@NonNull String key, String value, boolean isCommit) {
        if (isCommit) {
            this.sp.edit().putString(key, value).commit();
        } else {
            this.sp.edit().putString(key, value).apply();
        }
    }

    /**
     * Returns an empty string when the key is absent. Like every typed getter here, a key stored
     * under another type makes SharedPreferences throw ClassCastException.
     */
    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    public String getString(@NonNull String key, String defaultValue) {
        return this.sp.getString(key, defaultValue);
    }

    public void put(@NonNull String key, int value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, int value, boolean isCommit) {
        if (isCommit) {
            this.sp.edit().putInt(key, value).commit();
        } else {
            this.sp.edit().putInt(key, value).apply();
        }
    }

    /**
     * A missing key yields -1, which looks the same as a stored -1; use contains or the
     * two-argument form when that difference matters.
     */
    public int getInt(@NonNull String key) {
        return getInt(key, -1);
    }

    public int getInt(@NonNull String key, int defaultValue) {
        return this.sp.getInt(key, defaultValue);
    }

    public void put(@NonNull String key, long value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, long value, boolean isCommit) {
        if (isCommit) {
            this.sp.edit().putLong(key, value).commit();
        } else {
            this.sp.edit().putLong(key, value).apply();
        }
    }

    public long getLong(@NonNull String key) {
        return getLong(key, -1);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return this.sp.getLong(key, defaultValue);
    }

    public void put(@NonNull String key, float value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, float value, boolean isCommit) {
        if (isCommit) {
            this.sp.edit().putFloat(key, value).commit();
        } else {
            this.sp.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(@NonNull String key) {
        return getFloat(key, -1.0f);
    }

    public float getFloat(@NonNull String key, float defaultValue) {
        return this.sp.getFloat(key, defaultValue);
    }

    public void put(@NonNull String key, boolean value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, boolean value, boolean isCommit) {
        if (isCommit) {
            this.sp.edit().putBoolean(key, value).commit();
        } else {
            this.sp.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return this.sp.getBoolean(key, defaultValue);
    }

    public void put(@NonNull String key, Set<String> value) {
        put(key, value, false);
    }

    public void put(@NonNull String key, Set<String> value, boolean isCommit) {
        if (isCommit) {
            this.sp.edit().putStringSet(key, value).commit();
        } else {
            this.sp.edit().putStringSet(key, value).apply();
        }
    }

    /**
     * The default is an immutable empty set; neither it nor a set read from storage should be
     * changed in place, so copy it before adding.
     */
    public Set<String> getStringSet(@NonNull String key) {
        return getStringSet(key, Collections.emptySet());
    }

    public Set<String> getStringSet(@NonNull String key, Set<String> defaultValue) {
        return this.sp.getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return this.sp.getAll();
    }

    public boolean contains(@NonNull String key) {
        return this.sp.contains(key);
    }

    public void remove(@NonNull String key) {
        remove(key, false);
    }

    public void remove(@NonNull String key, boolean isCommit) {
        if (isCommit) {
            this.sp.edit().remove(key).commit();
        } else {
            this.sp.edit().remove(key).apply();
        }
    }

    public void clear() {
        clear(false);
    }

    /**
     * Removes every key in this instance's file only; files under other names keep their data.
     */
    public void clear(boolean isCommit) {
        if (isCommit) {
            this.sp.edit().clear().commit();
        } else {
            this.sp.edit().clear().apply();
        }
    }
}
