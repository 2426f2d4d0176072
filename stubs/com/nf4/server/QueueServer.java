package com.nf4.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the waiting-room server, which can't be had. It serves, on this machine's loopback
 * address, what the agents (com.nf4 and com.quavifen.api) ask for:
 * <ul>
 * <li>GET /settings: one project with its normal segments, each with this server's waiting page;</li>
 * <li>GET /ts.wseq?opcode=...: the queue. 5101 (sid, aid) takes a key: 200 when a place is free and
 * nobody waits, else 201 with the number waiting ahead; 5002 (key) checks it again; 5003 (key) keeps
 * an entered key alive (201, keep going); 5004 (key) gives it back and lets the next in. An unknown
 * project or segment is 503, an unknown or expired key 504, a blocked server 301. Replies read
 * "code:key=..&amp;ip=..&amp;port=..&amp;ttl=..&amp;nwait=..&amp;nnext=..&amp;tps=..".</li>
 * <li>GET /vwr: the waiting page, which checks the key every ttl seconds and logs the final code and
 * the key to the console, as the agent's web view reads it;</li>
 * <li>POST /eum: keeps the monitoring records it gets.</li>
 * </ul>
 * Each segment lets capacity keys in at once. A key that is not heard of for 3 ttl while waiting,
 * or 30 s once entered, expires.
 */
public class QueueServer {
    private static final int TTL_SECONDS = 1;
    private static final long ENTERED_LIFETIME_MS = 30_000;

    private final HttpServer server;
    private final String projectKey;
    private final List<String> segmentKeys;
    private final int capacity;
    private final Map<String, Map<String, Long>> entered = new HashMap<>();
    private final Map<String, LinkedHashMap<String, Long>> waiting = new HashMap<>();
    private final List<JSONObject> eumRecords = Collections.synchronizedList(new ArrayList<>());
    private int nextKey = 1;
    private volatile boolean blocked;
    private volatile long delayMs;

