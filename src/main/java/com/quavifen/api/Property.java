package com.quavifen.api;

import android.content.Context;

/**
 * The client's settings. The default instance reads them from the system properties
 * quavifen.&lt;name&gt; (quavifen.host, quavifen.port, ...), falling back to the defaults below; the
 * server is named by quavifen.protocol, .host, .port and .query (its path). Timeouts are seconds.
 */
public class Property implements Cloneable {
    private String protocol = setting("protocol", "http");
    private String host = setting("host", "");
    private int port = Integer.parseInt(setting("port", "80"));
    private String query = setting("query", "ts.wseq");
    private int timeout = Integer.parseInt(setting("timeout", "5"));
    private int retry = Integer.parseInt(setting("retry", "0"));
    private boolean waitRetry = Boolean.parseBoolean(setting("waitRetry", "false"));
    private boolean bypass = Boolean.parseBoolean(setting("bypass", "false"));
    private boolean errorBypass = Boolean.parseBoolean(setting("errorBypass", "false"));
    private boolean hostNotmodify = Boolean.parseBoolean(setting("hostNotmodify", "false"));
    private int maxTTL = Integer.parseInt(setting("maxTTL", "0"));
    private String userData = setting("userData", "");
    private int notupdateWaitcountBypassLimit = Integer.parseInt(setting("notupdateWaitcountBypassLimit", "0"));
    private int notupdateWaitcountChecktime = Integer.parseInt(setting("notupdateWaitcountChecktime", "0"));

    private int loopCount = 0;
    private String serviceID = "";
    private String actionID = "";
    private Integer nodeID = null;

    private static String setting(String name, String fallback) {
        return System.getProperty("quavifen." + name, fallback);
    }

    /** The settings as they stand now. */
    public static Property getDefaultInstance() {
        return new Property();
    }

    @Override
    public Property clone() {
        try {
            return (Property) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public String getProtocol() { return protocol; }
    public String getHost() { return host; }
    public int getPort() { return port; }
    public String getQuery() { return query; }
    public int getTimeout() { return timeout; }
    public int getRetry() { return retry; }
    public boolean getWaitRetry() { return waitRetry; }
    public boolean isBypass() { return bypass; }
    public boolean isErrorBypass() { return errorBypass; }
    public boolean isHostNotmodify() { return hostNotmodify; }
    public int getMaxTTL() { return maxTTL; }
    public String getUserData() { return userData; }
    public int getNotupdateWaitcountBypassLimit() { return notupdateWaitcountBypassLimit; }
    public int getNotupdateWaitcountChecktime() { return notupdateWaitcountChecktime; }

    /** No context is handed to the client, so it checks no device state (doze, airplane mode, network). */
    public Context getContext() { return null; }

    public int getLoopCount() { return loopCount; }
    public void setLoopCount(int loopCount) { this.loopCount = loopCount; }
    public String getServiceID() { return serviceID; }
    public void setServiceID(String serviceID) { this.serviceID = serviceID; }
    public String getActionID() { return actionID; }
    public void setActionID(String actionID) { this.actionID = actionID; }
    public Integer getNodeID() { return nodeID; }
    public void setNodeID(Integer nodeID) { this.nodeID = nodeID; }
}
