/*
 * Parses and builds the byte message that reports a registration result: an outer 0x3602 tag and
 * length wrap a 0x2808 status TLV and, when the status is zero, a 0x280F body TLV decoded as an
 * AuthMessage plus an optional 0x2801 extra TLV. parse walks the input with a running offset,
 * checking each tag and that the declared lengths use up the array exactly; a nonzero status ends
 * parsing with only the status set. encode goes the other way: computeLength, after validate,
 * sizes the buffer, the fields are written in the same order, and the final offset is checked
 * against that size. matches compares two responses field by field, and index errors in either
 * direction are rethrown as FidoException.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.util.ArrayUtil;
import com.priretec.onepass.fido.tlv.AuthMessage;
import com.priretec.onepass.fido.tlv.TlvDecoder;
import com.priretec.onepass.oms.asm.command.Extension;
import com.priretec.onepass.oms.i.storage.AudioParams;

import java.util.Arrays;

/**
 * TAG(0x3602)
 * Length(2)
 * Status TAG(0x2808)	---- Len(2)
 * 		---- value : Status(2)
 * 	---- success : TAG(0x280F)
 * 		---- Len(2)
 * 		---- value : body
 * 		---- OPTIONAL TAG(0x2801)
 * 		---- Len(2)
 * 		---- value : extra
 * 	---- fail : Nothing
 */
public class RegisterCmdResp {


    private final static String TAG = "RegisterCmdResp";

    /**
     * Decoded success payload; left null when the status is nonzero or never set.
     */
    private AuthMessage body;
    /**
     * Boxed so that null can mark an unset status, which validate rejects; zero means success.
     */
    private Short status;
    /**
     * Optional trailing value, null when absent; encode writes the 0x2801 TLV only when this is
     * non-null.
     */
    private byte[] extra;
    /**
     * Holds whatever setRaw was given; parse stores the undecoded body value here.
     */
    private byte[] raw;

