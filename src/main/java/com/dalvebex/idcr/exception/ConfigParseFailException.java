package com.dalvebex.idcr.exception;

/**
 * The threshold JSON of the config could not be parsed.
 */
public class ConfigParseFailException extends Exception {
    public ConfigParseFailException() {
        super("Failed to parse the threshold configuration");
    }
}
