package com.priretec.onepass.server;

import com.priretec.onepass.common.constant.OPProtocol;
import com.priretec.onepass.fido.uaf.application.GetUAFRequest;
import com.priretec.onepass.fido.uaf.application.ReturnUAFRequest;
import com.priretec.onepass.fido.uaf.application.ServerResponse;
import com.priretec.onepass.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.onepass.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.onepass.fido.uaf.util.Base64URLHelper;
import com.priretec.onepass.fido.uaf.util.Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the OnePass (FIDO UAF) sign-in server, which can't be had: a plain HTTP server on this
 * machine that answers the request shapes the SDK sends. UAF requests get a fresh challenge and a policy
 * that accepts any authenticator (authentication: the user's registered ones); a UAF response is accepted
 * when its final challenge is the one issued, and registrations are kept per user in memory. Business,
 * token and device requests are answered with the result code the SDK treats as OK.
 */
public class OnePassServer {
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** user name -> registered authenticator {AAID, key ID} */
    private final Map<String, String[]> registrations = new ConcurrentHashMap<>();
    /** user name -> challenge issued and not yet answered */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();

    public OnePassServer(String url) throws IOException {
        URI uri = URI.create(url);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            String path = exchange.getRequestURI().getPath();
            String request = body.toString("UTF-8");
            if (path.endsWith("/processUafRequest.do")) {
                reply = uafRequest(GetUAFRequest.parse(request));
            } else if (path.endsWith("/processUafResponse.do")) {
                reply = uafResponse(new JSONObject(request));
            } else {
                reply = command(new JSONObject(request));
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String userName(String context) throws Exception {
        return new JSONObject(context).optString("userName");
    }

    private String uafRequest(GetUAFRequest request) throws Exception {
        String user = userName(request.getContext());
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String challenge = Base64URLHelper.toBase64Url(bytes);
        JSONObject header = new JSONObject().put("upv", new JSONObject().put("major", 1).put("minor", 0))
                .put("op", request.getOp()).put("serverData", UUID.randomUUID().toString());
        JSONObject message = new JSONObject().put("header", header);
        ReturnUAFRequest reply = new ReturnUAFRequest();
        reply.setOp(request.getOp());
        reply.setLifetimeMillis(60000);
        String[] registered = registrations.get(user);
        if ("Dereg".equals(request.getOp())) {
            JSONArray authenticators = new JSONArray();
            if (registered != null) {
                authenticators.put(new JSONObject().put("aaid", registered[0]).put("keyID", registered[1]));
            }
            message.put("authenticators", authenticators);
        } else {
            JSONObject criteria = new JSONObject();
            if ("Auth".equals(request.getOp())) {
                if (registered == null) {
                    reply.setStatusCode(1404);
                    return reply.toJSON();
                }
                criteria.put("aaid", new JSONArray().put(registered[0]));
            } else {
                message.put("username", user);
            }
            message.put("challenge", challenge)
                    .put("policy", new JSONObject().put("accepted", new JSONArray().put(new JSONArray().put(criteria))));
            challenges.put(user, challenge);
        }
        reply.setStatusCode(1200);
        reply.setUafRequest(new JSONArray().put(message).toString());
        return reply.toJSON();
    }

    private String uafResponse(JSONObject request) throws Exception {
        String user = userName(request.getString("context"));
        ServerResponse reply = new ServerResponse();
        Object uaf = new org.json.JSONTokener(request.getString("uafResponse")).nextValue();
        if (uaf instanceof JSONObject) {
            // the deregistration result
            registrations.remove(user);
            reply.setStatusCode(1200);
            return reply.toJSON();
        }
        JSONObject response = ((JSONArray) uaf).getJSONObject(0);
        FinalChallengeParams fcp = new FinalChallengeParams();
        fcp.fromJSON(response.getString("fcParams"));
        String issued = challenges.remove(user);
        if (issued == null || !issued.equals(fcp.getChallenge())) {
            reply.setStatusCode(1401);
            return reply.toJSON();
        }
        if ("Reg".equals(response.getJSONObject("header").getString("op"))) {
            AuthenticatorRegistrationAssertion assertion = Util.gson.fromJson(
                    response.getJSONArray("assertions").getJSONObject(0).toString(), AuthenticatorRegistrationAssertion.class);
            if (!assertion.parseTLV()) {
                reply.setStatusCode(1491);
                return reply.toJSON();
            }
            registrations.put(user, new String[]{assertion.getAAID(), assertion.getKeyID()});
        }
        reply.setStatusCode(1200);
        reply.setSessionKey(UUID.randomUUID().toString());
        return reply.toJSON();
    }

    private String command(JSONObject request) throws Exception {
        JSONObject data = new JSONObject();
        switch (request.optString("command")) {
            case OPProtocol.Command.JOBLIST:
                data.put("jobList", new JSONArray());
                break;
            case OPProtocol.Command.P7SIGN:
                data.put("sessionKey", UUID.randomUUID().toString());
                break;
            default:
                data.put(OPProtocol.Item.DEVICEID, UUID.randomUUID().toString());
                data.put(OPProtocol.Item.TOKENSTATUS, "1");
        }
        return new JSONObject()
                .put(OPProtocol.Result.RESULT_CODE, OPProtocol.Result.OK)
                .put(OPProtocol.Result.RESULT_MSG, "")
                .put(OPProtocol.Result.RESULT_DATA, data)
                .toString();
    }
}
