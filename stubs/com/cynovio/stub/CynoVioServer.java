package com.cynovio.stub;

import com.cynovio.android.push.api.ApiHosts;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the push SDK's servers, which can't be had: the push API (tokens and user tags),
 * its delivery-receipt API and the log collector. A small HTTPS server on this machine that keeps
 * what it is sent and answers with the JSON the SDK reads. {@link #start()} runs it on a free port
 * of this machine for the SDK's host (setting "cynovio.host"), points this process's https proxy
 * setting at a tunnel to it and makes the process trust its certificate, made by the JDK's keytool.
 */
public final class CynoVioServer {
    private static final Pattern TOKENS = Pattern.compile("/push/v2\\.3/appkeys/([^/]+)/tokens(?:/([^/]+))?");
    private static final Pattern TAGS = Pattern.compile("/push/v2\\.3/appkeys/([^/]+)/uids/([^/]+)/tag-ids");
    private static final Pattern RECEIPTS = Pattern.compile("/push/v2\\.3/appkeys/([^/]+)/message-delivery-receipts");
    private static final Pattern LOGS = Pattern.compile("/.*/v2/logs");

    private static CynoVioServer instance;

    /** Registered tokens (the registration body), by "appKey/token". */
    public final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    /** Tags, by "appKey/uid". */
    public final Map<String, Set<String>> tags = new ConcurrentHashMap<>();
    /** Delivery receipts (analytics events) and log records received, in order. */
    public final List<JSONObject> receipts = new CopyOnWriteArrayList<JSONObject>();
    public final List<JSONObject> logs = new CopyOnWriteArrayList<JSONObject>();

    private CynoVioServer() {
    }

    public static synchronized CynoVioServer start() throws Exception {
        if (instance == null) {
            char[] password = "cynovio-stub".toCharArray();
            File keyStoreFile = File.createTempFile("cynovio-stub", ".p12");
            keyStoreFile.delete();
            keyStoreFile.deleteOnExit();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "stub", "-keyalg", "EC", "-dname", "CN=" + ApiHosts.REAL, "-ext", "SAN=dns:" + ApiHosts.REAL,
                    "-validity", "2", "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
                    "-storepass", new String(password)).redirectErrorStream(true).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStoreFile)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);

            final CynoVioServer server = new CynoVioServer();
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "cynovio-stub");
                thread.setDaemon(true);
                return thread;
            }));
            https.createContext("/", exchange -> {
                try {
                    server.handle(exchange);
                } catch (Exception e) {
                    reply(exchange, 500, e.toString());
                }
            });
            https.start();
            final int port = https.getAddress().getPort();
            final ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread proxyThread = new Thread(() -> {
                while (true) {
                    try {
                        Socket client = proxy.accept();
                        new Thread(() -> tunnel(client, port), "cynovio-stub-tunnel").start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "cynovio-stub-proxy");
            proxyThread.setDaemon(true);
            proxyThread.start();
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            System.setProperty("https.proxyHost", "localhost");
            System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
            instance = server;
        }
        return instance;
    }

    /**
     * Serves one proxy connection: after its CONNECT request, the bytes go to and from the server.
     */
    private static void tunnel(Socket client, int port) {
        try (Socket ignored = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), port)) {
            InputStream in = client.getInputStream();
            for (int last = 0, c; last != 0x0d0a0d0a; last = (last << 8) | c) {
                if ((c = in.read()) < 0) {
                    return;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread upstream = new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException e) {
                    // the connection ended
                }
            }, "cynovio-stub-tunnel");
            upstream.start();
            server.getInputStream().transferTo(client.getOutputStream());
            upstream.join();
        } catch (IOException | InterruptedException e) {
            // the connection ended
        }
    }

    private void handle(HttpExchange exchange) throws IOException, JSONException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = read(exchange.getRequestBody());
        Matcher m;
        if ((m = TOKENS.matcher(path)).matches()) {
            String appKey = m.group(1);
            if (m.group(2) == null && method.equals("POST")) {
                JSONObject token = new JSONObject(body);
                tokens.put(appKey + "/" + token.getString("token"), token);
                ok(exchange, new JSONObject());
                return;
            }
            String key = appKey + "/" + m.group(2);
            JSONObject token = tokens.get(key);
            if (token == null || !token.getString("pushType").equals(parameter(query, "pushType"))) {
                fail(exchange, 40402, "Token not found.");
            } else if (method.equals("GET")) {
                ok(exchange, new JSONObject().put("token", token));
            } else if (method.equals("DELETE")) {
                tokens.remove(key);
                ok(exchange, new JSONObject());
            } else {
                reply(exchange, 405, method);
            }
        } else if ((m = TAGS.matcher(path)).matches()) {
            String appKey = m.group(1);
            String uid = m.group(2);
            if (!hasUser(appKey, uid)) {
                fail(exchange, 40401, "User not found.");
                return;
            }
            Set<String> userTags = tags.computeIfAbsent(appKey + "/" + uid, k -> new LinkedHashSet<String>());
            if (method.equals("PUT")) {
                userTags.clear();
            }
            if (method.equals("POST") || method.equals("PUT")) {
                JSONArray ids = new JSONObject(body).getJSONArray("tagIds");
                for (int i = 0; i < ids.length(); i++) {
                    userTags.add(ids.getString(i));
                }
            } else if (method.equals("DELETE")) {
                String ids = parameter(query, "tagIds");
                if (ids == null) {
                    userTags.clear();
                } else {
                    userTags.removeAll(Arrays.asList(ids.split(",")));
                }
            }
            ok(exchange, new JSONObject().put("tagIds", new JSONArray(userTags)));
        } else if (RECEIPTS.matcher(path).matches() && method.equals("POST")) {
            receipts.add(new JSONObject(body));
            ok(exchange, new JSONObject());
        } else if (LOGS.matcher(path).matches() && method.equals("POST")) {
            JSONArray records = new JSONObject(body).getJSONArray("logs");
            JSONArray results = new JSONArray();
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                logs.add(record);
                results.put(new JSONObject().put("resultCode", 0).put("resultMessage", "Success")
                        .put("transactionID", record.optString("transactionID")));
            }
            ok(exchange, new JSONObject().put("body", new JSONObject().put("data", new JSONObject().put("resultList", results))));
        } else {
            reply(exchange, 404, path);
        }
    }

    private boolean hasUser(String appKey, String uid) {
        for (Map.Entry<String, JSONObject> token : tokens.entrySet()) {
            if (token.getKey().startsWith(appKey + "/") && uid.equals(token.getValue().optString("uid"))) {
                return true;
            }
        }
        return false;
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void ok(HttpExchange exchange, JSONObject response) throws IOException, JSONException {
        header(exchange, response, true, 0, "Success");
    }

    private static void fail(HttpExchange exchange, int code, String message) throws IOException, JSONException {
        header(exchange, new JSONObject(), false, code, message);
    }

    private static void header(HttpExchange exchange, JSONObject response, boolean successful, int code, String message)
            throws IOException, JSONException {
        response.put("header", new JSONObject().put("isSuccessful", successful).put("resultCode", code)
                .put("resultMessage", message));
        reply(exchange, 200, response.toString());
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
