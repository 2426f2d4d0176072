package com.dalleria.mvaccine.crypto;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

public class HmacSha1Test {

    @Test
    public void macMatchesTheStandardHmacSha1() throws Exception {
        byte[] key = "vaccine-pattern-key".getBytes(StandardCharsets.UTF_8);
        byte[] data = "The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.UTF_8);

        HmacSha1 hmac = new HmacSha1(key);
        hmac.update(data);

        Mac reference = Mac.getInstance("HmacSHA1");
        reference.init(new SecretKeySpec(key, "HmacSHA1"));
        assertArrayEquals(reference.doFinal(data), hmac.doFinal());
    }
}
