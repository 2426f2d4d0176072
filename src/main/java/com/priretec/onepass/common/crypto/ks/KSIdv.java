/*
 * Builds an identity message from a certificate's vid bytes, a random value and an optional mobile
 * number, masking the number with a repeating 16-byte XOR key. Every overload ends in
 * getIdvMsg(byte[], byte[], String): the certificate overloads get the vid through KSX509Util, and
 * the KSPrivateKeyInfo overloads take the random value from it. The result holds three fields,
 * each a length byte followed by its data.
 */
package com.priretec.onepass.common.crypto.ks;

public class KSIdv {

    /**
     * XORs each input byte with the key byte at the same position modulo 16, so applying codec
     * twice gives back the input.
     */
    public byte[] codec(byte[] indata) {

        byte[] codecKey = {};
        byte[] res = new byte[indata.length];
        int keyIndex = 0;
        for (int i = 0; i < indata.length; i++, keyIndex++) {
            // Wrapping at 16 repeats the key every 16 bytes, e.g. input index 17 uses key byte 1.
            if (keyIndex >= 16)
                keyIndex = 0;
            res[i] = (byte) ((codecKey[keyIndex]) ^ ((byte) (indata[i])));
        }
        return res;
    }

    public byte[] getIdvMsg(KSX509Util cert, byte[] randomNumber, String mobNo)
            throws KSException {
        return getIdvMsg(cert.getVidMsg(), randomNumber, mobNo);
    }

    public byte[] getIdvMsg(byte[] cert, KSPrivateKeyInfo d)
            throws KSException {
        return getIdvMsg(cert, d, null);
    }

    public byte[] getIdvMsg(byte[] cert, KSPrivateKeyInfo d, String mobNo)
            throws KSException {
        return getIdvMsg(new KSX509Util(cert).getVidMsg(), d.getRandom(), mobNo);
    }

    public byte[] getIdvMsg(byte[] vid, byte[] randomNumber, String mobNo)
            throws KSException {
        // Without mobNo the size is 3 length bytes plus vid plus random, e.g. 3+20+16 = 39; with
        // an 11-character number it is 3+20+16+11 = 50.
        int resLen = 3 + vid.length;
        int srcLen = randomNumber.length;
        if (mobNo != null) {
            resLen += srcLen;
            srcLen = mobNo.length();
        }
        byte[] res = new byte[resLen + srcLen];
        int idx = 0;
        // Only the low 8 bits of each length are stored, so a field of 256 bytes gets a length
        // byte of 0.
        res[idx] = (byte) (vid.length & 0xFF);
        idx++;
        System.arraycopy(vid, 0, res, idx, vid.length);
        idx += vid.length;
        res[idx] = (byte) (randomNumber.length & 0xFF);
        idx++;
        System.arraycopy(randomNumber, 0, res, idx, randomNumber.length);
        idx += randomNumber.length;
        if (mobNo != null) {
            // The number is encoded with the platform default charset before masking.
            byte[] obfsMobNo = codec(mobNo.getBytes());
            res[idx] = (byte) (obfsMobNo.length & 0xFF);
            idx++;
            System.arraycopy(obfsMobNo, 0, res, idx, obfsMobNo.length);
            idx += obfsMobNo.length;
        } else {
            // A zero length byte with no data follows when there is no mobile number.
            res[idx] = 0x00;
            idx++;
        }
        return res;
    }

}
