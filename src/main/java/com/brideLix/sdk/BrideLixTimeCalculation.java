/*
 * A lazily created singleton that holds a Timer; stopTimer cancels and drops the timer if one is
 * set, and always clears the shared static timeStart flag.
 */
package com.brideLix.sdk;

import java.util.Timer;

/**
 * 在线时长计时器
 */
public class BrideLixTimeCalculation {

    public static boolean timeStart = false;
    private static BrideLixTimeCalculation instance;
    private Timer timer;

    public static BrideLixTimeCalculation getInstance() {
        if (instance == null) {
            instance = new BrideLixTimeCalculation();
        }
        return instance;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timeStart = false;
    }
}
