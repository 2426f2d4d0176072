package com.priretec.onepass.common.crypto.ks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** KS 도구 공용 함수 */
public class KSUtil {
    public static boolean byteCmp(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static byte[] readFile(String path) throws KSException {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new KSException(e.getMessage());
        }
    }
}
