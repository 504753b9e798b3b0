/*
 * Adapts the BrideLixChannelSdk contract to ChudianSDK. initSDK stores the activity, registers the
 * logout and switch-account callback and reports init success to BrideLixSdk; login, logout, role
 * submission, exit and pay all use that stored activity, so initSDK must run first. Login success
 * goes back to BrideLixSdk as a uid and token map, and the role data last submitted is kept so
 * exit can pass it on. Login, role submission and pay first check the network and report code 0
 * when it is unavailable.
 */
package com.brideLix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bbbtgo.supersdk.common.bean.PayInfoBean;
import com.bbbtgo.supersdk.common.bean.RoleInfoBean;
import com.bbbtgo.supersdk.common.callback.ISdkLoginCallback;
import com.bbbtgo.supersdk.common.callback.ISdkPayCallback;
import com.bbbtgo.supersdk.common.callback.ISdkStateChangeCallback;
import com.bbbtgo.supersdk.common.model.ChudianSDK;
import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.bean.UserExtraData;

import java.util.HashMap;

public class ChuDianSdkBrideLix extends BrideLixChannelSdk {
    private final static String TAG = "Chu Dian Sdk";
    private UserExtraData extraData;

    /**
     * Creates the object on the first call and keeps it in the static field of BrideLixChannelSdk,
     * so later calls return the same object.
     */
    public static BrideLixChannelSdk getInstance() {
        if (instance == null) {
            instance = new ChuDianSdkBrideLix();
        }
        return instance;
    }

    @Override
    public void initSdk(Activity activity) {
        // The state callback is registered before success is reported, so logout events from
        // ChudianSDK already have a handler once the game learns init is done.
        setAllSdkListenser();
        BrideLixSdk.getInstance().onResult(1, "Chu Dian sdk init success");
        // false sets isSDKExit in the InitResult that BrideLixSdk receives.
        BrideLixSdk.getInstance().onInitResult(new InitResult(false));
        BrideLixSdk.wLog(TAG, "Chu Dian sdk init success");

    }

    @Override
    public void identify() {

    }

    @Override
    public boolean isIdentify() {
        return isRealName;
    }

    @Override
    public boolean isAudlt() {
        // The threshold is inclusive: an age of 17 gives false and 18 gives true.
        return playerAge >= 18;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }

    @Override
    public void parseSDKParams(SDKParams sdkParams) {

    }

    @Override
    public String[] initSDK(Activity activity, SDKParams sdkParams) {
        BrideLixSdk.dLog(TAG, "initSDK();");
        // Stored before initSdk because every later call hands this activity to ChudianSDK.
        mActivity = activity;
        parseSDKParams(sdkParams);
        initSdk(activity);

        return new String[]{"login", "logout", "exit", "submitExtraData"};
    }

    @Override
    public void login() {
        BrideLixSdk.wLog(TAG,"login start");
        if (!SDKTools.isNetworkAvailable(mActivity)) {
            Log.e(TAG, "请检查当前的网络是否正常");
            BrideLixSdk.getInstance().onResult(0, "The network now is unavailable");
        } else {
            ChudianSDK.login(mActivity, new ISdkLoginCallback() {
                @Override
                public void onLoginSuccess(String userId, String token, Bundle bundle) {

                    // The map has exactly two keys; for example user "123" with token "abc" gives
                    // {uid=123, token=abc}.
                    HashMap<String, String> loginMap = new HashMap<String, String>() {
                        {
                            put("uid", userId);
                            put("token", token);
                        }
                    };
                    BrideLixSdk.getInstance().onLoginResult(loginMap);
                }

                @Override
                public void onLoginFailed(String msg) {
                    // Code 5 carries ChudianSDK's failure message after a fixed prefix.
                    BrideLixSdk.getInstance().onResult(5, "Chu Dian sdk login fail: " + msg);
                }
            });
        }
    }

    @Override
    public void logout() {
        Log.d(TAG,"logout");
        ChudianSDK.logout(mActivity);
    }

    @Override
    public boolean submitExtraData(UserExtraData userExtraData) {
        BrideLixSdk.wLog("submitExtraData()", userExtraData.toString());
        if (!SDKTools.isNetworkAvailable(mActivity)) {
            BrideLixSdk.eLog(TAG, "请检查当前网络是否正常");
            BrideLixSdk.getInstance().onResult(0, "The network now is unavailable");
        } else {
            // The role is kept only when the network check passes, and exit reads this field.
            this.extraData = userExtraData;
            RoleInfoBean roleInfoBean = new RoleInfoBean();
            roleInfoBean.setRoleId(userExtraData.getRoleID());
            roleInfoBean.setRoleName(userExtraData.getRoleName()); //角色名
            roleInfoBean.setRoleLevel(userExtraData.getRoleLevel()); //角色等级
            roleInfoBean.setServerId(userExtraData.getServerID()); //服务器ID
            roleInfoBean.setRolePower(userExtraData.getPower()); //角色战力
            roleInfoBean.setServerName(userExtraData.getServerName()); //服务器名

            // Only a data type of exactly "1" marks the role as newly created; "2" or "3" give
            // false.
            boolean isCreate = userExtraData.getDataType().equals("1");
            ChudianSDK.setRoleInfo(roleInfoBean, isCreate);
        }
        // The result is true whether or not the network was available.
        return true;
    }

