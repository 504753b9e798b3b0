/*
 * Connects the channel framework to BrideLixGame in both directions. initActivity installs a
 * listener and starts the SDK; the listener turns SDK results into channel notifications: the init
 * outcome, the login outcome after auth, logout as code 7, and process exit on the exit paths.
 * Outgoing calls such as login, logout, exit, pay and uploadRole become BrideLixGame calls, and
 * pay reads the vip and coin balance stored by the previous uploadRole. initActivity is expected
 * first, because it sets the listener and the static activity that the exit paths finish.
 */
package com.privevia.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.brideLix.sdk.InitResult;
import com.brideLix.sdk.PayResult;
import com.brideLix.sdk.BrideLixGame;
import com.brideLix.sdk.BrideLixSdkListener;
import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.bean.UserExtraData;
import com.brideLix.sdk.verify.UToken;
import com.shjuhe.sdk.callback.ExitListener;
import com.shjuhe.sdk.callback.RealNameCallBack;
import com.shjuhe.sdk.config.Configurationer;
import com.shjuhe.sdk.manager.ChannelSdkManager;
import com.shjuhe.sdk.plugin.PluginProtocol;
import com.shjuhe.sdk.wrapper.ChannelListenerContainer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the channel framework's PluginProtocol to BrideLixGame. Role fields are kept from the
 * latest uploadRole call and reused by pay. token and uid come from the BrideLixGame auth callback.
 */
public class SdkEnginePlugin implements PluginProtocol {

    private String token;
    private String uid;
    private static String TAG = "SdkEnginePlugin";
    private String level;
    private String roleServiceName;
    private String roleServiceID;
    private String gameRoleId;
    private String gameRoleName;
    private String gameRoleGrade;
    private String vip;
    private String balanceNum;
    private boolean isInitsuccess;
    private String createTime;
    /**
     * Set only by initActivity; the exit callbacks call finish on it, so it is null until that
     * method has run.
     */
    private static Activity sActivity;

