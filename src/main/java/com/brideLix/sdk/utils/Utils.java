/*
 * Tells registered listeners when the app moves between foreground and background. The lifecycle
 * callbacks object has to be registered with the Application for this to happen, and AppUtils
 * fills the listener map. A count of started activities drives it: the start that lifts the count
 * from zero fires onForeground, and the stop that brings it back to zero fires onBackground.
 */
package com.brideLix.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 前后台切换监听
 */
public final class Utils {

    /**
     * Package-private so AppUtils can add and remove entries; keys are whatever objects callers
     * register under.
     */
    static final Map<Object, OnAppStatusChangedListener> STATUS_LISTENERS = new HashMap<Object, OnAppStatusChangedListener>();

    private static final Application.ActivityLifecycleCallbacks ACTIVITY_LIFECYCLE = new Application.ActivityLifecycleCallbacks() {
        // Example: A starts (1), B starts (2), A stops (1), and nothing fires; B stops (0) and
        // onBackground fires.
        private int startedCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount++ == 0) {
                // Iterates a copy of the values, so a listener that registers or unregisters
                // inside its callback cannot disturb the loop.
                for (OnAppStatusChangedListener listener : new ArrayList<OnAppStatusChangedListener>(STATUS_LISTENERS.values())) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedCount == 0) {
                // Same copy for the background notification.
                for (OnAppStatusChangedListener listener : new ArrayList<OnAppStatusChangedListener>(STATUS_LISTENERS.values())) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static Application.ActivityLifecycleCallbacks getActivityLifecycle() {
        return ACTIVITY_LIFECYCLE;
    }

    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }
}
