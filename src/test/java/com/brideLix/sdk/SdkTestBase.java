/*
 * Test base for the SDK, run under Robolectric. Before each test, AsyncTask work is redirected to
 * run on the calling thread, and BrideLixServer is started on port 8099 the first time only. After
 * each test, reflection clears the static singletons and shared listener state, so the next test
 * begins from nothing. Subclasses build an activity through initGame or initAndLogin, then drive
 * BrideLixGame and assert on what the Recorder collected. They must call idle() after each step,
 * because results are posted to the paused main looper.
 */
package com.brideLix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.brideLix.sdk.utils.Utils;
import com.brideLix.sdk.verify.UToken;
import com.brideLix.server.BrideLixServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Shared set-up: the server stand-in on 8099, AsyncTasks run inline, singletons reset after each
 * test (the application of the next test attaches to fresh ones).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    /**
     * Each class named here must declare a static, non-final field named exactly instance.
     * Otherwise Class.forName or getDeclaredField throws in resetSingletons, and every test in the
     * subclass fails at teardown.
     */
    private static final String[] SINGLETONS = {"com.brideLix.sdk.BrideLixSdk", "com.brideLix.sdk.PluginFactory",
            "com.brideLix.sdk.BrideLixChannelSdk", "com.brideLix.sdk.plugin.BrideLixUser",
            "com.brideLix.sdk.plugin.BrideLixPay", "com.brideLix.sdk.plugin.BrideLixIdentify",
            "com.brideLix.sdk.plugin.BrideLixShare", "com.brideLix.sdk.plugin.BrideLixAnalytics",
            "com.brideLix.sdk.plugin.BrideLixDownload", "com.brideLix.sdk.plugin.BrideLixPush",
            "com.brideLix.sdk.brideLixDefault.BrideLixDefaultSDK", "com.brideLix.sdk.utils.BrideLixCheckUtils",
            "com.shjuhe.sdk.manager.ChannelSdkManager", "com.shjuhe.sdk.wrapper.ChannelListenerContainer"};
    /**
     * Static, so it survives the new test-class instance that JUnit creates for every test method.
     */
    private static boolean serverStarted;

    /**
     * One new Recorder per test, because JUnit builds a new instance of the class for each method.
     */
    protected final Recorder recorder = new Recorder();
    protected Activity activity;

    @Before
    public void startServer() throws Exception {
        // doInBackground now runs synchronously inside execute(). The AsyncTask result is still
        // delivered through the main looper, so callers must idle() before asserting.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        if (!serverStarted) {
            try {
                // A BindException means something already listens on 8099, and that server is used
                // as is.
                BrideLixServer.start(8099, false);
            } catch (BindException e) {
                // already running (started by hand)
            }
            // Set even after a BindException, so later tests never try to bind again.
            serverStarted = true;
        }
    }

    @After
    public void resetSingletons() throws Exception {
        for (String name : SINGLETONS) {
            // Nulls the static instance field of each listed class, in array order. Any name that
            // no longer resolves makes this throw.
            setStatic(Class.forName(name), "instance", null);
        }
        ((Map<?, ?>) getStatic(Utils.class, "STATUS_LISTENERS")).clear();
        // startedCount is zeroed so the next test's activity counts its starts from scratch.
        // Without this, the lifecycle object would still hold the count left by this test's
        // activities.
        Object lifecycle = Utils.getActivityLifecycle();
        Field count = lifecycle.getClass().getDeclaredField("startedCount");
        count.setAccessible(true);
        count.setInt(lifecycle, 0);
        // ChudianSDK keeps these in static fields, which outlive a single test, so they are
        // cleared here.
        ChudianSDK.events.clear();
        ChudianSDK.lastRole = null;
        ChudianSDK.lastPay = null;
        ChudianSDK.exitRole = null;
        ChudianSDK.loginFailure = null;
    }

    /**
     * Works only on static fields, because it passes null as the target. A final field makes
     * Field.set throw IllegalAccessException.
     */
    protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Object getStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Runs every task already queued on the main looper, such as posted listener callbacks and
     * AsyncTask results.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A game activity, the recorder as listener, then BrideLixGame.init. */
    protected void initGame() {
        // setup() takes the activity through create, start and resume before init sees it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrideLixGame.setSDKListener(recorder);
        BrideLixGame.init(activity);
        // Lets the init result reach the Recorder before the test continues.
        idle();
    }

    protected void initAndLogin() {
        initGame();
        BrideLixGame.login();
        idle();
    }

    /**
     * Keeps every onResult code in arrival order. For the other callbacks it keeps only the last
     * value, except logouts, which counts them.
     */
    public static class Recorder extends BrideLixSdkListener {
        public final List<Integer> codes = new ArrayList<Integer>();
        public InitResult initResult;
        public UToken token;
        public PayResult payResult;
        public int logouts;
        public boolean exited;

        @Override
        public void onResult(int code, String msg) {
            codes.add(code);
        }

        @Override
        public void onInitResult(InitResult initResult) {
            this.initResult = initResult;
        }

        @Override
        public void onAuthResult(UToken token) {
            this.token = token;
        }

        @Override
        public void onPayResult(PayResult result) {
            payResult = result;
        }

        @Override
        public void onLogout() {
            logouts++;
        }

        @Override
        public void onExitResult() {
            exited = true;
        }
    }
}
