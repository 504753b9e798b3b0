/*
 * Sends a payment either to a pay plugin or to BrideLixDefaultSDK. init asks PluginFactory for the
 * "pay" plugin, and orderAndPay picks a path from whether that lookup returned anything. If init
 * never ran, payPlugin stays null and every payment goes to the default SDK. With a plugin, a
 * background task first gets an order from the server, then writes its order ID into the caller's
 * PayParams on the main thread. Only after that is plugin.pay called.
 */
package com.brideLix.sdk.plugin;

import android.os.AsyncTask;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.PluginFactory;
import com.brideLix.sdk.adapter.BrideLixPayAdapter;
import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.brideLixDefault.BrideLixDefaultSDK;
import com.brideLix.sdk.order.BrideLixOrder;
import com.brideLix.sdk.order.BrideLixOrderUtils;

/**
 * 支付插件；没有配置 pay 插件时使用默认 sdk
 */
public class BrideLixPay {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static BrideLixPay instance;
    // 等待实名认证的支付参数
    public PayParams params;
    /**
     * Null means the default SDK handles payment.
     */
    private BrideLixPayAdapter payPlugin;

    public static BrideLixPay getInstance() {
        if (instance == null) {
            instance = new BrideLixPay();
        }
        return instance;
    }

    public void init() {
        payPlugin = (BrideLixPayAdapter) PluginFactory.getInstance().initPlugin("pay");
    }

    /**
     * Orders from the server in the background, then pays through the channel on the main thread.
     */
    public void orderAndPay(final PayParams payParams) {
        if (payPlugin == null) {
            BrideLixDefaultSDK.getInstance().pay(payParams);
            return;
        }
        // The plugin is copied into a final local, so the task uses the plugin seen when the call
        // was made, even if init runs again meanwhile.
        final BrideLixPayAdapter plugin = payPlugin;
        new AsyncTask<Void, Void, BrideLixOrder>() {
            @Override
            protected BrideLixOrder doInBackground(Void... voids) {
                // Runs off the main thread; the server URL comes from the SDK's address map under
                // brideLix_url_order.
                return BrideLixOrderUtils.getOrder(BrideLixSdk.getInstance().getURL("brideLix_url_order"), payParams, plugin.getOrderExtension());
            }

            @Override
            protected void onPostExecute(BrideLixOrder order) {
                // If no order comes back, the game gets code 11 and the plugin is never asked to
                // pay.
                if (order == null) {
                    BrideLixSdk.getInstance().onResult(11, "BrideLixSdk order fail");
                    return;
                }
                // Mutates the caller's object, so the game's own PayParams carries the order ID
                // afterwards.
                payParams.setOrderID(order.getOrderID());
                plugin.pay(payParams);
            }
        }.execute();
    }
}
