package com.nf4.data;

/** A key held for a project and segment, with the server port it came from. */
public class rtData {
    public String key;
    public int port;

    public rtData(String key, int port) {
        this.key = key;
        this.port = port;
    }
}
