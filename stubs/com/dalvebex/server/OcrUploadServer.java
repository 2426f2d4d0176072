package com.dalvebex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ID-card scanner's upload server, which can't be had. It serves the protocol
 * DataProcessor speaks, at the root of this machine's loopback address (the caller's base URL):
 * <ul>
 * <li>POST /ocr/v{n}/alttoken: checks the device's SHA256withRSA signature (and that the
 * Authorization header is its first 20 characters), then issues an access token;</li>
 * <li>POST /ocr/v{n}/cert: for a valid token, hands out this server's RSA public key;</li>
 * <li>GET /ocr/v{n}/simple-cert: token and key in one step, for the userId header;</li>
 * <li>POST /ocr/v{n}/data/upload: for a valid token, decrypts every part (RSA-wrapped IV and
 * AES key, AES-256-CBC data) and keeps it, with the upload's headers.</li>
 * </ul>
 * A token lasts 300 seconds. Refusals are HTTP 401, a malformed request 400.
 */
public class OcrUploadServer {
    /**
     * The client credentials the SDK signs with.
     */
    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    private static final long TOKEN_LIFETIME_MS = 300_000;
    private static final Pattern PATH = Pattern.compile("/ocr/v\\d+/(alttoken|cert|simple-cert|data/upload)");
    private static final String[] UPLOAD_HEADERS = {"userId", "deviceId", "idType", "appType", "fasType",
            "requireResponseImage", "originCode", "dataKey", "savePath", "fdFlag", "encFlag", "webManFlag"};

    /**
     * One upload as received: its headers and its parts, decrypted, by file name.
     */
    public static class Upload {
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, byte[]> parts = new LinkedHashMap<>();
    }

    private final HttpServer server;
    private final KeyPair keyPair;
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final List<Upload> uploads = Collections.synchronizedList(new ArrayList<>());

    /**
     * Listens on 127.0.0.1 at the port, or at a free one for port 0.
     */
    public OcrUploadServer(int port) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * The uploads received so far, oldest first.
     */
    public List<Upload> getUploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject data = new JSONObject();
        try {
            Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
            if (!matcher.matches()) {
                status = 404;
            } else {
                byte[] body = exchange.getRequestBody().readAllBytes();
                switch (matcher.group(1)) {
                    case "alttoken":
                        status = altToken(exchange, new JSONObject(new String(body, StandardCharsets.UTF_8)), data);
                        break;
                    case "cert":
                        status = cert(exchange, data);
                        break;
                    case "simple-cert":
                        status = simpleCert(exchange, data);
                        break;
                    default:
                        status = upload(exchange, body, data);
                        break;
                }
            }
        } catch (JSONException | IOException | GeneralSecurityException | IllegalArgumentException e) {
            status = 400;
        }
        byte[] response;
        try {
            response = new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, response.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }

    private int altToken(HttpExchange exchange, JSONObject request, JSONObject data) throws JSONException, GeneralSecurityException {
        String signature = request.getString("signature");
        String signed = request.getLong("timeStamp") + request.getString("userId") + request.getString("deviceId")
                + CLIENT_ID + request.getString("random") + CLIENT_SECRET;
        PublicKey deviceKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(request.getString("content"))));
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(deviceKey);
        verifier.update(signed.getBytes(StandardCharsets.UTF_8));
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!verifier.verify(decode(signature)) || signature.length() < 20 || !signature.substring(0, 20).equals(authorization)) {
            return 401;
        }
        data.put("altToken", issueToken());
        data.put("timeStamp", System.currentTimeMillis());
        return 200;
    }

    private int cert(HttpExchange exchange, JSONObject data) throws JSONException {
        if (!validToken(exchange)) {
            return 401;
        }
        data.put("content", publicKey());
        data.put("timeStamp", System.currentTimeMillis());
        return 200;
    }

    private int simpleCert(HttpExchange exchange, JSONObject data) throws JSONException {
        String userId = exchange.getRequestHeaders().getFirst("userId");
        if (userId == null || userId.isEmpty()) {
            return 401;
        }
        data.put("altToken", issueToken());
        data.put("content", publicKey());
        return 200;
    }

    private int upload(HttpExchange exchange, byte[] body, JSONObject data) throws IOException, GeneralSecurityException, JSONException {
        if (!validToken(exchange)) {
            return 401;
        }
        MediaType type = MediaType.parse(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")));
        String boundary = type != null ? type.parameter("boundary") : null;
        if (boundary == null) {
            return 400;
        }
        Upload upload = new Upload();
        for (String name : UPLOAD_HEADERS) {
            String value = exchange.getRequestHeaders().getFirst(name);
            if (value != null) {
                upload.headers.put(name, value);
            }
        }
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(new java.io.ByteArrayInputStream(body))), boundary)) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                String disposition = String.valueOf(part.headers().get("Content-Disposition"));
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(disposition);
                upload.parts.put(file.find() ? file.group(1) : "", decrypt(part.body().readByteArray()));
            }
        }
        uploads.add(upload);
        data.put("userId", upload.headers.get("userId"));
        return 200;
    }

    /**
     * Undoes the SDK's hybrid encryption: three little-endian lengths, the RSA-wrapped IV, the
     * RSA-wrapped key, then the AES-CBC data.
     */
    public byte[] decrypt(byte[] message) throws GeneralSecurityException {
        ByteBuffer in = ByteBuffer.wrap(message).order(ByteOrder.LITTLE_ENDIAN);
        byte[] ivEnc = new byte[in.getInt()];
        byte[] keyEnc = new byte[in.getInt()];
        byte[] data = new byte[in.getInt()];
        in.get(ivEnc).get(keyEnc).get(data);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] iv = rsa.doFinal(ivEnc);
        byte[] key = rsa.doFinal(keyEnc);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return aes.doFinal(data);
    }

    /**
     * This server's RSA public key, Base64 X.509, as the cert request hands it out.
     */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    private String issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.put(token, System.currentTimeMillis());
        return token;
    }

    private boolean validToken(HttpExchange exchange) {
        Long issued = tokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        return issued != null && System.currentTimeMillis() - issued <= TOKEN_LIFETIME_MS;
    }

    private static byte[] decode(String base64) {
        return Base64.getMimeDecoder().decode(base64);
    }
}