    @Override
    public void exit() {
        BrideLixSdk.wLog(TAG,"exit start");
        RoleInfoBean roleInfoBean = new RoleInfoBean();
        // With no role submitted yet, exit sends empty strings for every role field.
        if (extraData != null) {
            roleInfoBean.setRoleId(extraData.getRoleID());
            roleInfoBean.setRoleName(extraData.getRoleName()); //角色名
            roleInfoBean.setRoleLevel(extraData.getRoleLevel()); //角色等级
            roleInfoBean.setServerId(extraData.getServerID()); //服务器ID
            roleInfoBean.setRolePower(extraData.getPower()); //角色战力
            roleInfoBean.setServerName(extraData.getServerName()); //服务器名
        } else {
            roleInfoBean.setRoleId("");
            roleInfoBean.setRoleName(""); //角色名
            roleInfoBean.setRoleLevel(""); //角色等级
            roleInfoBean.setServerId(""); //服务器ID
            roleInfoBean.setRolePower(""); //角色战力
            roleInfoBean.setServerName(""); //服务器名

        }

        ChudianSDK.exit(mActivity, roleInfoBean);
    }

    @Override
    public void pay(PayParams payParams) {
        BrideLixSdk.wLog("pay start", "原始参数：" + payParams.toString());
        if (!SDKTools.isNetworkAvailable(mActivity)) {
            BrideLixSdk.eLog(TAG, "请检查当前的网络是否正常");
            BrideLixSdk.getInstance().onResult(0, "The network now is unavailable");
        } else {
            // Price in yuan times quantity, scaled to fen: price "6.5" and buyNum "2" give
            // 6.5*2*100 = 1300. A value that is not a number makes parseFloat or parseInt throw
            // NumberFormatException.
            float price = Float.parseFloat(payParams.getPrice()) * (Integer.parseInt(payParams.getBuyNum())) * 100;
            PayInfoBean payInfoBean = new PayInfoBean();
            // Rounded to the nearest fen: float products such as 1.05*100 land just below the whole fen.
            payInfoBean.setPrice(Math.round(price)); //充值金额 （具体金额 人民币 XX元 按元传 ->单位换算成分，再传，如10元，填1000）
            // The Fen unit matches the multiplication by 100.
            payInfoBean.setMoneyUnit(PayInfoBean.MoneyUnit.Fen);
            payInfoBean.setOrderId(payParams.getOrderID());
            payInfoBean.setServerId(payParams.getServerId());
            payInfoBean.setServerName(payParams.getServerName());
            payInfoBean.setRoleId(payParams.getRoleId());
            payInfoBean.setRoleName(payParams.getRoleName());
            payInfoBean.setRoleLevel(payParams.getRoleLevel());
            payInfoBean.setProductId(payParams.getProductId());
            payInfoBean.setProductName(payParams.getProductName());
            // The order extension from PayParams travels as Ext1.
            payInfoBean.setExt1(payParams.getExtension());
            ChudianSDK.pay(mActivity, payInfoBean, new ISdkPayCallback() {
                @Override
                public void onPaySuccess() {
                }

                @Override
                public void onPayFailed(String msg) {

                }

                @Override
                public void onPayCancel() {

                }
            });

        }

    }

    @Override
    public void setAllSdkListenser() {
        // Logout and account switch are reported the same way, as code 8 followed by onLogout; the
        // new userId and token from a switch are not used here.
        ChudianSDK.setStateChangeCallback(new ISdkStateChangeCallback() {
            @Override
            public void onLogout() {
                BrideLixSdk.getInstance().onResult(8, "Chu Dian sdk logout success");
                BrideLixSdk.getInstance().onLogout();
                BrideLixSdk.wLog(TAG, "Chu Dian sdk logout success");
            }

            @Override
            public void onSwitchAccount(String userId, String token) {
                BrideLixSdk.getInstance().onResult(8, "Chu Dian sdk logout success");
                BrideLixSdk.getInstance().onLogout();
                BrideLixSdk.wLog(TAG, "Chu Dian sdk logout success");
            }
        });

    }
}
