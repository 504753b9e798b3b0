/*
 * A holder for a share's title, content and URL with setters only; toString is the only way the
 * values come back out.
 */
package com.brideLix.sdk.bean;

/**
 * 分享参数
 */
public class ShareParams {

    private String title;
    private String content;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareParams{title=" + title + ", content=" + content + ", url=" + url + "}";
    }
}
