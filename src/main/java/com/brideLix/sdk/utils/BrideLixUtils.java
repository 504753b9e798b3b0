/*
 * Uses reflection on android.app.ActivityThread: gets the current thread object through its static
 * currentActivityThread() and sets the boolean field mHiddenApiWarningShown on it to true. Any
 * reflective failure is printed and ignored.
 */
package com.brideLix.sdk.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BrideLixUtils {

    /**
     * 关闭 android P 使用隐藏 API 时弹出的提示框
     */
    public static void closeAndroidPDialog() {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = cls.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field warningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
