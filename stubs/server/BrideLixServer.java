/**
 * Stand-in for the BrideLix SDK's own server: hands out its address map, signs users in with a
 * new token, issues order ids and answers the real-name check. JDK only, bound to 127.0.0.1.
 * Run: java stubs/server/BrideLixServer.java 8099 [--force-auth]
 */
package com.brideLix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class BrideLixServer {

    private static final AtomicLong orderCounter = new AtomicLong();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        boolean forceAuth = args.length > 1 && "--force-auth".equals(args[1]);
        start(port, forceAuth);
        System.out.println("BrideLixServer listening on http://127.0.0.1:" + port + " forceAuth=" + forceAuth);
    }

    public static HttpServer start(int port, final boolean forceAuth) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String path = exchange.getRequestURI().getPath();
                    Map<String, String> params = parseForm(readBody(exchange.getRequestBody()));
                    System.out.println(exchange.getRequestMethod() + " " + path + " " + params);
                    int realPort = server.getAddress().getPort();
                    String answer;
                    if ("/urls".equals(path)) {
                        String base = "http://127.0.0.1:" + realPort;
                        answer = ok("{\"brideLix_url_auth\":" + str(base + "/auth")
                                + ",\"brideLix_url_order\":" + str(base + "/order")
                                + ",\"brideLix_url_identify\":" + str(base + "/identify") + "}");
                    } else if ("/auth".equals(path)) {
                        String uid = params.get("uid");
                        if (isEmpty(uid)) {
                            answer = refuse("uid is missing");
                        } else {
                            String token = UUID.randomUUID().toString().replace("-", "");
                            answer = ok("{\"game_uid\":" + str(uid) + ",\"token\":" + str(token) + "}");
                        }
                    } else if ("/order".equals(path)) {
                        if (isEmpty(params.get("productId"))) {
                            answer = refuse("productId is missing");
                        } else if (isEmpty(params.get("price"))) {
                            answer = refuse("price is missing");
                        } else {
                            String orderId = "BL" + System.currentTimeMillis() + orderCounter.incrementAndGet();
                            answer = ok("{\"orderId\":" + str(orderId) + "}");
                        }
                    } else if ("/identify".equals(path)) {
                        answer = ok("{\"isAuth\":false,\"forceAuth\":" + forceAuth + ",\"createTime\":false}");
                    } else {
                        answer = refuse("unknown path " + path);
                    }
                    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, bytes.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(bytes);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    exchange.sendResponseHeaders(500, -1);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (body == null || body.isEmpty()) {
            return params;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            params.put(key, value);
        }
        return params;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String ok(String data) {
        return "{\"code\":1,\"data\":" + data + "}";
    }

    private static String refuse(String msg) {
        return "{\"code\":0,\"msg\":" + str(msg) + "}";
    }

    /** Quotes a string for JSON, escaping quotes, backslashes and control characters. */
    private static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }
}