    /**
     * String.valueOf turns a missing key or a null value into "null", so an absent, null or empty
     * value and the literal text "null" all give the default: {"vip": 3} gives "3", {} gives the
     * default. Any exception, such as one from a null map, also yields the default.
     */
    private String safelyGet(Map map, String key, String defaultValue) {
        try {
            String ret = String.valueOf(map.get(key));
            if (ret.equals("") || ret.equals("null")) {
                return defaultValue;
            }
            return ret;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public void accountSwitch(Context context) {
    }

    /**
     * Before onAuthResult both fields are null, and org.json's put drops a key whose value is
     * null, so the object is then empty rather than holding nulls. A JSONException makes the
     * method return null.
     */
    @Override
    public JSONObject getLoginData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            Log.e("opposdkmem_id", "uid" + uid);

        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * A JSONException from the channel configuration is only printed, which leaves the map empty;
     * getPayExt behaves the same way.
     */
    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> loginExt = new HashMap<String, Object>();

        try {
            loginExt.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loginExt;
    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        return null;
    }

    @Override
    public JSONObject getPayData() {
        return null;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> payExt = new HashMap<String, Object>();
        try {
            payExt.put("channel_sdk_version", Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payExt;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    /**
     * The listener is set before init so that init's result codes reach it. The context must be an
     * Activity, or the cast throws ClassCastException.
     */
    @Override
    public void initActivity(Context context) {
        sActivity = (Activity) context;
        BrideLixGame.setSDKListener(mBrideLixSdkListener);
        BrideLixGame.init(sActivity);
        BrideLixGame.onCreate();

    }

    /**
     * Created with the plugin instance and registered in initActivity; every callback runs the
     * base implementation first, then logs and forwards.
     */
    private BrideLixSdkListener mBrideLixSdkListener = new BrideLixSdkListener() {
        @Override
        public void onResult(int resultCode, String message) {
            super.onResult(resultCode, message);
            Log.e(TAG, "onResult(); code=" + resultCode + ", msg=" + message);

            // Only codes 1 and 2 report init to the channel manager. Login success (4) is only
            // logged, because login is reported from onAuthResult once the token is known; login
            // failure (5) is reported to the channel manager with code 0. Code 8
            // is passed upward as code 7, the same code onLogout sends.
            switch (resultCode) {
                case 1:
                    Log.d(TAG, "onResult 初始化成功");
                    ChannelSdkManager.getInstance().onChannelInit(true);
                    break;
                case 2:
                    Log.d(TAG, "onResult 初始化失败");
                    ChannelSdkManager.getInstance().onChannelInit(false);
                    break;
                case 4:
                    Log.d(TAG, "onResult 登录成功");
                    break;
                case 5:
                    Log.d(TAG, "onResult 登录失败");
                    ChannelSdkManager.getInstance().onChannelLogined(0, "login fail", null);
                    break;
                case 8:
                    Log.d(TAG, "onResult 注销成功");
                    ChannelListenerContainer.getInstance().onResult(7, "LOGOUT SUCCESS", null);

                    break;
                // Code 33 ends the process directly, the same outcome that onExitResult reaches.
                case 33:
                    Log.d(TAG, "onResult 退出成功");
                    System.exit(0);
                    sActivity.finish();
                    break;
                default:
                    break;
            }
        }

        // Only logs; the channel manager learns of init through onResult codes 1 and 2, not from
        // here.
        @Override
        public void onInitResult(InitResult initResult) {
            super.onInitResult(initResult);
            Log.e(TAG, "onInitResult(); result.extension=" + initResult.getExtension());
            if (initResult.isSDKExit()) {
                Log.d(TAG, "onInitResult->有退出框显示");
            }

        }

        @Override
        public void onAuthResult(UToken authToken) {
            super.onAuthResult(authToken);
            String info = "UserID=" + authToken.getGame_uid();
            Log.e(TAG, "onAuthResult(); " + info);
            // Stored before notifying the channel manager, so getLoginData already returns them
            // when the manager learns of the login. A refused sign-in check is reported with code 0.
            token = authToken.getToken();
            uid = authToken.getGame_uid();
            // Token and uid are stored even when isSuc is false, so getLoginData then returns the
            // refused token and uid.
            if (authToken.isSuc()) {
                ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
            } else {
                ChannelSdkManager.getInstance().onChannelLogined(0, "login fail", null);
            }
        }

        // Payment results are only logged; this callback passes nothing to the channel manager.
        @Override
        public void onPayResult(PayResult payResult) {
            super.onPayResult(payResult);
            Log.e(TAG, "onPayResult(); result.productName=" + payResult.getProductName());
        }

        // Finishes the activity set in initActivity, then ends the process with status 0.
        @Override
        public void onExitResult() {
            super.onExitResult();
            sActivity.finish();
            System.exit(0);

        }

        @Override
        public void onLogout() {
            super.onLogout();
            Log.e(TAG, "onLogout();");
            ChannelListenerContainer.getInstance().onResult(7, "LOGOUT SUCCESS", null);
        }
    };

    /**
     * Only logs the configured appkey; SDK setup happens later, in initActivity.
     */
    @Override
    public void initApplication(Context context) {
        try {
            Log.e("opposdk", "SDKinit" + Configurationer.getChannelConf().getValue("appkey").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false whatever the auth state, even after token and uid are set.
     */
    @Override
    public boolean isLogined() {
        return false;
    }

    /**
     * Returns at once; the outcome arrives later through the listener, a failure via onResult code
     * 5 and a success via onAuthResult.
     */
    @Override
    public void login(Context context) {
        BrideLixGame.login();
        
    }

    @Override
    public void loginDataCallback(JSONObject loginData) {

    }

    @Override
    public void logout() {
        BrideLixGame.logout();
    }

    @Override
    public void onDestory(Context context) {

    }

    /**
     * The given listener is not called here; exit completes through the SDK's onExitResult or
     * onResult code 33, and both end the process.
     */
    @Override
    public void onExit(ExitListener listener) {
        BrideLixGame.exit();
    }

    @Override
    public void ownLogined(JSONObject channelData) {

    }

    @Override
    public void passPayInfo(Map Info) {

    }

    /**
     * Builds PayParams from PayInfo and sends them with orderAndPay. Role level is fixed at "1"
     * and quantity at one, while vip and coin balance come from the last uploadRole, so they are
     * null if uploadRole has not run.
     */
    @Override
    public void pay(JSONObject PayInfo) throws JSONException {
        try {
            String quotRate = "100";//元宝与金额比例

            // Ratio of game currency to money, "100" unless PayInfo carries a rate; the rate is
            // passed as text, so {"rate": 10} becomes "10".
            if (PayInfo.has("rate")) {
                quotRate = PayInfo.get("rate").toString();
                Log.e(TAG, "rate: " + quotRate);
            }
            Log.e(TAG, "rate: " + quotRate);

            // Every get below throws JSONException for a missing key; it reaches the caller, and no
            // order is placed.
            String roleName = PayInfo.get("role_name").toString();//角色名字

            String roleId = PayInfo.get("role_id").toString();

            String productId = PayInfo.get("product_id").toString();//商品ID
            String productName = PayInfo.get("product_name").toString();//商品名称
            String amount = PayInfo.get("amount").toString();//商品价格

            // The SDK gets the amount with two decimals appended: amount "6" becomes price "6.00".
            String price = amount + ".00";



            String serverID = PayInfo.get("server_id").toString();
            String serverName = PayInfo.get("server_name").toString();

            String callbackurl = PayInfo.get("notify_url").toString();//支付完成后回调地址
            String extend = PayInfo.get("extend").toString(); //扩展参数

            // order must be a JSON string: a number makes this cast throw ClassCastException,
            // which the generic catch below only prints, so no order is placed.
            String orderId = (String) PayInfo.get("order");//cp订单号
            PayParams params = new PayParams();
            //cp订单id
            params.setCpOrderId(orderId);
            Log.d("payinfo", "order" + orderId);
            //商品id
            params.setProductId(productId);
            //商品名称
            params.setProductName(productName);
            //商品描述
            params.setProductDesc(productName);
            //商品价格
            params.setPrice(price);
            Log.d("payinfo", "amount" + price);
            //购买数量
            params.setBuyNum("1");
            //货币名称，如元宝、钻石等

            params.setCurrencyName("元宝");
            //货币比例
            params.setRatio(quotRate);

            params.setServerId(serverID);
            params.setServerName(serverName);
            //角色id
            params.setRoleId(roleId);
            //角色等级
            params.setRoleLevel("1");
            //角色名称
            params.setRoleName(roleName);
            //vip等级
            params.setVip(vip);
            //拥有的游戏币
            params.setCoinNum(balanceNum);

            //cp回调参数
            params.setCallBack(extend);
            //cp扩展参数
            params.setExtension(extend);
            //交易时间，单位秒
            params.setAddTime(System.currentTimeMillis() / 1000 + "");
            params.setPayNotifyUrl(callbackurl);
            BrideLixGame.orderAndPay(params);
            Log.d("payinfo", "params" + params);
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void splashAction(Context context) {

    }

    /**
     * Stores the role fields for later pay calls and reports the role through one of three SDK
     * calls picked by type; a type other than create, upgrade or start stores the fields but sends
     * nothing. A missing type makes the first line throw NullPointerException before any field
     * changes.
     */
    @Override
    public void uploadRole(Map RoleInfo) {
        String type = RoleInfo.get("type").toString();//用于判断进度类型 create/upgrade/start
        // Each field falls back to "0" when its value is missing, null or empty, so a payload
        // without vip still stores "0", not null.
        level = safelyGet(RoleInfo, "level", "0");
        roleServiceName = safelyGet(RoleInfo, "server_name", "0");
        roleServiceID = safelyGet(RoleInfo, "server_id", "0");
        gameRoleId = safelyGet(RoleInfo, "role_id", "0");
        gameRoleName = safelyGet(RoleInfo, "role_name", "0");
        vip = safelyGet(RoleInfo, "vip", "0");
        balanceNum = safelyGet(RoleInfo, "balancenum", "0");
        createTime = safelyGet(RoleInfo, "create_time", "0");
        UserExtraData extraData = new UserExtraData();

        extraData.setServerID(roleServiceID);
        extraData.setServerName(roleServiceName);
        extraData.setRoleID(gameRoleId);
        extraData.setRoleName(gameRoleName);
        extraData.setRoleLevel(level);
        extraData.setBalance(balanceNum);
        extraData.setVipLv(vip);

        extraData.setGender(safelyGet(RoleInfo, "gender", "0"));
        extraData.setOccupationId(safelyGet(RoleInfo, "professionid", "0"));
        extraData.setOccupationName(safelyGet(RoleInfo, "profession", "0"));
        extraData.setPower(safelyGet(RoleInfo, "power", "0"));
        extraData.setPartyId(safelyGet(RoleInfo, "partyid", "0"));
        extraData.setPartyName(safelyGet(RoleInfo, "partyname", "0"));
        // The guild master fields and the extension are fixed values, not read from RoleInfo.
        extraData.setPartyMasterId("0");
        extraData.setPartyMasterName("0");
        extraData.setExtension("{}");

        if (type.equals("create")) {//角色创建
            Log.e(TAG, "uploadRole: createTime" + createTime);
            // For create, both times are the current epoch second, and the create_time from
            // RoleInfo is only logged; upgrade and start send that stored value, which is "0" if
            // it was absent.
            extraData.setCreateTime("" + System.currentTimeMillis() / 1000);
            extraData.setUpdateTime("" + System.currentTimeMillis() / 1000);
            BrideLixGame.roleCreate(extraData);
        }

        if (type.equals("upgrade")) {//角色升级
            extraData.setCreateTime(createTime);
            Log.e(TAG, "uploadRole: createTime" + createTime);
            extraData.setUpdateTime("" + System.currentTimeMillis() / 1000);
            BrideLixGame.roleUpdateInfor(extraData);
        }
        if (type.equals("start")) {//进入游戏
            extraData.setCreateTime(createTime);
            extraData.setUpdateTime("" + System.currentTimeMillis() / 1000);
            BrideLixGame.roleEnterGame(extraData);
            Log.e(TAG, "uploadRole: createTime" + createTime);
        }
    }

    @Override
    public void verifyRealName(RealNameCallBack callBack) {

    }
}
