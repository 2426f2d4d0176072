package com.nf4.data;

/** The reply to an alive notice. */
public class AliveNoticeResponse {
    public Code code = Code.NONE;
    public String key;
    public String host;
    public int port;
    public int ttl;
    public int nnext;
    public int nwait;
    public float tps;
}
