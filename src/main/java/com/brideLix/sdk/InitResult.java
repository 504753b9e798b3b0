/*
 * Holds the result of initialisation: whether the SDK exits and an optional extension string.
 * isSDKExit starts false and the extension starts null unless a constructor or setter sets them.
 */
package com.brideLix.sdk;

/**
 * 初始化返回信息，扩展接口，不一定要重写
 */
public class InitResult {
    private boolean isSDKExit=false;
    private String extension;

    public InitResult() {
        super();
    }

    public InitResult(boolean isSDKExit) {
        this.isSDKExit=isSDKExit;
    }

    public InitResult(boolean isSDKExit,String extension) {
        this.isSDKExit=isSDKExit;
        this.extension=extension;
    }

    public String getExtension() {
        return extension;
    }

    public boolean isSDKExit() {
        return isSDKExit;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setSDKExit(boolean SDKExit) {
        isSDKExit = SDKExit;
    }
}
