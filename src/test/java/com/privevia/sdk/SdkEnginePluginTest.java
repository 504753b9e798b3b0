/*
 * Drives SdkEnginePlugin through initActivity, login, uploadRole, pay and logout, calling idle()
 * after each. It then checks what reached ChannelSdkManager, ChannelListenerContainer,
 * ChuDianSdkBrideLix's extraData and the record fields of ChudianSDK. The channel side signs in
 * and fails payments at once, so each flow finishes within the test. The BrideLixServer that
 * SdkTestBase starts answers the sign-in and order requests.
 */
package com.privevia.sdk;

import static org.junit.Assert.*;

import android.app.Activity;

import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.ChuDianSdkBrideLix;
import com.brideLix.sdk.SdkTestBase;
import com.brideLix.sdk.bean.UserExtraData;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The juhe jobs of SdkEnginePlugin, called as the host calls them. */
public class SdkEnginePluginTest extends SdkTestBase {

    /**
     * A new plugin per test. The singletons it reaches are reset by SdkTestBase after each test.
     */
    private final SdkEnginePlugin plugin = new SdkEnginePlugin();

    private void initAndLoginThroughPlugin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.initActivity(activity);
        idle();
        plugin.login(activity);
        idle();
    }

    @Test
    public void initAndLoginReachTheHost() throws Exception {
        initAndLoginThroughPlugin();
        // initSuccess is a Boolean and loginCode an int, and 1 means success.
        assertEquals(Boolean.TRUE, ChannelSdkManager.getInstance().initSuccess);
        assertEquals(1, ChannelSdkManager.getInstance().loginCode);
        JSONObject loginData = plugin.getLoginData();
        // ChudianSDK.login builds the user id as "cd" plus a counter, so only the prefix is stable
        // across tests.
        assertTrue(loginData.getString("uid").startsWith("cd"));
        // The token must be 32 characters, while ChudianSDK hands out a 36-character UUID string.
        // The host therefore never receives the channel token unchanged.
        assertEquals(32, loginData.getString("token").length());
    }

    @Test
    public void failedChannelLoginAndRefusedSignInReachTheHostAsCode0() throws Exception {
        // With this set, ChudianSDK.login calls onLoginFailed at once, and the host must see code
        // 0.
        ChudianSDK.loginFailure = "cancelled";
        initAndLoginThroughPlugin();
        assertEquals(0, ChannelSdkManager.getInstance().loginCode);
        ChudianSDK.loginFailure = null;
        // The auth URL in BrideLixSdk's private address map is redirected to the server's /refused
        // path, so the next login fails on the server side rather than on the channel side.
        Field address = BrideLixSdk.class.getDeclaredField("address");
        address.setAccessible(true);
        ((Map<String, String>) address.get(BrideLixSdk.getInstance())).put("brideLix_url_auth", "http://127.0.0.1:8099/refused");
        // Reset to -1 first, so the 0 asserted below must come from this second login and not from
        // the first failure.
        ChannelSdkManager.getInstance().loginCode = -1;
        plugin.login(null);
        idle();
        assertEquals(0, ChannelSdkManager.getInstance().loginCode);
    }

    @Test
    public void uploadRoleSendsTheDataTypeOfEachStep() throws Exception {
        initAndLoginThroughPlugin();
        // Each pair maps a role type to the data type it must produce: create to 1, upgrade to 3,
        // start to 2. Only create reaches ChudianSDK.setRoleInfo with isCreate true.
        String[][] steps = {{"create", "1"}, {"upgrade", "3"}, {"start", "2"}};
        Field extraData = ChuDianSdkBrideLix.class.getDeclaredField("extraData");
        extraData.setAccessible(true);
        for (String[] step : steps) {
            Map<String, Object> role = new HashMap<String, Object>();
            role.put("type", step[0]);
            role.put("role_name", "Ann");
            plugin.uploadRole(role);
            idle();
            assertEquals(step[1], ((UserExtraData) extraData.get(ChuDianSdkBrideLix.getInstance())).getDataType());
            assertEquals(step[0].equals("create"), ChudianSDK.lastIsCreate);
            assertEquals("Ann", ChudianSDK.lastRole.getRoleName());
        }
    }

    @Test
    public void payTurnsTheAmountIntoFenWithTheServersOrder() throws Exception {
        initAndLoginThroughPlugin();
        JSONObject payInfo = new JSONObject();
        // Fills every other field with "<key>-v", leaving product_id as the only missing key.
        for (String key : new String[]{"role_name", "role_id", "product_name", "server_id", "server_name", "notify_url", "extend", "order"}) {
            payInfo.put(key, key + "-v");
        }
        payInfo.put("amount", "6");
        try {
            // Without product_id the call throws JSONException, and no order reaches
            // ChudianSDK.pay.
            plugin.pay(payInfo);
            fail("no product_id must reach the caller");
        } catch (JSONException expected) {
        }
        idle();
        assertNull("no product_id, no order", ChudianSDK.lastPay);

        payInfo.put("product_id", "gem60");
        plugin.pay(payInfo);
        idle();
        // An amount of "6" arrives as 600, since 6 × 100 fen.
        assertEquals(600, ChudianSDK.lastPay.getPrice());
        assertEquals("gem60", ChudianSDK.lastPay.getProductId());
        // The order id must begin with "BL", the prefix the test expects on the server's order.
        assertTrue(ChudianSDK.lastPay.getOrderId().startsWith("BL"));
    }

    @Test
    public void logoutReachesTheHostAsCode7() {
        initAndLoginThroughPlugin();
        // Logout must reach the host as code 7 and clear the SDK's stored token.
        plugin.logout();
        idle();
        assertEquals(7, ChannelListenerContainer.getInstance().lastCode);
        assertNull(BrideLixSdk.getInstance().getUToken());
    }
}
