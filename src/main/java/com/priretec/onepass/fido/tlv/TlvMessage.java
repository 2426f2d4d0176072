/*
 * Builds a nested tag-length-value byte message from a key handle, code, type, flags, public key,
 * app id, optional challenge, auth data and timestamp, and can wrap it with a signature entry.
 * Fields are filled through setters. bodyLength runs validate and the type/challenge rule, and
 * encode lays out the inner list from that length. encodeFull and totalLength add an outer list
 * that holds the encoded body followed by the signature. Each write advances a running offset, and
 * both encoders throw if the final offset differs from the precomputed size.
 */
package com.priretec.onepass.fido.tlv;

import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.util.ArrayUtil;
import com.priretec.onepass.oms.asm.command.GetRegistrationsOut;
import com.priretec.onepass.oms.util.StringDecoder;

import java.util.Arrays;

public class TlvMessage {
    /**
     * Tag that encodeFull writes first, around the encoded body and the signature entry.
     */
    private static final short HEADER_LIST = (short) 15874;
    /**
     * Tag that opens the inner list written by encode.
     */
    private static final short HEADER_LIST_html = (short) 15876;
    private static final short KEY_HANDLE = (short) 11787;
    private static final short SIGNATURE = (short) 11782;
    private static final short TIMESTAMP = (short) 11789;
    private static final short REGISTRATION_MESSAGE = (short) 11785;
    private static final short FACET_ID = (short) 11786;
    private static final short CHALLENGE = (short) 11792;
    /**
     * Tag of the entry whose fixed 5-byte value packs code (2), type (1) and flags (2).
     */
    private static final short Tlv_code = (short) 11790;
    private static final short ATTESTATION_PUBLIC_KEY = (short) 11791;
    /**
     * Boxed types let validate treat an unset field as null.
     */
    private Short code;
    private Integer timestamp;
    private byte[] handle;
    private byte[] appId;
    private byte[] signature;
    private byte[] challenge;
    private byte[] authData;
    private byte[] publicKey;
    private byte[] extra;
    private Byte type;
    private Short flags;

    /**
     * Requires every field except challenge, signature and extra, and requires a handle of exactly
     * 9 bytes; the first failed check throws.
     */
    private void validate() throws FidoException {
        if (handle == null || handle.length !=9)
            throw new FidoException(GetRegistrationsOut.decode((Object) ""));
        if (code == null)
            throw new FidoException(StringDecoder.decode(""));
        if (type == null)
            throw new FidoException(GetRegistrationsOut.decode((Object) ""));
        if (flags == null)
            throw new FidoException(StringDecoder.decode(""));
        if (publicKey == null)
            throw new FidoException(GetRegistrationsOut.decode((Object) ""));
        if (appId == null)
            throw new FidoException(StringDecoder.decode(""));
        if (authData == null)
            throw new FidoException(GetRegistrationsOut.decode((Object) ""));
        if (timestamp == null)
            throw new FidoException(StringDecoder.decode(""));
    }

    /**
     * Size of the outer list contents: the body plus its 4-byte tag and length, then the signature
     * plus its 4 bytes. A body of 173 and a 64-byte signature give 173 + 4 + 64 + 4 = 245.
     * validate does not check signature, so it is checked here.
     */
    private short headerLength() throws FidoException {
        int val = 0;
        val += bodyLength() + 4;
        if (signature == null)
            throw new FidoException(StringDecoder.decode(""));
        val += signature.length + 4;
        return (short) val;
    }

    /**
     * Example: public key 65, app id 20, challenge 32, auth data 10 gives 30 + 65 + 20 + 4 + 32 +
     * 4 + 10 + 8 = 173. Sums above 32767 wrap when cast to short.
     */
    private short bodyLength() throws FidoException {
        validate();
        // Type 1 must carry no challenge and type 2 must carry one; other type values accept
        // either.
        if (type == 1 && challenge != null) {
            throw new FidoException(GetRegistrationsOut.decode((Object) ""));
        }
        if (type == 2 && challenge == null) {
            throw new FidoException(StringDecoder.decode(""));
        }
        // 30 covers the handle entry (4 + 9), the code/type/flags entry (4 + 5)
        // and the tag/length headers of the public key and app id entries
        return (short) (30 + publicKey.length
                + appId.length + 4
                + (challenge == null ? 0 : challenge.length) + 4
                + authData.length + 8);
    }

