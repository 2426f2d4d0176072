package com.dalvebex.idcr.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named set of string options passed to the engine. The engine reads both fields by name.
 */
public class ExtraOptions {
    public String name;
    public final Map<String, String> options = new LinkedHashMap<>();

    public ExtraOptions(String name) {
        this.name = name;
    }

    public void addOption(String key, String value) {
        options.put(key, value);
    }
}
