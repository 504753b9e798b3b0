/*
 * Runs the whole plugin flow in one Robolectric test. It seeds the channel configuration,
 * initialises SdkEnginePlugin with the application and a built Activity, and takes PluginActivity
 * through start and resume. It then calls login, uploadRole, pay, logout and onExit in that order.
 * After each call it pumps the main looper so results posted back get applied, then prints the
 * static state that ChannelSdkManager, ChannelListenerContainer and ChudianSDK hold. Each print
 * reads fields that the step just before it set, so the steps and their waits must stay in this
 * order.
 */
import android.app.Activity;
import android.os.Looper;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.privevia.sdk.PluginActivity;
import com.privevia.sdk.SdkEnginePlugin;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The juhe host's part, under Robolectric: loads SdkEnginePlugin, drives PluginActivity and each
 * job, and prints what the host and the Chudian stand-in received. Needs the server stand-in:
 * java stubs/server/BrideLixServer.java 8099 &  then  mvn -q test -Dtest=JuheHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class JuheHostExample {

    @Test
    public void run() throws Exception {
        // These values are put in before SdkEnginePlugin is built and initialised, so any read
        // during those calls sees them.
        Configurationer.getChannelConf().put("appkey", "bl_demo_appkey");
        Configurationer.getChannelConf().put("channel_sdk_version", "3.2");
        SdkEnginePlugin plugin = new SdkEnginePlugin();
        plugin.initApplication(RuntimeEnvironment.getApplication());
        // setup() takes the Activity through create, start and resume, so initActivity gets a live
        // Activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.initActivity(activity);
        PluginActivity pluginActivity = new PluginActivity(activity);
        pluginActivity.onStart();
        pluginActivity.onResume();
        // Init results come back through the main looper, so initSuccess and ChudianSDK.events are
        // read only after pumping it.
        waitMainLooper();
        print("channel init", "onChannelInit(" + ChannelSdkManager.getInstance().initSuccess + "), Chudian got " + ChudianSDK.events);

        plugin.login(activity);
        waitMainLooper();
        print("login", "onChannelLogined code " + ChannelSdkManager.getInstance().loginCode + ", getLoginData() " + plugin.getLoginData());

        // Role values all go in as strings; the print below reads lastIsCreate to show how the
        // "create" type was passed on.
        Map<String, Object> role = new HashMap<String, Object>();
        role.put("type", "create");
        role.put("role_id", "r1001");
        role.put("role_name", "Ann");
        role.put("level", "12");
        role.put("server_id", "s1");
        role.put("server_name", "Server 1");
        role.put("power", "3500");
        plugin.uploadRole(role);
        waitMainLooper();
        print("uploadRole create", "Chudian role " + ChudianSDK.lastRole.getRoleId() + "/" + ChudianSDK.lastRole.getRoleName()
                + " level " + ChudianSDK.lastRole.getRoleLevel() + ", isCreate " + ChudianSDK.lastIsCreate);

        JSONObject payInfo = new JSONObject();
        payInfo.put("role_name", "Ann");
        payInfo.put("role_id", "r1001");
        payInfo.put("product_id", "gem60");
        payInfo.put("product_name", "60 gems");
        payInfo.put("amount", "6");
        payInfo.put("server_id", "s1");
        payInfo.put("server_name", "Server 1");
        // Port 8099 matches the port the class comment gives for the server.
        payInfo.put("notify_url", "http://127.0.0.1:8099/notify");
        payInfo.put("extend", "ext-1");
        // Gives each run a distinct order id: "cp-" followed by the current millisecond count.
        payInfo.put("order", "cp-" + System.currentTimeMillis());
        plugin.pay(payInfo);
        waitMainLooper();
        print("pay", "Chudian price " + ChudianSDK.lastPay.getPrice() + " " + ChudianSDK.lastPay.getMoneyUnit()
                + ", order id " + ChudianSDK.lastPay.getOrderId());

        plugin.logout();
        waitMainLooper();
        print("logout", "ChannelListenerContainer.onResult(" + ChannelListenerContainer.getInstance().lastCode + ", "
                + ChannelListenerContainer.getInstance().lastMsg + ")");

        // Passes null; the print after it reports whether the exit step left the activity
        // finishing.
        plugin.onExit(null);
        waitMainLooper();
        print("exit", "Chudian exit role " + ChudianSDK.exitRole.getRoleName() + ", activity finishing " + activity.isFinishing());
        // The lifecycle is torn down in the reverse of the start and resume order, after exit.
        pluginActivity.onPause();
        pluginActivity.onStop();
        pluginActivity.onDestroy();
    }

    /** Lets background work finish and its results run on the main looper. */
    private static void waitMainLooper() throws InterruptedException {
        // Forty rounds of idle plus a 25 ms sleep give about one second (40 × 25 ms = 1000 ms) for
        // background threads to post back; idle() alone runs only what is already queued.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /**
     * Prints lines such as "[juhe host] login: ...".
     */
    private static void print(String step, String what) {
        System.out.println("[juhe host] " + step + ": " + what);
    }
}
