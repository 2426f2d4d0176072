/*
 * Looks up a host's CNAMEs or peer IPs through HTTP lookups the code calls DoH, or resolves its
 * addresses through the system resolver. Each public lookup runs through executeBlocking on a
 * shared thread pool and waits at most TIMEOUT_MS, giving null on timeout, interruption or
 * failure. The DoH lookups reduce the input to a host with extractHost and call requestAndParse.
 * requestAndParse queries one URL and, when that yields nothing, a second one. queryDoh extracts
 * values from the response text with a regex and filters them by mode.
 */
package com.eltenor.appiron.suite.service;

import android.util.Log;

import com.eltenor.appiron.suite.result.info.DetectResult;
import com.eltenor.appiron.suite.service.exception.SuiteServiceException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProxyCheck {

    private static final int TIMEOUT_MS = 3000;
    /**
     * Creates threads on demand and reuses idle ones; it is static and never shut down here, so it
     * lives for the whole process.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final int MODE_PEER_IP = 0;
    /**
     * Any mode value other than MODE_PEER_IP is handled as CNAME mode in queryDoh.
     */
    private static final int MODE_CNAME = 1;
    private static final String EMPTY = "";

    /**
     * Waits up to TIMEOUT_MS for the callable; each failure path logs and falls through to return
     * null, so callers must check for null.
     */
    private static <T> T executeBlocking(Callable<T> callable) {
        Future<T> future = EXECUTOR.submit(callable);
        try {
            return future.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Log.i(EMPTY, DetectResult.decodeString(""), e);
            // Restores the interrupt flag that get cleared, so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // Wraps anything thrown inside the callable itself.
            Log.i(EMPTY, SuiteServiceException.decodeText(""), e);
        } catch (TimeoutException e) {
            Log.i(EMPTY, DetectResult.decodeString(""), e);
            // Interrupts the still-running task so the pool thread is not tied up after the caller
            // stops waiting.
            future.cancel(true);
        }
        return null;
    }

    /**
     * 호스트 추출 유틸리티
     */
    private static String extractHost(String url) {
        if (url == null)
            return null;
        // When the text starts with neither decoded prefix, the first prefix is prepended so that
        // URL can parse it and getHost can find the host part.
        if (!url.startsWith(SuiteServiceException.decodeText("")) && !url.startsWith(DetectResult.decodeString(""))) {
            url = SuiteServiceException.decodeText("") + url;
        }
        try {
            return new java.net.URL(url).getHost();
        } catch (Exception e) {
            // On a parse failure the text itself, possibly already prefixed, is returned rather
            // than null, so the lookup goes ahead with it.
            return url;
        }
    }

    // CNAME을 가져오는 메서드
    public static List<String> getCnamesFromDoH(String inputUrl) {
        return executeBlocking(() -> {
            List<String> cnames = new ArrayList<>();
            String dohHost = extractHost(inputUrl);
            // An empty host gives an empty list, unlike a timeout, which gives null.
            if (dohHost == null || dohHost.isEmpty()) return cnames;
            return requestAndParse(dohHost, MODE_CNAME);
        });
    }

    // 로컬 DNS IP를 가져오는 메서드
    public static List<String> getLocalDnsIps(String inputUrl) {
        DetectResult.decodeString("");
        return executeBlocking(() -> {
            List<String> ips = new ArrayList<>();
            String host = extractHost(inputUrl);
            if (host == null || host.isEmpty()) return ips;
            try {
                InetAddress[] addresses = InetAddress.getAllByName(host);
                // getAllByName uses the device's resolver, and every returned address is added in
                // its textual form.
                for (InetAddress addr : addresses) ips.add(addr.getHostAddress());
            } catch (Exception e) {
                Log.e(EMPTY, SuiteServiceException.decodeText("") + host + DetectResult.decodeString("") + e.getMessage());
                // A resolution failure gives null, the same result as a timeout.
                return null; // 예외 발생 시 null 반환
            }
            return ips;
        });
    }

    // Peer IP 추출 (MODE_PEER_IP)
    public static List<String> getPeerIpFromDoH(String inputUrl) {
        SuiteServiceException.decodeText("");
        return executeBlocking(() -> {
            List<String> ips = new ArrayList<>();
            String host = extractHost(inputUrl);
            if (host == null || host.isEmpty()) {
                // Logs the original input, not the extracted host.
                Log.e(SuiteServiceException.decodeText(""), DetectResult.decodeString("") + inputUrl);
                return ips;
            }
            return requestAndParse(host, MODE_PEER_IP);
        });
    }

    /**
     * DoH 쿼리 헬퍼
     */
    private static List<String> queryDoh(String url, int mode) {
        // Stays empty, never null, on any failure or non-200 status; requestAndParse relies on
        // that emptiness to decide on its second query.
        List<String> results = new ArrayList<>();
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) new java.net.URL(url).openConnection();
            conn.setRequestMethod(SuiteServiceException.decodeText(""));
            // Connect and read each get half of TIMEOUT_MS. Two queries in requestAndParse can
            // still outlast the executeBlocking wait.
            conn.setConnectTimeout(TIMEOUT_MS / 2);
            conn.setReadTimeout(TIMEOUT_MS / 2);
            conn.setRequestProperty(DetectResult.decodeString(""), SuiteServiceException.decodeText(""));

            // Any other status skips parsing and gives an empty list.
            if (conn.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) response.append(line);
                reader.close();

                // 응답에서 정규표현식과 일치하는 값 추출
                Pattern dataPattern = Pattern.compile(DetectResult.decodeString(""));
                // Lines were joined without separators, so the pattern runs over the whole body as
                // a single string, and each match's first group is the candidate value.
                Matcher matcher = dataPattern.matcher(response.toString());

                while (matcher.find()) {
                    String data = matcher.group(1);
                    if (data != null) {
                        data = data.trim();
                        // Peer-IP mode keeps only values matching one decoded pattern; CNAME mode
                        // drops values matching another and keeps the rest. Duplicates and
                        // response order are kept.
                        if (mode == MODE_PEER_IP) {
                            if (data.matches(SuiteServiceException.decodeText(""))) {
                                results.add(data);
                            }
                        } else {
                            // CNAME 모드
                            if (data.matches(DetectResult.decodeString("")))
                                continue;

                            results.add(data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w(EMPTY, SuiteServiceException.decodeText("") + url + DetectResult.decodeString("") + e.getMessage());
        } finally {
            if (conn != null) conn.disconnect();
        }
        return results;
    }

    /**
     * Public and synchronous: called directly, it runs on the caller's thread without the
     * executeBlocking time limit. If the first URL gives no results, a second URL is built around
     * the host and its result is returned even if empty.
     */
    public static List<String> requestAndParse(String host, int mode) {
        String reqUrl = DetectResult.decodeString("") + host + SuiteServiceException.decodeText("");
        List<String> result = queryDoh(reqUrl, mode);

        if (result.isEmpty()) {
            reqUrl = DetectResult.decodeString("") + host + SuiteServiceException.decodeText("");
            Log.d(EMPTY, DetectResult.decodeString("") + reqUrl);
            result = queryDoh(reqUrl, mode);
        }
        return result;
    }
}
