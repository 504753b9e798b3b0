/*
 * Robolectric tests that drive BrideLixGame through login, role data, payment, real-name checks,
 * share, logout and exit. They check what reaches ChudianSDK's static record fields, the listener
 * recorder and the toasts. Setup helpers such as initGame, initAndLogin, idle and the recorder are
 * inherited from SdkTestBase. Each call that goes to the server is followed by idle() before the
 * assertions that depend on the reply. Some state is set directly by reflection, such as the SDK's
 * address map and the user adapter's channel object.
 */
package com.brideLix.sdk;

import static org.junit.Assert.*;

import android.util.Log;

import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;
import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.bean.ShareParams;
import com.brideLix.sdk.bean.UserExtraData;
import com.brideLix.sdk.identify.IdentifyInfo;
import com.brideLix.sdk.plugin.BrideLixPay;
import com.brideLix.sdk.plugin.BrideLixUser;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

public class PluginJobsTest extends SdkTestBase {

    private final BrideLixSdk sdk = BrideLixSdk.getInstance();

    /**
     * Every field holds a distinct value, so the joined string in the role test shows each value
     * landed in its own RoleInfoBean field.
     */
    private static UserExtraData role() {
        UserExtraData role = new UserExtraData();
        role.setRoleID("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("7");
        role.setServerID("s1");
        role.setServerName("Zone 1");
        role.setPower("900");
        return role;
    }

    /**
     * Price 6.5 with quantity 2; the pay test expects 1300 at the channel, that is 6.5 × 2 × 100.
     * A null productId is passed on as is.
     */
    private static PayParams pay(String productId) {
        PayParams params = new PayParams();
        params.setProductId(productId);
        params.setProductName("Gems");
        params.setPrice("6.5");
        params.setBuyNum("2");
        return params;
    }

    /**
     * Field.get returns the SDK's own map object, so a put made by a test changes the URL the SDK
     * uses next.
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> address() throws Exception {
        Field field = BrideLixSdk.class.getDeclaredField("address");
        field.setAccessible(true);
        return (Map<String, String>) field.get(sdk);
    }

    @Test
    public void loginAuthsAtServerAndFetchesIdentifyInfo() {
        initAndLogin();
        assertTrue(recorder.token.isSuc());
        // game_uid is expected to begin with cd, and getUToken must return the very object that
        // was handed to the listener.
        assertTrue(recorder.token.getGame_uid().startsWith("cd"));
        assertFalse(recorder.token.getToken().isEmpty());
        assertSame(recorder.token, sdk.getUToken());
        assertNotNull(sdk.identifyInfo);
    }

    @Test
    public void loginIgnoredBeforeInitRefusedWhenLoggedInAndOnServerRefusal() throws Exception {
        // Before init, login has no effect and isLogin stays false.
        BrideLixGame.login();
        idle();
        assertFalse(sdk.isLogin);
        initAndLogin();
        String token = sdk.getUToken().getToken();
        BrideLixGame.login();
        idle();
        // A second login while logged in only toasts and keeps the existing token.
        assertEquals("已经登录，请切换账号登陆！", ShadowToast.getTextOfLatestToast());
        assertEquals(token, sdk.getUToken().getToken());
        BrideLixGame.logout();
        // Points the auth URL at an endpoint the test expects to refuse. The SDK then keeps no
        // token, while the listener still gets one with suc false.
        address().put("brideLix_url_auth", "http://127.0.0.1:8099/refused");
        BrideLixGame.login();
        idle();
        assertNull(sdk.getUToken());
        assertFalse(recorder.token.isSuc());
    }

    @Test
    public void roleDataReachesChannelWithCreateFlagOnlyForCreate() {
        initAndLogin();
        UserExtraData role = role();
        BrideLixGame.roleCreate(role);
        RoleInfoBean sent = ChudianSDK.lastRole;
        assertTrue(ChudianSDK.lastIsCreate);
        // Joining the channel's fields in order checks that every role value reached its matching
        // RoleInfoBean field.
        assertEquals("r1|Hero|7|s1|Zone 1|900", sent.getRoleId() + "|" + sent.getRoleName() + "|" + sent.getRoleLevel()
                + "|" + sent.getServerId() + "|" + sent.getServerName() + "|" + sent.getRolePower());
        BrideLixGame.roleEnterGame(role);
        assertFalse(ChudianSDK.lastIsCreate);
        // A fresh RoleInfoBean is expected for each call rather than a reused one.
        assertNotSame(sent, ChudianSDK.lastRole);
        // The flag is forced true first, so the assertion shows that roleUpdateInfor itself clears
        // it.
        ChudianSDK.lastIsCreate = true;
        BrideLixGame.roleUpdateInfor(role);
        assertFalse(ChudianSDK.lastIsCreate);
    }

    @Test
    public void notLoggedInCallsOnlyToast() {
        initGame();
        BrideLixGame.roleCreate(role());
        BrideLixGame.roleEnterGame(role());
        BrideLixGame.roleUpdateInfor(role());
        BrideLixGame.orderAndPay(pay("p1"));
        BrideLixGame.logout();
        idle();
        // Five guarded calls give five 请先登录！ toasts, and none reaches the channel's role or pay
        // record or the logout listener.
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertNull(ChudianSDK.lastRole);
        assertNull(ChudianSDK.lastPay);
        assertEquals(0, recorder.logouts);
    }

    @Test
    public void payOrdersAtServerThenPaysChannelInFen() {
        initAndLogin();
        BrideLixGame.orderAndPay(pay("p1"));
        idle();
        // 6.5 × 2 = 13.00, sent as 1300; the second order with 1.05 × 1 must arrive as exactly
        // 105.
        assertEquals(1300, ChudianSDK.lastPay.getPrice());
        // The server's order ID, beginning with BL, is passed through to the channel untouched.
        assertTrue(ChudianSDK.lastPay.getOrderId().startsWith("BL"));
        assertEquals("p1", ChudianSDK.lastPay.getProductId());
        PayParams params = pay("p2");
        params.setPrice("1.05");
        params.setBuyNum("1");
        BrideLixGame.orderAndPay(params);
        idle();
        assertEquals(105, ChudianSDK.lastPay.getPrice());
    }

    @Test
    public void payParkedForForcedRealNameAndRefusedOrderReported() throws Exception {
        initAndLogin();
        // With forceAuth true, orderAndPay is expected to keep the params in BrideLixPay.params,
        // leaving them with no order ID and no channel call.
        sdk.identifyInfo = new IdentifyInfo(new JSONObject("{\"forceAuth\":true}"));
        PayParams params = pay("p1");
        BrideLixGame.orderAndPay(params);
        idle();
        assertSame(params, BrideLixPay.getInstance().params);
        assertNull(params.getOrderID());
        assertNull(ChudianSDK.lastPay);
        sdk.identifyInfo = null;
        // A null product ID is expected to make the order request fail, which BrideLixPay reports
        // as code 11.
        BrideLixGame.orderAndPay(pay(null));
        idle();
        assertNull(ChudianSDK.lastPay);
        assertEquals(11, (int) recorder.codes.get(recorder.codes.size() - 1));
    }

    @Test
    public void realNameReachesChannelThroughUserPlugin() throws Exception {
        initGame();
        final int[] identified = {0};
        ChuDianSdkBrideLix channel = new ChuDianSdkBrideLix() {
            @Override
            public void identify() {
                identified[0]++;
            }
        };
        // Takes the user adapter out of BrideLixUser, then reads its superclass's
        // mBrideLixChannelSdk field to swap in a subclass that counts identify calls.
        Field plugin = BrideLixUser.class.getDeclaredField("userPlugin");
        plugin.setAccessible(true);
        Object adapter = plugin.get(BrideLixUser.getInstance());
        Field sdkField = adapter.getClass().getSuperclass().getDeclaredField("mBrideLixChannelSdk");
        sdkField.setAccessible(true);
        assertSame(ChuDianSdkBrideLix.getInstance(), sdkField.get(adapter));
        sdkField.set(adapter, channel);
        BrideLixGame.identify();
        assertEquals(1, identified[0]);
        // isIdentify follows the channel's isRealName; isAudlt is false at the default playerAge
        // and true at 18.
        assertFalse(BrideLixGame.isIdentify());
        channel.isRealName = true;
        assertTrue(BrideLixGame.isIdentify());
        assertFalse(BrideLixGame.isAudlt());
        channel.playerAge = 18;
        assertTrue(BrideLixGame.isAudlt());
    }

    @Test
    public void shareLogsThatChannelHasNoShare() {
        initGame();
        ShareParams params = new ShareParams();
        params.setTitle("t");
        BrideLixGame.share(params);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Checks every log entry with OR, so one matching error line under the decorated share
            // tag is enough.
            logged |= item.type == Log.ERROR && item.tag.equals("BrideLixSdk_BrideLixShare  >>>>>")
                    && item.msg.contains("不支持分享");
        }
        assertTrue(logged);
    }

    @Test
    public void logoutAndAccountSwitchClearToken() throws Exception {
        initAndLogin();
        BrideLixGame.logout();
        // Logout is expected to end with code 8 to the listener and one onLogout, and to clear the
        // token.
        assertEquals(8, (int) recorder.codes.get(recorder.codes.size() - 1));
        assertEquals(1, recorder.logouts);
        assertNull(sdk.getUToken());
        BrideLixGame.login();
        idle();
        assertNotNull(sdk.getUToken());
        ((ISdkStateChangeCallback) getStatic(ChudianSDK.class, "stateChangeCallback")).onSwitchAccount("cd9", "t");
        assertEquals(2, recorder.logouts);
        assertNull(sdk.getUToken());
    }

    @Test
    public void exitSendsLastRoleAndFinishesActivity() {
        initAndLogin();
        BrideLixGame.roleEnterGame(role());
        BrideLixGame.exit();
        // exit hands the channel the role last sent through roleEnterGame, then finishes the game
        // activity.
        assertEquals("r1", ChudianSDK.exitRole.getRoleId());
        assertEquals("Zone 1", ChudianSDK.exitRole.getServerName());
        assertTrue(activity.isFinishing());
    }
}
