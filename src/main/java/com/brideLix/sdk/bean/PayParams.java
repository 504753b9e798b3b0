/*
 * A mutable set of twenty string fields describing one purchase, each with a getter and a setter
 * and no validation. BrideLixOrderUtils.getOrder copies every field except orderID into its
 * request map under the same names, so a field left unset goes in as null. toString lists all
 * fields in declaration order.
 */
package com.brideLix.sdk.bean;

/**
 * 支付参数
 */
public class PayParams {

    /**
     * Sent under the key cpOrderId in the order request; it is a separate field from orderID.
     */
    private String cpOrderId;
    /**
     * getOrder does not send this field, and nothing in this class fills it.
     */
    private String orderID;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text, so a value like "6" passes through unchanged; no number parsing happens here.
     */
    private String price;
    private String buyNum;
    private String currencyName;
    /**
     * Also text, with no check that it holds a number.
     */
    private String ratio;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String vip;
    private String coinNum;
    private String callBack;
    /**
     * Sent under the key extension; getOrder's separate extension argument goes under
     * orderExtension, so the two carry different values.
     */
    private String extension;
    private String addTime;
    /**
     * Sent under the key payNotifyUrl in the order request.
     */
    private String payNotifyUrl;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    @Override
    public String toString() {
        // Unset fields print as the word null, which tells them apart from empty strings.
        return "PayParams{cpOrderId=" + cpOrderId + ", orderID=" + orderID + ", productId=" + productId + ", productName=" + productName + ", productDesc=" + productDesc + ", price=" + price + ", buyNum=" + buyNum + ", currencyName=" + currencyName + ", ratio=" + ratio + ", serverId=" + serverId + ", serverName=" + serverName + ", roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vip=" + vip + ", coinNum=" + coinNum + ", callBack=" + callBack + ", extension=" + extension + ", addTime=" + addTime + ", payNotifyUrl=" + payNotifyUrl + "}";
    }
}
