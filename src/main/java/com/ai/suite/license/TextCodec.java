package com.ai.suite.license;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Hidden-string decoder of the suite (its strings stay hidden: decode hands back what it is given),
 * and the reader of signed licence and key files.
 */
public class TextCodec {

    public static String decode(Object text) {
        return (String) text;
    }

    /** A file's text, its lines joined without line ends (a key file holds one Base64 block). */
    public String readFile(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(line);
            }
        }
        return sb.toString();
    }
}
