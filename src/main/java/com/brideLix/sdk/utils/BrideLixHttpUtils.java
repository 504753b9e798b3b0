/*
 * Sends a form-encoded POST and unwraps the server's JSON reply. Callers chain the two as
 * getData(httpPost(url, params)). getData treats a null body as no answer, so a failure at any
 * step ends as null rather than an exception.
 */
package com.brideLix.sdk.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络请求
 */
public class BrideLixHttpUtils {

    /**
     * Form-encoded POST; returns the body, or null on any failure.
     */
    public static String httpPost(String url, Map<String, String> params) {
        // Declared outside the try so finally can disconnect it.
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Pairs are joined with &: {appKey=k, channel=c} becomes appKey=k&channel=c, in
                // the map's iteration order. Keys and values are URL-encoded as UTF-8, and a null
                // value is sent as an empty string. A null map throws here and, like any
                // exception, yields null.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Connect and read each time out after 10 seconds; a timeout lands in the catch and
            // returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, including other 2xx codes, returns null without reading
            // the body; finally still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            // Bytes are collected before decoding, so a multi-byte UTF-8 character split across
            // two 1024-byte reads stays intact.
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    /**
     * The "data" of a {"code":1,"data":{...}} answer; null for any other code or no answer.
     */
    public static JSONObject getData(String body) {
        try {
            if (body != null) {
                JSONObject obj = new JSONObject(body);
                // optInt reads a missing code as 0, so a reply without code returns null. A code
                // of 1 without a data object makes getJSONObject throw; the catch turns that into
                // null too.
                if (obj.optInt("code") == 1) {
                    return obj.getJSONObject("data");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
