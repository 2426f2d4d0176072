package com.quavifen.api.http;

/** HTTP methods of a Client request. */
public enum Method {
    GET, POST
}