    /**
     * Returns a new response or throws FidoException, never null; a null array is rejected before
     * any read.
     */
    public static RegisterCmdResp parse(byte[] valueBytes) throws FidoException
    {

        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));

        try {
            RegisterCmdResp resp = new RegisterCmdResp();

            if (valueBytes == null) {
                OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                throw new FidoException();
            }

            // Type
            short type = ByteUtils.readShort(valueBytes, 0);

            // The first two bytes are read with readShort, while every length field below is read
            // with readShortLE.
            if (type != (short)0x3602) {
                OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                throw new FidoException(Extension.unscramble((Object) ""));
            }

            // Length
            short length = ByteUtils.readShortLE(valueBytes, 2);

            // The outer length counts only the bytes after the 4-byte tag and length header, so a
            // 41-byte message must carry 37 here. Because the field is a short, a value read as
            // negative never matches. Stray or missing bytes are rejected before any inner field
            // is read.
            if (length + 4 != valueBytes.length) {
                OnePassLogger.e(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
                OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
                throw new FidoException(AudioParams.xorDecode(""));
            }

            // Value

            int offset = 4;

            // Status Tag
            short statusTag = ByteUtils.readShort(valueBytes, offset);

            if (statusTag != (short)0x2808) {
                OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                throw new FidoException(Extension.unscramble((Object) ""));
            }

            // Status Length
            short statusLength = ByteUtils.readShortLE(valueBytes, offset + 2);

            // The status value is exactly two bytes, so no other status length is accepted.
            if (statusLength != 2) {
                OnePassLogger.e(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
                OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
                throw new FidoException(AudioParams.xorDecode(""));
            }

            // Status
            short status = ByteUtils.readShortAt(valueBytes, offset + 4);
            // Stored before the success test so that failure replies still report their status.
            resp.setStatus(status);

            // Any nonzero status is a failure reply: parsing stops here with body, raw and extra
            // left null, and the trailing-bytes check at the end is not reached.
            if (status != (short)0x0000) {
                OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode("") + status);
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                return resp;
            }

            // Skips the status tag, length and 2-byte value, moving the offset from 4 to 10, where
            // the body tag must start.
            offset += statusLength + 4;

            // Body Tag
            short bodyTag = ByteUtils.readShort(valueBytes, offset);

            if (bodyTag != (short)0x280F) {
                OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                throw new FidoException(Extension.unscramble((Object) ""));
            }

            // Body Length
            short bodyLength = ByteUtils.readShortLE(valueBytes, offset + 2);

            // Body Value
            byte[] bodyBytes = ByteArrays.subArray(valueBytes, offset + 4, bodyLength);
            // Only the 0x280F value bytes are handed to TlvDecoder, not the surrounding tag and
            // length.
            AuthMessage body = new TlvDecoder().parse(bodyBytes);

            resp.setBody(body);

            // raw keeps the undecoded body value rather than the whole message; encode does not
            // read it.
            resp.setRaw(bodyBytes);
            offset += bodyBytes.length + 4;

            // Extra Tag
            if (offset < valueBytes.length) {
                // Anything left after the body must be the 0x2801 extra TLV; any other tag is
                // rejected.
                short extraTag = ByteUtils.readShort(valueBytes, offset);

                if (extraTag != (short)0x2801) {
                    OnePassLogger.e(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
                    OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
                    throw new FidoException(AudioParams.xorDecode(""));
                }

                // Extra Length
                short extraLength = ByteUtils.readShortLE(valueBytes, offset + 2);

                // Extra Value
                byte[] extra = ByteUtils.copyRange(valueBytes, offset + 4, extraLength);

                resp.setExtra(extra);
                // Example: a 20-byte body at offset 10 leaves the offset at 34, and a 3-byte extra
                // moves it to 41, matching a 41-byte input.
                offset += 4 + extraLength;

            }

            // Requires the inner TLVs to end exactly where the outer length ends, so a second
            // extra TLV or stray trailing bytes fail here.
            if (offset != valueBytes.length) {
                OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                throw new FidoException(Extension.unscramble((Object) ""));
            }

            OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));

            return resp;

        }
        catch (IndexOutOfBoundsException e) {
            // Reads past the end of a truncated array are turned into FidoException, so callers
            // handle a single exception type.
            OnePassLogger.e(TAG, AudioParams.xorDecode(""), "" + Extension.unscramble((Object) "") + e.getMessage());
            OnePassLogger.e(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
            OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
            throw new FidoException(AudioParams.xorDecode(""));
        }

    }

    /**
     * Total encoded size including the outer header. A failure reply is always 10 bytes. A success
     * reply is 10 plus the body's getTotalLength plus 4 for the body header, plus 4 and
     * extra.length when extra is set; for example, a 20-byte body with a 3-byte extra gives 41.
     */
    private short computeLength()
            throws FidoException
    {

        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));

        try {
            // validate throws on a null status or on a zero status without a body, so the body
            // dereference below is reached only when a body is present.
            validate();

        }
        catch (FidoException e) {
            OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode("") + e.getMessage());
            OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            throw e;
        }


        // Failure: Type, Length and Status only

        if (status != (short)0x0000) {
            OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode("") + status);
            OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            // Type, length, status tag, status length and status value, at two bytes each.
            return 10;
        }

        // Type(2) + Length(2) + Status Tag(2) + Length(2) + Status(2) + BodyTag(2) + Length(2) + Body
        short length = (short)(10 + body.getTotalLength() + 4);

        // Extra
        if (extra != null) {
            // The extra brings its own 2-byte tag and 2-byte length on top of its value.
            length += (4 + extra.length);
        }

        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
        return length;
    }

    public void setRaw(byte[] raw) {
        this.raw = raw;
    }

    /**
     * Serializes in the layout parse reads. With a nonzero status the result is 10 bytes with an
     * outer length of 6, and any body or extra set on the object is ignored.
     */
    public byte[] encode()
            throws FidoException
    {
        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));

        try {
            short length = this.computeLength();

            // The buffer is sized once from computeLength, and the writes below must fill it
            // exactly.
            byte[] encoded = new byte[length];


            // Type
            ByteUtils.writeShort((short)0x3602, encoded, 0);
            // The outer length excludes the 4-byte header, matching the length + 4 check in parse.
            ByteUtils.writeShortAt((short)(length - 4), encoded, 2);

            int offset = 4;

            // Status Tag
            ByteUtils.writeShort((short)0x2808, encoded, offset);
            ByteUtils.writeShortAt((short)2, encoded, offset + 2);
            ByteUtils.writeShortLE(status, encoded, offset + 4);


            // A failure reply ends after the status TLV, so the body and extra are not written.
            if (status != (short)0x0000) {
                OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode("") + status);
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                return encoded;
            }

            byte[] bodyBytes = body.toBytes();

            // Moves past the status TLV, from offset 4 to 10, where parse expects the body tag.
            offset += 6;

            // Body Tag
            ByteUtils.writeShort((short)0x280F, encoded, offset);
            // Length
            ByteUtils.writeShortAt((short)bodyBytes.length, encoded, offset + 2);
            // Body Value
            ByteUtils.copyInto(bodyBytes, encoded, offset + 4);
            offset += 4 + bodyBytes.length;

            // Extra
            if (extra != null) {
                // Written only when set, after the body, matching the optional trailing TLV that
                // parse accepts.
                ByteUtils.writeShort((short)0x2801 , encoded, offset);
                ByteUtils.writeShortAt((short)extra.length , encoded, offset + 2);
                ByteUtils.copyInto(extra , encoded, offset + 4);
                offset += extra.length + 4;
            }

            // Fails when the bytes written differ from the computed size, for example when the
            // length from body.toBytes() differs from body.getTotalLength().
            if (offset != length) {
                OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                throw new FidoException(Extension.unscramble((Object) ""));
            }

            return encoded;
        }
        catch (IndexOutOfBoundsException e) {
            // Writes past the end of the sized buffer are turned into FidoException, like read
            // errors in parse.
            OnePassLogger.e(TAG, AudioParams.xorDecode(""), "" + Extension.unscramble((Object) "") + e.getMessage());
            OnePassLogger.e(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
            OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
            throw new FidoException(AudioParams.xorDecode(""));
        }
    }

    public byte[] getRaw() {
        return raw;
    }

    public AuthMessage getBody() {
        return body;
    }

    public Short getStatus() {
        return status;
    }

    public void setBody(AuthMessage body) {
        this.body = body;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    /**
     * Throws when the status is unset, or when a zero status has no body; otherwise it returns
     * true, so it never returns false. A nonzero status passes whatever the body holds.
     */
    boolean validate()
            throws FidoException
    {
        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));

        if (status == null) {
            OnePassLogger.e(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            throw new FidoException(Extension.unscramble((Object) ""));
        }

        if (status != (short)0x0000) {
            OnePassLogger.w(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) "") + status);
            OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
            return true;
        }

        if (body == null) {
            OnePassLogger.e(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
            OnePassLogger.d(TAG, AudioParams.xorDecode(""), Extension.unscramble((Object) ""));
            throw new FidoException(AudioParams.xorDecode(""));
        }

        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));

        return true;
    }

    /**
     * Compares status, body and extra; raw is not compared. A null argument gives false rather
     * than throwing.
     */
    public boolean matches(RegisterCmdResp expected) {

        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));

        if (expected == null) {
            OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            return false;
        }

        // The status goes through ArrayUtil.isEqual, the same helper used for extra below.
        if (!ArrayUtil.isEqual(status, expected.getStatus())) {
            OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode("") + status);
            OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            return false;
        }

        // Body equality is delegated to AuthMessage.matches; with no local body, the expected
        // response must have none either.
        if (body != null) {

            if (!body.matches(expected.getBody())) {
                OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                return false;
            }
        }
        else {
            if (expected.getBody() != null) {
                OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
                return false;
            }
        }

        if (!ArrayUtil.isEqual(extra, expected.getExtra())) {
            OnePassLogger.w(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));
            return false;
        }

        OnePassLogger.d(TAG, Extension.unscramble((Object) ""), AudioParams.xorDecode(""));

        return true;
    }

    public byte[] getExtra() {
        return  extra;
    }

    @Override
    public String toString() {
        // Includes status, body, extra and raw, with the arrays rendered by Arrays.toString, which
        // prints null arrays as "null".
        return new StringBuilder().insert(0, Extension.unscramble((Object) "")).append(status).append(AudioParams.xorDecode("")).append(this.body)
                .append(Extension.unscramble((Object) "")).append(Arrays.toString(this.extra))
                .append(AudioParams.xorDecode("")).append(Arrays.toString(this.raw))
                .append(Extension.unscramble((Object) "")).toString();
    }
}
