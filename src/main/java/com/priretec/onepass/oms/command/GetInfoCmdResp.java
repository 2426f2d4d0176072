/*
 * Converts a get-info command response between its object form and a nested TLV byte message, in
 * both directions. parse reads the bytes in a fixed order: an outer tag and a length covering the
 * whole message, then a status TLV. On success it goes on to a one-byte list-type TLV and zero or
 * more authenticator-record TLVs, each passed to AuthenticatorRecord.parse. toBytes runs the same
 * path in reverse: it calls computeLength, which calls validate first, sizes the buffer, and
 * writes the same fields at the same offsets. A nonzero status ends both paths after the status
 * field, so type and records are neither read nor written.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.oms.asm.install.AsmSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Get-info command response, encoded as a TLV message.
 */
public class GetInfoCmdResp {

    private static final String TAG = "GetInfoCmdResp";

    /**
     * Boxed, so an unset status stays null, which validate rejects; any nonzero value makes parse,
     * validate, computeLength and toBytes stop after the status field.
     */
    private Short status; //0: Success, otherwise Error

    /**
     * parse stores whatever byte it finds here, but when status is zero only the value 1 passes
     * validate.
     */
    private Byte type;

    /**
     * Authenticator records
     */
    private AuthenticatorRecord[] items;

    /**
     * TLV 바이트 배열을 파싱하여 GetInfoCmdResp 객체를 생성하는 함수
     * <p/>
     * @param data TLV 바이트 배열
     * @return GetInfoCmdResp 데이터 타입
     * @throws FidoException 데이터 형식이 올바르지 않을 경우 예외 발생
     */
    public static GetInfoCmdResp parse(byte[ ]  data) throws FidoException {

        OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
        try {
            GetInfoCmdResp r = new GetInfoCmdResp();
            if(data == null) {
                OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                throw new FidoException();
            }

            // Offsets 0..3 hold the outer tag and a length that must equal the number of bytes
            // after it; a 15-byte success message with no records carries 11 there.
            int tag = ByteUtils.readShort(data, 0);
            if(tag != 13825) {
                OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                throw new FidoException(CommandStrings.decode(""));
            }

            int tlvLength = ByteUtils.readShortLE(data, 2);
            // This single comparison rejects both truncated input and trailing bytes before any
            // inner field is read.
            if(tlvLength+4 != data.length){
                OnePassLogger.e(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                throw new FidoException(AsmSetup.decode(""));
            }

            tag = ByteUtils.readShort(data, 4);
            if(tag != 10248) {
                OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                throw new FidoException(CommandStrings.decode(""));
            }

            // The status TLV must declare exactly two value bytes, which sit at offsets 8 and 9.
            int l = ByteUtils.readShortLE(data, 6);
            if (l != 2) {
                OnePassLogger.e(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                throw new FidoException(AsmSetup.decode(""));
            }

            r.setStatus(ByteUtils.readShortAt(data, 8));
            // On a nonzero status the response ends here, leaving type and items null; only the
            // outer length check has guarded the size.
            if(!r.getStatus().equals((short) 0)) {
                OnePassLogger.w(TAG, CommandStrings.decode(""), AsmSetup.decode("") + r.getStatus());
                OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                return r;
            }

            // offset becomes 10, the start of the list-type TLV; its single value byte is at 14,
            // after the 4-byte tag and length.
            int offset = 8 + l;
            tag = ByteUtils.readShort(data, offset);
            if(tag != 10254) {
                OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                throw new FidoException(CommandStrings.decode(""));
            }

            l = ByteUtils.readShort(data, offset+2);
            if (l!=1) {
                OnePassLogger.e(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                throw new FidoException(AsmSetup.decode(""));
            }
            offset += 4;
            r.setType(data[offset]);

            offset++;
            // A message that ends right after the type byte (15 bytes in all) is a success with no
            // records, and items stays null rather than empty.
            if(offset == data.length){
                OnePassLogger.i(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                return r;
            }

            tag = ByteUtils.readShort(data, offset);
            if(tag != 14353) {
                OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                throw new FidoException(CommandStrings.decode(""));
            }

            // Each record is cut out whole, tag and length included (4 + l bytes), and parsed
            // separately. The loop stops at the end of the data or at the first tag that is not a
            // record tag. Example: a record with length 20 starting at 15 spans 15..38 and moves
            // offset to 39.
            List<AuthenticatorRecord> right = new ArrayList<AuthenticatorRecord>();
            do {
                l = ByteUtils.readShort(data, offset + 2);
                byte[] tmp = ByteArrays.subArray(data, offset, 4 + l);
                AuthenticatorRecord first = AuthenticatorRecord.parse(tmp);
                right.add(first);
                offset += 4 + l;
            } while(offset != data.length && ByteUtils.readShort(data, offset) == 14353);

            r.setItems(right.toArray(new AuthenticatorRecord[0]));
            // Stopping short of the end means some other tag followed the records, which is
            // rejected even though items was already set on r.
            if(offset != data.length){
                OnePassLogger.e(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                throw new FidoException(AsmSetup.decode(""));
            }
            OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            return r;
        } catch( IndexOutOfBoundsException e ) {
            // Reads past the end of data that raise IndexOutOfBoundsException, such as
            // data[offset] on a message cut off before the type byte, are rethrown as
            // FidoException.
            OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode("") + e.getMessage());
            OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            throw new FidoException(CommandStrings.decode(""));
        }
    }

    /**
     * Returns the exact byte size that toBytes allocates. It validates first so the sums below can
     * rely on a set status and non-null records. The compound += narrows each sum to short, so
     * totals are only meaningful up to 32767.
     */
    private short computeLength() throws FidoException {

        short e, length;

        OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
        try {
            validate();
        } catch (FidoException e1) {
            OnePassLogger.e(TAG, AsmSetup.decode(""), CommandStrings.decode("") + e1.getMessage());
            OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
            throw e1;
        }

        if(status != 0){
            OnePassLogger.w(TAG, AsmSetup.decode(""), CommandStrings.decode("") + status);
            OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
            // 10 bytes: 4 for the outer tag and length, 4 for the status tag and length, and 2 for
            // the status value.
            return (short) (10);
        }

        // 15 adds the list-type TLV's 4-byte header and 1 value byte to those 10. Each record then
        // adds its own computeLength, which must match the byte count its toBytes produces, header
        // included.
        length = (short) (15); //message header + status TLV + list type TLV
        if(items != null) {
            for (int i = 0; i < items.length; i++) {
                e = items[i].computeLength();
                length += e;
            }
        } else {
            // A null items array yields exactly 15, which toBytes treats as a response with no
            // records.
            OnePassLogger.w(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
        }
        OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));

        return length;
    }

    /**
     * Indicates the type of this list
     */
    public Byte    getType() { return type; }

    /**
     * Stores result of the operation
     * @return 0: Success, otherwise Error
     */
    public Short   getStatus() {
        return status;
    }

    /**
     * Indicates the type of this list
     */
    public void setType(Byte type) { this.type = type; }

    public void setStatus(Short status) {
        this.status = status;
    }
    /**
     * Stores the reference as given; validate later requires every element to be non-null and
     * individually valid.
     */
    public void setItems(AuthenticatorRecord[] items) {
        this.items = items;
    }

    /**
     * Status must be set. Only for a zero status must type be 1 and every record be non-null and
     * pass its own validate. A record failure is rethrown with its index prefixed to the message,
     * and a null items array passes.
     */
    boolean validate() throws FidoException {

        OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
        if(status == null) {
            OnePassLogger.e(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
            OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
            throw new FidoException(AsmSetup.decode(""));
        }

        if(status != 0){
            OnePassLogger.w(TAG, CommandStrings.decode(""), AsmSetup.decode("") + status);
            OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            return true;
        }

        if(type != 1) {
            OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            throw new FidoException(CommandStrings.decode(""));
        }

        if(items != null) {
            for(int i = 0;i<items.length;i++) {
                AuthenticatorRecord a = items[i];
                if(a == null) {
                    OnePassLogger.e(TAG, AsmSetup.decode(""), i + CommandStrings.decode(""));
                    OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                    throw new FidoException(i + AsmSetup.decode(""));
                }

                try {
                    a.validate();
                } catch( FidoException e ) {
                    OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode("") + e.getMessage());
                    OnePassLogger.e(TAG, CommandStrings.decode(""), i + AsmSetup.decode(""));
                    OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
                    throw new FidoException(i + CommandStrings.decode("") + e.getMessage());
                }
            }
        }
        OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));

        return true;
    }

    /**
     * Writes fields in the same order and at the same offsets that parse reads them, into a buffer
     * sized by computeLength. Example: status 0 and one record of 20 bytes gives length 35, an
     * outer length field of 31, and the record at offsets 15..34.
     */
    public byte[] toBytes() throws FidoException {

        OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
        try{
            int length = computeLength();
            byte[] data = new byte[length];

            int offset = 0;
            ByteUtils.writeShort((short) 13825, data, offset);

            offset += 2;
            // The outer length excludes its own 4-byte tag and length header.
            ByteUtils.writeShortAt((short) ((length - 4) & 0xFFFF), data, offset);

            offset += 2;
            ByteUtils.writeShort((short) 10248, data, offset);

            offset += 2;
            ByteUtils.writeShortAt((short) (2), data, offset);

            offset += 2;
            ByteUtils.writeShortLE(status, data, offset);

            // For a nonzero status the 10-byte buffer is already full, so type and items are
            // ignored.
            if(status != 0){
                OnePassLogger.w(TAG, AsmSetup.decode(""), CommandStrings.decode("") + status);
                OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                return data;
            }

            offset += 2;
            ByteUtils.writeShort((short) 10254, data, offset);

            offset += 2;
            ByteUtils.writeShortAt((short) (1), data, offset);

            offset += 2;
            data[offset] = type;

            offset++; //point to the first byte after the list type TLV
            // This is true when items is null or empty, since computeLength then returned 15;
            // returning here keeps the loop below from touching a null items array.
            if(offset == length) {
                OnePassLogger.i(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                return data;
            }

            for (int i = 0; i < items.length; i++) {
                byte[] tmp = items[i].toBytes();
                ByteUtils.copyInto(tmp, data, offset);
                offset += tmp.length;
            }

            // Rejects output whose record bytes, copied back to back, do not add up to the size
            // computeLength predicted.
            if(offset != length) {
                OnePassLogger.e(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                OnePassLogger.d(TAG, AsmSetup.decode(""), CommandStrings.decode(""));
                throw new FidoException(AsmSetup.decode(""));
            }
            OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            return data;
        } catch( IndexOutOfBoundsException e ) {
            OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode("") + e.getMessage());
            OnePassLogger.e(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            OnePassLogger.d(TAG, CommandStrings.decode(""), AsmSetup.decode(""));
            throw new FidoException(CommandStrings.decode(""));
        }
    }

    /**
     * Returns the stored array itself, so changes made through it show up in this response; parse
     * leaves it null when there are no records or the status is nonzero.
     */
    public AuthenticatorRecord[] getItems() {
        return this.items;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for an absent items array, so this works on a response with
        // no records or a nonzero status.
        return AsmSetup.decode("") + status +
                CommandStrings.decode("") + type +
                AsmSetup.decode("") + Arrays.toString(items) +
                CommandStrings.decode("");
    }
}
