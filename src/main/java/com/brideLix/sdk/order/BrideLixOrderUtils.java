/*
 * Builds the order request for one payment. It copies the PayParams fields, the current user's
 * game_uid, the SDK app key and the caller's extension into a map, posts the map to the given URL,
 * and wraps the orderId from the parsed reply in a BrideLixOrder.
 */
package com.brideLix.sdk.order;

import com.brideLix.sdk.BrideLixSdk;
import com.brideLix.sdk.bean.PayParams;
import com.brideLix.sdk.utils.BrideLixHttpUtils;
import com.brideLix.sdk.verify.UToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单
 */
public class BrideLixOrderUtils {

    /**
     * Runs on a background thread; null when the server refused or didn't answer.
     */
    public static BrideLixOrder getOrder(String url, PayParams params, String extension) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cpOrderId", params.getCpOrderId());
        map.put("productId", params.getProductId());
        map.put("productName", params.getProductName());
        map.put("productDesc", params.getProductDesc());
        map.put("price", params.getPrice());
        map.put("buyNum", params.getBuyNum());
        map.put("currencyName", params.getCurrencyName());
        map.put("ratio", params.getRatio());
        map.put("serverId", params.getServerId());
        map.put("serverName", params.getServerName());
        map.put("roleId", params.getRoleId());
        map.put("roleName", params.getRoleName());
        map.put("roleLevel", params.getRoleLevel());
        map.put("vip", params.getVip());
        map.put("coinNum", params.getCoinNum());
        map.put("callBack", params.getCallBack());
        map.put("extension", params.getExtension());
        map.put("addTime", params.getAddTime());
        map.put("payNotifyUrl", params.getPayNotifyUrl());
        // Without a token, the request is still sent, with game_uid set to null.
        UToken token = BrideLixSdk.getInstance().getUToken();
        map.put("game_uid", token == null ? null : token.getGame_uid());
        map.put("appKey", BrideLixSdk.getInstance().getAppKey());
        // The extension argument goes under orderExtension, separate from params.getExtension().
        map.put("orderExtension", extension);
        JSONObject data = BrideLixHttpUtils.getData(BrideLixHttpUtils.httpPost(url, map));
        // optString gives "" when orderId is absent, so a reply without it still returns a
        // non-null order with an empty ID.
        return data == null ? null : new BrideLixOrder(data.optString("orderId"));
    }
}
