/*
 * Holds a login auth result: a success flag plus the game user id and token strings. suc starts
 * false and the strings null, which is what a failed auth carries, since BrideLixSdkVerify fills
 * them only on success.
 */
package com.brideLix.sdk.verify;

/**
 * 登录认证结果
 */
public class UToken {

    private boolean suc;
    private String game_uid;
    private String token;

    public boolean isSuc() {
        return suc;
    }

    public void setSuc(boolean suc) {
        this.suc = suc;
    }

    public String getGame_uid() {
        return game_uid;
    }

    public void setGame_uid(String game_uid) {
        this.game_uid = game_uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "UToken{suc=" + suc + ", game_uid=" + game_uid + ", token=" + token + "}";
    }
}
