package com.quavifen.api;

/** Whether the client's settings are there: they must name the server's host (Property). */
public class LoadProperty {
    public static boolean LOAD() {
        return !Property.getDefaultInstance().getHost().isEmpty();
    }
}
