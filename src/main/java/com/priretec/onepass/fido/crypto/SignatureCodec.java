package com.priretec.onepass.fido.crypto;

import com.priretec.onepass.fido.error.FidoException;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Arrays;

/**
 * ECDSA P-256/SHA-256 서명: sign/verify 는 DER 서명을 쓰고, encode 는 raw(r||s)를 DER 로, decode/parse 는 DER 을 raw 로 바꾼다.
 */
public class SignatureCodec {
    static final String ALGORITHM = "SHA256withECDSA";

    public static byte[] sign(byte[] message, PrivateKey key) throws FidoException {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(key);
            signature.update(message);
            return signature.sign();
        } catch (Exception e) {
            throw new FidoException(e.getMessage());
        }
    }

    public static boolean verify(byte[] message, byte[] der, PublicKey key) throws FidoException {
        try {
            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initVerify(key);
            signature.update(message);
            return signature.verify(der);
        } catch (Exception e) {
            throw new FidoException(e.getMessage());
        }
    }

    private static byte[] derInteger(byte[] unsigned) {
        byte[] value = new BigInteger(1, unsigned).toByteArray();
        byte[] out = new byte[value.length + 2];
        out[0] = 0x02;
        out[1] = (byte) value.length;
        System.arraycopy(value, 0, out, 2, value.length);
        return out;
    }

    /** raw r||s 를 DER SEQUENCE{INTEGER r, INTEGER s} 로 */
    public static byte[] encode(byte[] raw) throws FidoException {
        if (raw == null || raw.length % 2 != 0) {
            throw new FidoException("bad raw signature");
        }
        int half = raw.length / 2;
        byte[] r = derInteger(Arrays.copyOfRange(raw, 0, half));
        byte[] s = derInteger(Arrays.copyOfRange(raw, half, raw.length));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x30);
        out.write(r.length + s.length);
        out.write(r, 0, r.length);
        out.write(s, 0, s.length);
        return out.toByteArray();
    }

    /** DER 서명을 32바이트씩의 raw r||s 로 */
    public static byte[] decode(byte[] der) throws FidoException {
        try {
            int pos = 2;
            byte[] raw = new byte[64];
            for (int i = 0; i < 2; i++) {
                int len = der[pos + 1];
                byte[] value = new BigInteger(1, Arrays.copyOfRange(der, pos + 2, pos + 2 + len)).toByteArray();
                int skip = value.length > 32 ? value.length - 32 : 0;
                System.arraycopy(value, skip, raw, i * 32 + 32 - (value.length - skip), value.length - skip);
                pos += 2 + len;
            }
            return raw;
        } catch (RuntimeException e) {
            throw new FidoException("bad DER signature");
        }
    }

    public static byte[] parse(byte[] der) throws FidoException {
        return decode(der);
    }
}
