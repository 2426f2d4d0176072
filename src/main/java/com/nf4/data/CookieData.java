package com.nf4.data;

/** The ticket reply, with the segment's page and service domain, handed to the waiting page. */
public class CookieData {
    public Code code = Code.NONE;
    public int port;
    public String ip;
    public int ttl;
    public int nnext;
    public int nwait;
    public float tps;
    public UserInfo userInfo;
    public VWRPage vwrPage;
    public String serviceDomain;
}
