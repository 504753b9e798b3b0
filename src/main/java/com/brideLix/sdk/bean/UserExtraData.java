/*
 * A mutable holder for nineteen string fields describing a game role: server, role, level, power,
 * balance, VIP level, gender, occupation, party, timestamps and an extension. Only the first
 * seven, dataType through power, have getters; the other twelve can be set but come back out only
 * through toString. Nothing is validated, parsed or defaulted, so values such as level and power
 * stay as whatever text the caller set.
 */
package com.brideLix.sdk.bean;

/**
 * 角色数据
 */
public class UserExtraData {

    /**
     * Free text; no set of allowed values is enforced, so "create" or any other word is stored as
     * given.
     */
    private String dataType;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Level is text, such as "12"; any numeric use must parse it.
     */
    private String roleLevel;
    /**
     * Power is text, such as "3500", and is never parsed here.
     */
    private String power;
    private String balance;
    private String vipLv;
    private String gender;
    private String occupationId;
    private String occupationName;
    private String partyId;
    private String partyName;
    private String partyMasterId;
    private String partyMasterName;
    /**
     * Timestamps are strings in whatever format the caller chooses.
     */
    private String createTime;
    private String updateTime;
    private String extension;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * From this setter on, the fields have setters only and can be read back solely through
     * toString.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVipLv(String vipLv) {
        this.vipLv = vipLv;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOccupationId(String occupationId) {
        this.occupationId = occupationId;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyMasterId(String partyMasterId) {
        this.partyMasterId = partyMasterId;
    }

    public void setPartyMasterName(String partyMasterName) {
        this.partyMasterName = partyMasterName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Lists all nineteen fields in declaration order, with unset ones shown as null.
        return "UserExtraData{dataType=" + dataType + ", serverID=" + serverID + ", serverName=" + serverName + ", roleID=" + roleID + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", power=" + power + ", balance=" + balance + ", vipLv=" + vipLv + ", gender=" + gender + ", occupationId=" + occupationId + ", occupationName=" + occupationName + ", partyId=" + partyId + ", partyName=" + partyName + ", partyMasterId=" + partyMasterId + ", partyMasterName=" + partyMasterName + ", createTime=" + createTime + ", updateTime=" + updateTime + ", extension=" + extension + "}";
    }
}
