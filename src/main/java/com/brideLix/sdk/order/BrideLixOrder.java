/*
 * An immutable wrapper for the order ID parsed from the server's reply; the ID may be an empty
 * string.
 */
package com.brideLix.sdk.order;

/**
 * 服务器下单结果
 */
public class BrideLixOrder {

    private String orderID;

    public BrideLixOrder(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderID() {
        return orderID;
    }
}
