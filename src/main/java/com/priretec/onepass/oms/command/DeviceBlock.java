/*
 * Converts a device block between a byte array and its fields. parse reads a fixed tag and a
 * length, then two ints, five single-byte fields and an optional run of 6-byte version entries;
 * toBytes writes the same layout back from the fields. computeSize gives the length value both
 * sides share, which counts the bytes after the first four. Index errors while reading or writing
 * surface as FidoException.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.asm.metadata.RegistrationInfo;

import java.util.Arrays;

public class DeviceBlock {
    private byte level;
    /**
     * Null when the block has no entries; computeSize and toBytes treat null as zero entries.
     */
    private VersionInfo[] entries;
    private int expireTime;
    private byte type;
    private int issueTime;
    private byte mode;

    private byte subType;
    private byte status;

    /**
     * Fields are read at fixed offsets; the length field decides how many 6-byte entries follow
     * offset 17.
     */
    public static DeviceBlock parse(byte[] data) throws FidoException {
        try {
            DeviceBlock deviceBlock = new DeviceBlock();
            if (data == null) {
                throw new FidoException();
            }
            // The first two bytes must hold the tag 10251, the same value toBytes writes.
            if (ByteUtils.readShort(data, 0) != 10251) {
                throw new FidoException();
            }
            // The length counts the bytes after the tag and length, so 13 covers the two ints at
            // offsets 4 and 8 plus the five bytes at offsets 12 to 16.
            int length = ByteUtils.readShortLE(data, 2);
            deviceBlock.setIssueTime(ByteUtils.readIntAt(data, 4));
            deviceBlock.setExpireTime(ByteUtils.readIntAt(data, 8));
            deviceBlock.setType(data[12]);
            deviceBlock.setSubType(data[13]);
            deviceBlock.setMode(data[14]);
            deviceBlock.setStatus(data[15]);
            deviceBlock.setLevel(data[16]);
            // Exactly 13 means no entries, and entries is set to null rather than an empty array.
            if (length == 13) {
                deviceBlock.setEntries((VersionInfo[]) null);
                return deviceBlock;
            }
            // 13 header bytes are followed by 6-byte entries
            int entriesLength = length - 13;
            // For example, a length of 25 leaves 12 bytes, which gives two entries at offsets 17
            // and 23; a length of 24 leaves 11 bytes and is rejected.
            if (entriesLength % 6 != 0) {
                throw new FidoException();
            }
            VersionInfo[] versionInfoArr = new VersionInfo[(entriesLength / 6)];
            int offset = 17;
            // Each entry holds major, minor and code as shorts at relative offsets 0, 2 and 4.
            for (int index = 0; index < versionInfoArr.length; index++) {
                VersionInfo versionInfo = new VersionInfo();
                versionInfo.setMajor(Short.valueOf(ByteUtils.readShortAt(data, offset)).shortValue());
                int minorOffset = offset + 2;
                versionInfo.setMinor(Short.valueOf(ByteUtils.readShortAt(data, minorOffset)).shortValue());
                short code = ByteUtils.readShortAt(data, minorOffset + 2);
                offset += 6;
                versionInfo.setCode(Short.valueOf(code).shortValue());
                versionInfoArr[index] = versionInfo;
            }
            deviceBlock.setEntries(versionInfoArr);
            return deviceBlock;
        } catch (IndexOutOfBoundsException unused) {
            throw new FidoException();
        }
    }

    public byte getType() {
        return this.type;
    }

    /**
     * Returns the value written as the length field: 13 fixed bytes plus 6 per entry, so two
     * entries give 25.
     */
    int computeSize() {
        int entriesSize;
        VersionInfo[] versionInfoArr = this.entries;
        if (versionInfoArr != null) {
            entriesSize = versionInfoArr.length * 6;
        } else {
            entriesSize = 0;
        }
        return entriesSize + 13;
    }

    public void setType(byte b) {
        this.type = b;
    }

    public void setIssueTime(int i) {
        this.issueTime = i;
    }

    public byte getLevel() {
        return this.level;
    }

    public void setMode(byte b) {
        this.mode = b;
    }

    public byte getStatus() {
        return this.status;
    }

    public void setLevel(byte b) {
        this.level = b;
    }

    public byte getMode() {
        return this.mode;
    }

    public int getIssueTime() {
        return this.issueTime;
    }

    public void setSubType(byte b) {
        this.subType = b;
    }

    public byte getSubType() {
        return this.subType;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

    public void setStatus(byte b) {
        this.status = b;
    }

    public void setExpireTime(int i) {
        this.expireTime = i;
    }

    public void setEntries(VersionInfo[] versionInfoArr) {
        this.entries = versionInfoArr;
    }

    public byte[] toBytes() throws FidoException {
        try {
            int computeSize = computeSize();
            // The buffer adds 4 bytes for the tag and length ahead of the counted bytes; two
            // entries give 29 bytes in all.
            byte[] data = new byte[(computeSize + 4)];
            ByteUtils.writeShort((short) 10251, data, 0);
            ByteUtils.writeShortAt((short) computeSize, data, 2);
            ByteUtils.writeIntAt(this.issueTime, data, 4);
            ByteUtils.writeIntAt(this.expireTime, data, 8);
            data[12] = this.type;
            data[13] = this.subType;
            data[14] = this.mode;
            data[15] = this.status;
            data[16] = this.level;
            // Entries are written from offset 17, right after the level byte, in array order, each
            // taking 6 bytes.
            if (this.entries != null) {
                int offset = 17;
                int index = 0;
                while (true) {
                    VersionInfo[] versionInfoArr = this.entries;
                    if (index >= versionInfoArr.length) {
                        break;
                    }
                    ByteUtils.writeShortLE(versionInfoArr[index].getMajor(), data, offset);
                    ByteUtils.writeShortLE(this.entries[index].getMinor(), data, offset + 2);
                    ByteUtils.writeShortLE(this.entries[index].getCode(), data, offset + 4);
                    index++;
                    offset += 6;
                }
            }
            return data;
        } catch (IndexOutOfBoundsException unused) {
            throw new FidoException();
        }
    }

    public VersionInfo[] getEntries() {
        return this.entries;
    }

    @Override
    public String toString() {
        // Builds the text by placing label pieces from RegistrationInfo.decodeString between the
        // field values, in the same order as the byte layout, with the entries last.
        String decodeString = RegistrationInfo.decodeString((Object) "");
        StringBuilder sb = new StringBuilder();
        sb.insert(0, decodeString);
        sb.append(this.issueTime);
        sb.append(RegistrationInfo.decodeString((Object) ""));
        sb.append(this.expireTime);
        sb.append(RegistrationInfo.decodeString((Object) ""));
        sb.append(this.type);
        sb.append(RegistrationInfo.decodeString((Object) ""));
        sb.append(this.subType);
        sb.append(RegistrationInfo.decodeString((Object) ""));
        sb.append(this.mode);
        sb.append(RegistrationInfo.decodeString((Object) ""));
        sb.append(this.status);
        sb.append(RegistrationInfo.decodeString((Object) ""));
        sb.append(this.level);
        sb.append(RegistrationInfo.decodeString((Object) ""));
        sb.append(Arrays.toString(this.entries));
        sb.append(RegistrationInfo.decodeString((Object) ""));
        return sb.toString();
    }
}
