package com.quarira.transkey.pbkdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.quarira.transkey.TransKeyCipher;

import java.nio.charset.StandardCharsets;
import java.security.spec.InvalidKeySpecException;

import org.junit.Test;

public class PbkdfTest {

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void derivesTheRfc6070Keys() throws Exception {
        assertEquals("EA6C014DC72D6F8CCD1ED92ACE1D41F0D8DE8957", TransKeyCipher.asHexString(
                PBKDF.pbkdf2("HmacSHA1", bytes("password"), bytes("salt"), 2, 20)));
        // two blocks, the second one cut short
        assertEquals("3D2EEC4FE41C849B80C8D83662C0E44A8B291A964CF2F07038", TransKeyCipher.asHexString(
                PBKDF.pbkdf2("HmacSHA1", bytes("passwordPASSWORDpassword"),
                        bytes("saltSALTsaltSALTsaltSALTsaltSALTsalt"), 4096, 25)));
    }

    @Test
    public void refusesAnEmptyPasswordAndKeySizesOutOfRange() {
        PbkdfSpec spec = new PbkdfSha1Base();
        assertThrows(IllegalArgumentException.class, () -> spec.initFromPassword("", 10));
        assertThrows(IllegalArgumentException.class, () -> spec.initFromPassword("pin", 0));
        assertThrows(IllegalArgumentException.class, () -> spec.initFromPassword("pin", 40));
        assertThrows(IllegalArgumentException.class, () -> spec.initFromPassword("pin", 31));
        assertThrows(InvalidKeySpecException.class, () -> new PbkdfVariantBase().initFromBytes(new byte[63]));
    }
}