    public QueueServer(String projectKey, int capacity, String... segmentKeys) throws IOException {
        this.projectKey = projectKey;
        this.capacity = capacity;
        this.segmentKeys = List.of(segmentKeys);
        for (String segment : segmentKeys) {
            entered.put(segment, new HashMap<>());
            waiting.put(segment, new LinkedHashMap<>());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, http://127.0.0.1:port. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Refuse every new key (301) while set. */
    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /** Answer each request only after this long. */
    public void setDelay(long delayMs) {
        this.delayMs = delayMs;
    }

    public List<JSONObject> eumRecords() {
        return eumRecords;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            Thread.sleep(delayMs);
            String path = exchange.getRequestURI().getPath();
            String answer;
            String type = "text/plain";
            if (path.equals("/settings")) {
                answer = settings().toString();
                type = "application/json";
            } else if (path.endsWith("/ts.wseq")) {
                answer = queue(params(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals("/vwr")) {
                answer = PAGE;
                type = "text/html";
            } else if (path.equals("/eum")) {
                eumRecords.add(new JSONObject(new String(body, StandardCharsets.UTF_8)));
                answer = "";
            } else {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (InterruptedException | JSONException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    private synchronized String queue(Map<String, String> params) {
        long now = System.currentTimeMillis();
        for (String segment : segmentKeys) {
            entered.get(segment).values().removeIf(seen -> now - seen > ENTERED_LIFETIME_MS);
            waiting.get(segment).values().removeIf(seen -> now - seen > 3_000L * TTL_SECONDS);
            letIn(segment);
        }
        String key = params.getOrDefault("key", "");
        String opcode = params.getOrDefault("opcode", "");
        if (opcode.equals("5101")) {
            String segment = params.get("aid");
            key = projectKey + "-" + segment + "-" + nextKey++;
            if (!projectKey.equals(params.get("sid")) || !segmentKeys.contains(segment)) {
                return reply(503, key, 0);
            }
            if (blocked) {
                return reply(301, key, 0);
            }
            waiting.get(segment).put(key, now);
            letIn(segment);
            return status(segment, key, now);
        }
        for (String segment : segmentKeys) {
            boolean in = entered.get(segment).containsKey(key);
            if (opcode.equals("5004")) {
                entered.get(segment).remove(key);
                waiting.get(segment).remove(key);
                letIn(segment);
            } else if (opcode.equals("5003") && in) {
                entered.get(segment).put(key, now);
                return reply(201, key, 0);
            } else if (opcode.equals("5002") && (in || waiting.get(segment).containsKey(key))) {
                return status(segment, key, now);
            }
        }
        key = key.isEmpty() ? "none" : key;
        if (opcode.equals("5004")) {
            return reply(200, key, 0);
        }
        // a check or alive notice for a key the queue doesn't hold (any more); any other opcode is bad data
        return reply(opcode.equals("5002") || opcode.equals("5003") ? 504 : 501, key, 0);
    }

    /** 200 for an entered key, 201 with the number ahead for a waiting one. */
    private String status(String segment, String key, long now) {
        if (entered.get(segment).containsKey(key)) {
            entered.get(segment).put(key, now);
            return reply(200, key, 0);
        }
        waiting.get(segment).put(key, now);
        int ahead = 0;
        for (String waiter : waiting.get(segment).keySet()) {
            if (waiter.equals(key)) {
                break;
            }
            ahead++;
        }
        return reply(201, key, ahead);
    }

    private void letIn(String segment) {
        Iterator<Map.Entry<String, Long>> line = waiting.get(segment).entrySet().iterator();
        while (entered.get(segment).size() < capacity && line.hasNext()) {
            Map.Entry<String, Long> next = line.next();
            entered.get(segment).put(next.getKey(), next.getValue());
            line.remove();
        }
    }

    private String reply(int code, String key, int ahead) {
        return code + ":key=" + key + "&ip=127.0.0.1&port=" + server.getAddress().getPort() + "&ttl=" + TTL_SECONDS
                + "&nwait=" + ahead + "&nnext=0&tps=" + capacity / (float) TTL_SECONDS;
    }

    private JSONObject settings() throws JSONException {
        JSONArray segments = new JSONArray();
        int id = 1;
        for (String segment : segmentKeys) {
            JSONObject page = new JSONObject().put("id", id).put("logoImagePath", "").put("title", "Please wait")
                    .put("followingWaitYn", false).put("guideText", "You are in the queue.").put("imagePath", "")
                    .put("waitCancelYn", true).put("waitTimeDisplayYn", true).put("name", segment)
                    .put("vwrViewLink", url() + "/vwr");
            segments.put(new JSONObject().put("id", id).put("segmentName", segment).put("segmentKey", segment)
                    .put("uris", new JSONArray().put(new JSONObject().put("id", id).put("path", url() + "/" + segment)))
                    .put("vwrPage", page));
            id++;
        }
        JSONObject project = new JSONObject().put("id", 1).put("projectName", projectKey).put("projectKey", projectKey)
                .put("customerServiceDomain", url()).put("segments", segments).put("sectionSegments", new JSONArray());
        return new JSONObject().put("statusCode", 200).put("status", "OK").put("productType", "ON_PREM")
                .put("data", new JSONArray().put(project));
    }

    private static final String PAGE = "<!DOCTYPE html><html><body><p id=\"state\">Waiting</p><script>\n"
            + "var d = JSON.parse(decodeURIComponent(/quavifen_webview_data=([^;]*)/.exec(document.cookie)[1]));\n"
            + "function check() {\n"
            + "  fetch('/ts.wseq?opcode=5002&key=' + d.key).then(r => r.text()).then(t => {\n"
            + "    var code = t.split(':')[0];\n"
            + "    if (code == '201') {\n"
            + "      document.getElementById('state').textContent = 'Waiting: ' + /nwait=(\\d+)/.exec(t)[1] + ' ahead';\n"
            + "      setTimeout(check, 1000 * d.ttl);\n"
            + "    } else {\n"
            + "      console.log(code + ' ' + d.key);\n"
            + "    }\n"
            + "  }).catch(() => console.log('1001'));\n"
            + "}\n"
            + "check();\n"
            + "</script></body></html>";
}