    /**
     * Compares every field except extra, arrays through ArrayUtil.isEqual, and returns false at
     * the first difference.
     */
    public boolean matches(TlvMessage resp) {
        if (resp == null)
            return false;
        if (!ArrayUtil.isEqual(handle, resp.getHandle()))
            return false;
        if (!ArrayUtil.isEqual(type, Byte.valueOf(resp.getType())))
            return false;
        if (!ArrayUtil.isEqual(getCode(), resp.getCode()))
            return false;
        if (!ArrayUtil.isEqual(publicKey, resp.getPublicKey()))
            return false;
        if (!ArrayUtil.isEqual(appId, resp.getAppId()))
            return false;
        if (!ArrayUtil.isEqual(authData, resp.getAuthData()))
            return false;
        if (!ArrayUtil.isEqual(signature, resp.getSignature()))
            return false;
        if (!ArrayUtil.isEqual(getFlags(), resp.getFlags()))
            return false;
        if (!ArrayUtil.isEqual(timestamp, resp.getTimestamp()))
            return false;
        if (!ArrayUtil.isEqual(challenge, resp.getChallenge()))
            return false;
        return true;
    }

    /**
     * Each entry is a 2-byte tag, a 2-byte length and the value, in the same order bodyLength
     * counts them. The buffer is the body length plus 4 for the outer tag and length, so a body of
     * 173 needs 177 bytes.
     */
    public byte[] encode() throws FidoException {
        final short len = bodyLength();
        final int totalLength = len + 4;
        byte[] buff = new byte[totalLength];
        int offset = 0;
        ByteUtils.writeShort(HEADER_LIST_html, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt(len, buff, offset);
        offset += 2;
        ByteUtils.writeShort(KEY_HANDLE, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt((short) handle.length, buff, offset);
        offset += 2;
        ByteUtils.copyInto(handle, buff, offset);
        offset += handle.length;
        ByteUtils.writeShort(Tlv_code, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt((short) 5, buff, offset);
        offset += 2;
        // Code and flags go through writeShortLE, not the helpers used for tags and lengths.
        ByteUtils.writeShortLE(getCode(), buff, offset);
        offset += 2;
        // Unboxing is safe here because validate has already rejected a null type.
        buff[offset] = getType();
        offset += 1;
        ByteUtils.writeShortLE(getFlags(), buff, offset);
        offset += 2;
        ByteUtils.writeShort(ATTESTATION_PUBLIC_KEY, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt((short) publicKey.length, buff, offset);
        offset += 2;
        ByteUtils.copyInto(publicKey, buff, offset);
        offset += publicKey.length;
        ByteUtils.writeShort(FACET_ID, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt((short) appId.length, buff, offset);
        offset += 2;
        ByteUtils.copyInto(appId, buff, offset);
        offset += appId.length;
        ByteUtils.writeShort(CHALLENGE, buff, offset);
        offset += 2;
        // An absent challenge still emits its tag with a zero length, which matches the 4 bytes
        // bodyLength always counts for this entry.
        if (challenge == null) {
            ByteUtils.writeShortAt((short) 0, buff, offset);
            offset += 2;
        } else {
            ByteUtils.writeShortAt((short) challenge.length, buff, offset);
            offset += 2;
            ByteUtils.copyInto(challenge, buff, offset);
            offset += challenge.length;
        }
        ByteUtils.writeShort(REGISTRATION_MESSAGE, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt((short) authData.length, buff, offset);
        offset += 2;
        ByteUtils.copyInto(authData, buff, offset);
        offset += authData.length;
        ByteUtils.writeShort(TIMESTAMP, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt((short) 4, buff, offset);
        offset += 2;
        ByteUtils.writeIntAt(timestamp, buff, offset);
        offset += 4;
        // Catches any drift between this layout and the sum in bodyLength.
        if (offset != totalLength)
            throw new FidoException(StringDecoder.decode(""));
        return buff;
    }

    /**
     * headerLength runs first, so a missing signature or an invalid field throws before the buffer
     * is allocated.
     */
    public byte[] encodeFull() throws FidoException {
        short headerLength = headerLength();
        int length = headerLength + 4;
        byte[] buff = new byte[length];
        int offset = 0;
        ByteUtils.writeShort(HEADER_LIST, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt(headerLength, buff, offset);
        offset += 2;
        // encode validates and measures again; its output is bodyLength + 4 bytes, the amount
        // headerLength already counted.
        byte[] body = encode();
        ByteUtils.copyInto(body, buff, offset);
        offset += body.length;
        ByteUtils.writeShort(SIGNATURE, buff, offset);
        offset += 2;
        ByteUtils.writeShortAt((short) signature.length, buff, offset);
        offset += 2;
        ByteUtils.copyInto(signature, buff, offset);
        offset += signature.length;
        if (offset != length)
            throw new FidoException(GetRegistrationsOut.decode((Object) ""));

        return buff;
    }

    public byte[] getHandle() {
        return handle;
    }

    public Short getCode() {
        return code;
    }

    /**
     * Unboxes type, so it throws NullPointerException when no type has been set.
     */
    public byte getType() {
        return type;
    }

    public Short getFlags() {
        return flags;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public byte[] getAppId() {
        return appId;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public byte[] getAuthData() {
        return authData;
    }

    public byte[] getSignature() {
        return signature;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public byte[] getExtra() {
        return extra;
    }

    /**
     * Setters store the caller's array reference as is, so later changes to that array change what
     * encode writes.
     */
    public void setHandle(byte[] KeyHandle) {
        this.handle = KeyHandle;
    }

    public void setCode(Short code) {
        this.code = code;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public void setFlags(Short flags) {
        this.flags = flags;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setAppId(byte[] appId) {
        this.appId = appId;
    }

    public void setChallenge(byte[] challenge) {
        this.challenge = challenge;
    }

    public void setAuthData(byte[] authData) {
        this.authData = authData;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Package-private; no method in this class reads extra except toString.
     */
    void setExtra(byte[] extra) {
        this.extra = extra;
    }

    /**
     * Same size that encodeFull allocates: headerLength plus the outer 4-byte tag and length, so
     * 245 gives 249.
     */
    public short totalLength() throws FidoException {
        int length = headerLength() + 4;
        return (short) length;
    }

    @Override
    public String toString() {
        // Joins field values, with arrays rendered through Arrays.toString, between literal pieces
        // from the two decode helpers; extra is included here even though matches ignores it.
        return GetRegistrationsOut.decode((Object) "")
                + Arrays.toString(handle) + StringDecoder.decode("")
                + code + GetRegistrationsOut.decode((Object) "")
                + type + StringDecoder.decode("")
                + flags + GetRegistrationsOut.decode((Object) "")
                + Arrays.toString(publicKey) + StringDecoder.decode("")
                + Arrays.toString(appId) + GetRegistrationsOut.decode((Object) "")
                + Arrays.toString(challenge)  + StringDecoder.decode("")
                + Arrays.toString(authData) + GetRegistrationsOut.decode((Object) "")
                + timestamp + StringDecoder.decode("")
                + Arrays.toString(signature) + GetRegistrationsOut.decode((Object) "")
                + Arrays.toString(extra) + StringDecoder.decode("");
    }

    // Decodes from the end, XOR-ing characters alternately with 0x5C and 0x16
    public static String unscramble(Object obj) {
        // The cast throws ClassCastException for any argument that is not a String.
        String tmp = (String) obj;
        int i;
        // The new array is zero-filled, so the += below acts as plain assignment.
        char[] chars = new char[tmp.length()];
        // Steps back by two from the last index, and the last character always takes 0x5C. Index 0
        // therefore takes 0x16 for even lengths and 0x5C for odd ones; length 4 maps indexes 3, 2,
        // 1, 0 to 0x5C, 0x16, 0x5C, 0x16.
        for (i = tmp.length() - 1; i >= 0; i -= 2) {
            chars[i] += (char) (tmp.charAt(i) ^ 0x5C);
            // For odd lengths the loop ends after index 0, so it never reads index -1.
            if (i - 1 < 0) break;
            chars[i - 1] += (char) (tmp.charAt(i - 1) ^ 0x16);
        }
        return new String(chars);
    }

    /**
     * Returns its argument unchanged; decodeString below behaves the same way.
     */
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
