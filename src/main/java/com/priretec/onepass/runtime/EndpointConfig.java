/*
 * Keeps a server base URL and several request paths in static fields, and builds each endpoint URL
 * on demand by appending a path to the current base URL. Because each getter rebuilds its URL at
 * every call, a change made through setBaseUrl or a path setter shows up in the next call to the
 * related getter. An SSL flag that starts true and a ready flag that starts false are also stored
 * here for callers to read.
 */
package com.priretec.onepass.runtime;

import com.priretec.onepass.OPStringCodec;
import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.uaf.processor.AuthReq;

public class EndpointConfig {
    /**
     * Joined to each path by plain concatenation with no separator added. Each default path
     * already starts with a slash, so a base URL ending in a slash yields a double slash in every
     * built URL.
     */
    private static String baseUrl = "";
    private static String appPath = "";
    private static boolean debug;
    private static boolean useSsl = true;
    /**
     * These defaults are used by the URL getters until the matching setter replaces them.
     * migrationPath has no setter, so getMigrationUrl always appends its default path.
     */
    private static String tokenPath = "/interfToken/processRequest.do";
    private static String bizPath = "/interfBiz/processRequest.do";
    private static String devicePath = "/interfDeviceBiz/processRequest.do";
    private static String migrationPath = "/migration/processRequest.do";
    private static String uafRequestPath = "/fido/deviceUaf/processUafRequest.do";
    private static String uafResponsePath = "/fido/deviceUaf/processUafResponse.do";
    private static String serverHost;
    /**
     * Changed only through setReady, so isReady reports whatever a caller last set.
     */
    private static boolean ready;
    private static boolean strictMode = true;
    public static int requestType;

    public static String getTokenUrl() {
        StringBuilder sb = new StringBuilder();
        // For example, base URL X gives X followed by /interfToken/processRequest.do, unless
        // setTokenPath has replaced the path.
        return sb.insert(0, baseUrl).append(tokenPath).toString();
    }

    public static void setUafRequestPath(String uafRequestPath) {
        EndpointConfig.uafRequestPath = uafRequestPath;
    }

    public static void setUafResponsePath(String uafResponsePath) {
        EndpointConfig.uafResponsePath = uafResponsePath;
    }

    public static void setBizPath(String bizPath) {
        EndpointConfig.bizPath = bizPath;
    }

    public static String getMigrationUrl() {
        StringBuilder sb = new StringBuilder();
        return sb.insert(0, baseUrl).append(migrationPath).toString();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isUseSsl() {
        return useSsl;
    }

    public static void setAppPath(String appPath) {
        EndpointConfig.appPath = appPath;
    }

    public static String getDeviceBizUrl() {
        StringBuilder sb = new StringBuilder();
        return sb.insert(0, baseUrl).append(devicePath).toString();
    }

    public static void setUseSsl(boolean useSsl) {
        EndpointConfig.useSsl = useSsl;
    }

    public static boolean isReady() {
        return ready;
    }

    public static String getUafResponseUrl() {
        StringBuilder sb = new StringBuilder();
        return sb.insert(0, baseUrl).append(uafResponsePath).toString();
    }

    public static String getUafRequestUrl() {
        StringBuilder sb = new StringBuilder();
        return sb.insert(0, baseUrl).append(uafRequestPath).toString();
    }

    public static void setDevicePath(String devicePath) {
        EndpointConfig.devicePath = devicePath;
    }

    public static String getDevicePath() {
        return devicePath;
    }

    public static void setReady(boolean ready) {
        EndpointConfig.ready = ready;
    }

    public static void setBaseUrl(String baseUrl) {
        // The value is logged and stored without any check. A null base URL is accepted, and
        // StringBuilder.insert then writes it as the text null at the front of every built URL.
        OnePassLogger.i(AuthReq.decode((Object) ""), OPStringCodec.decode((Object) ""), new StringBuilder().insert(0, AuthReq.decode((Object) "")).append(baseUrl).toString());
        EndpointConfig.baseUrl = baseUrl;
    }

    public static String getBizUrl() {
        StringBuilder sb = new StringBuilder();
        return sb.insert(0, baseUrl).append(bizPath).toString();
    }

    public static void setTokenPath(String tokenPath) {
        EndpointConfig.tokenPath = tokenPath;
    }
}
