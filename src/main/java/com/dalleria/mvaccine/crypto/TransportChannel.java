package com.dalleria.mvaccine.crypto;

/**
 * Line coding of the relay's packets: base64 on the way out and back. Keeps the last packet it decoded
 * and makes the packets' HMAC-SHA1.
 */
public final class TransportChannel {
    private byte[] last = new byte[0];

    public byte[] encode(byte[] packet) {
        return ByteCodec.encodeBase64(packet);
    }

    public byte[] decode(byte[] line) throws CryptoException {
        byte[] packet = ByteCodec.decodeBase64(line);
        if (packet.length == 0) {
            throw new CryptoException(ErrorCodes.ERR_105);
        }
        last = packet;
        return packet;
    }

    /** The status byte that opens a packet. */
    public int getStatus(byte[] line) throws CryptoException {
        return decode(line)[0];
    }

    public byte[] readRaw() {
        return last;
    }

    public byte[] mac(byte[] key, byte[] data) {
        HmacSha1 hmac = new HmacSha1(key);
        hmac.update(data);
        return hmac.doFinal();
    }
}
