package com.quarira.transkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quarira.transkey.crypto.EccEncryptor;
import com.quarira.transkey.crypto.RsaEncryptor;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class TransKeyCipherTest {

    @Test
    public void secureKeyIsDerivedWithPbkdf2WhenPasswordAndSaltAreGiven() {
        TransKeyCipher cipher = new TransKeyCipher(null);
        cipher.setSecureKeyWithPBKDF(new byte[16], "password".getBytes(StandardCharsets.US_ASCII),
                "salt".getBytes(StandardCharsets.US_ASCII), 2);
        assertEquals("EA6C014DC72D6F8CCD1ED92ACE1D41F0", TransKeyCipher.asHexString(cipher.getSecureKey()));

        cipher.setSecureKeyWithPBKDF(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}, null, null, 0);
        assertEquals("0102030405060708090A0B0C0D0E0F10", TransKeyCipher.asHexString(cipher.getSecureKey()));
    }

    @Test
    public void eachKeyBlockIsEncryptedOnItsOwn() {
        TransKeyCipher cipher = new TransKeyCipher("AES");
        cipher.generateSecureKey();
        byte[] block = {5, 4, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9};
        byte[] twice = new byte[32];
        System.arraycopy(block, 0, twice, 0, 16);
        System.arraycopy(block, 0, twice, 16, 16);

        byte[] one = cipher.encryptData(block, 16);
        byte[] two = cipher.encryptData(twice, 32);
        assertFalse(Arrays.equals(block, one));
        assertArrayEquals(one, Arrays.copyOfRange(two, 16, 32));
        assertArrayEquals(block, cipher.decryptData(one, 16));
    }

    @Test
    public void aServerKeyThatIsNoKeyWrapsNothing() {
        byte[] key = new byte[16];
        assertNull(RsaEncryptor.encrypt("AAAA", "data", key));
        assertNull(EccEncryptor.encrypt("AAAA", "data", key));
    }
}
