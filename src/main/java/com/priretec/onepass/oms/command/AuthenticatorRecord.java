/*
 * Converts an authenticator record between its fields and a flat tag-length-value byte layout.
 * toBytes first calls computeLength, which runs validate and adds up the size of every entry. It
 * then allocates exactly that many bytes, writes the entries in a fixed order, and rejects the
 * result if the write position does not land on the computed size. parse reads the same order: it
 * checks the fixed tags and lengths, takes an optional extensions entry, zero or more device
 * blocks via DeviceBlock.parse, the public key and at least one algorithm id, and requires the
 * input to be used up exactly. Failures in either direction are logged through OnePassLogger and
 * raised as FidoException.
 */
package com.priretec.onepass.oms.command;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.fido.bytes.ByteArrays;
import com.priretec.onepass.fido.bytes.ByteUtils;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.asm.command.ASMResponse;
import com.priretec.onepass.oms.asm.command.GetRegistrationsOut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TLV-encoded authenticator record: a raw data block, optional extensions and
 * device blocks, a raw public key and one or more algorithm ids.
 */
public class AuthenticatorRecord {
    /**
     * Single shared argument handed to every OnePassLogger call and every helper call in this
     * class.
     */
    private static final String empty = "";

    /**
     * The raw_data fields are all required by validate and are serialized back to back in this
     * declaration order; uvFlag through flags follow the attestationVersion entry with no tag or
     * length of their own.
     */
    private Byte majorVersion;              // [raw_data block]
    /**
     * Must be exactly 9 bytes: validate rejects any other length, and parse rejects an aaid entry
     * whose length field is not 9.
     */
    private byte[] keyId;                   // [raw_data block]
    private Short attestationVersion;       // [raw_data block]
    private Byte uvFlag;                    // [raw_data block]
    private Integer signCounter;            // [raw_data block]
    private Short keyAlgorithm;             // [raw_data block]
    private Short keyProtection;            // [raw_data block]
    private Short authPolicy;               // [raw_data block]
    private Short flags;                    // [raw_data block]
    /**
     * Null means no extensions entry is written or was read; an empty array still produces a
     * 4-byte tag-and-length header with length 0.
     */
    private byte[] extensions;              // [optional]
    /**
     * Null when the record has no device blocks; computeLength and toBytes skip it then, and parse
     * sets it only when at least one 0x280B entry is present.
     */
    private DeviceBlock[] subRecords;       // [0..n] DeviceData
    private byte[] publicKey;               // [metadata block]
    /**
     * Each element becomes its own 6-byte entry made of tag, length 2 and the value; parse
     * requires at least one such entry.
     */
    private Short[] algorithmIds;           // [metadata block]

    public Byte getMajorVersion() {
        return majorVersion;
    }

    public Short getFlags() {
        return flags;
    }

    public void setMajorVersion(Byte majorVersion) {
        this.majorVersion = majorVersion;
    }

    public void setAuthPolicy(Short infoFlags) {
        this.authPolicy = infoFlags;
    }

    public void setKeyId(byte[] keyId) {
        this.keyId = keyId;
    }

    /**
     * Serializes the record into a buffer sized by computeLength, so a missing required field
     * throws before anything is written. With a 9-byte keyId, a 65-byte public key, one algorithm
     * id and no optional entries, the buffer is 116 bytes and the outer length field holds 112.
     */
    public byte[] toBytes() throws FidoException {
        OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                ASMResponse.unscramble((Object) empty));
        // computeLength must stay in step with the writes below: every byte written here has to be
        // counted there, or the final indx check throws.
        final short length = computeLength();
        byte[] buffer = new byte[length];

        int indx = 0;

        // rawDataBlock
        ByteUtils.writeShort((short) 0x3811, buffer, indx);
        // parse adds 4 back to this value and compares the sum with the input size, so the value
        // must cover every byte after this header.
        ByteUtils.writeShortAt((short) (length - 4), buffer, indx + 2); // excludes tag and length fields
        indx += 4;

        // blockVersion
        ByteUtils.writeShort((short) 0x280D, buffer, indx);
        ByteUtils.writeShortAt((short) 0x01, buffer, indx + 2);
        indx += 4;
        // Unboxed without a check because validate, run inside computeLength, has already ensured
        // majorVersion is non-null.
        buffer[indx++] = majorVersion;

        // aaid
        ByteUtils.writeShort((short) 0x2E0B, buffer, indx);
        // The length comes from the array, which validate has fixed at 9, the only length parse
        // accepts.
        ByteUtils.writeShortAt((short) this.keyId.length, buffer, indx + 2);
        indx += 4;
        ByteUtils.copyInto(this.keyId, buffer, indx);
        indx += this.keyId.length;

        // attestationVersion
        ByteUtils.writeShort((short) 0x2809, buffer, indx);
        // parse accepts only 15 in this length field; the entry itself takes 6 bytes (tag, length
        // and the 2-byte value), which is what computeLength counts and indx advances by.
        ByteUtils.writeShortAt((short) 15, buffer, indx + 2);
        ByteUtils.writeShortLE(this.attestationVersion, buffer, indx + 4);
        indx += 6;

        // uvFlag
        buffer[indx++] = this.uvFlag;

        // signCounter
        ByteUtils.writeIntAt(this.signCounter, buffer, indx);
        indx += 4;

        // keyAlgorithm
        ByteUtils.writeShortLE(this.keyAlgorithm, buffer, indx);
        indx += 2;

        // keyProtection
        ByteUtils.writeShortLE(this.keyProtection, buffer, indx);
        indx += 2;

        // authPolicy
        ByteUtils.writeShortLE(this.authPolicy, buffer, indx);
        indx += 2;

        // flags
        ByteUtils.writeShortLE(this.flags, buffer, indx);
        indx += 2;

        // extensions
        if (this.extensions != null) {
            // tag
            ByteUtils.writeShort((short) 0x280C, buffer, indx);

            // value
            ByteUtils.writeShortAt((short) this.extensions.length, buffer, indx + 2);
            // The body goes after the 4-byte header, and indx then moves past header and body
            // together.
            ByteUtils.copyInto(this.extensions, buffer, indx + 4);
            indx += this.extensions.length + 4;
        }

        // device data
        if (this.subRecords != null) {
            // Device blocks are appended in array order; computeLength counts each as 4 plus
            // computeSize, so each toBytes result must be that long or the final check fails.
            for (int i = 0; i < this.subRecords.length; i++) {
                // copy device block
                final byte[] bytes = this.subRecords[i].toBytes();
                ByteUtils.copyInto(bytes, buffer, indx);
                indx += bytes.length;
            }
        }

        // metadata
        // raw public key
        ByteUtils.writeShort((short) 0x280A, buffer, indx);
        // The public key entry is required and always follows any extensions and device blocks,
        // which is where parse expects it.
        ByteUtils.writeShortAt((short) this.publicKey.length, buffer, indx + 2);
        ByteUtils.copyInto(this.publicKey, buffer, indx + 4);
        indx += this.publicKey.length + 4;

        // algorithm id's
        for (int i = 0; i < this.algorithmIds.length; i++) {
            // tag
            ByteUtils.writeShort((short) 0x2807, buffer, indx);

            // values
            ByteUtils.writeShortAt((short) 2, buffer, indx + 2);
            // Each algorithm id is a fixed 6-byte entry, matching the 6 bytes per id that
            // computeLength adds.
            ByteUtils.writeShortLE(this.algorithmIds[i], buffer, indx + 4);
            indx += 6;
        }

        // A mismatch means computeLength and the writes above disagree; the buffer is dropped and
        // FidoException is thrown instead of returning partly filled bytes.
        if (indx != length) {
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            throw new FidoException(GetRegistrationsOut.decode((Object) empty));
        }
        OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                GetRegistrationsOut.decode((Object) empty));
        return buffer;
    }

    /**
     * Parses an authenticator record from its TLV encoding.
     * @param bytes - encoded record
     * @return the parsed record
     * @throws FidoException if the encoding is missing or malformed
     */
    public static AuthenticatorRecord parse(byte[] bytes) throws FidoException {

        OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                ASMResponse.unscramble((Object) empty));
        // The whole parse runs in a try, so an IndexOutOfBoundsException from any read past the
        // end of a short input, including a direct array index such as bytes[indx++], ends as
        // FidoException.
        try {
            AuthenticatorRecord deviceRecord = new AuthenticatorRecord();
            int indx = 0;
            // Null input is rejected up front instead of failing on the first read.
            if (bytes == null) {
                OnePassLogger.w(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                throw new FidoException(GetRegistrationsOut.decode((Object) empty));
            }
            // rawData block
            if (ByteUtils.readShort(bytes, indx) != 0x3811) {
                OnePassLogger.w(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                throw new FidoException(ASMResponse.unscramble((Object) empty));
            }
            // The outer length must account for the entire input. For a 116-byte record it must
            // read 112, so extra or missing bytes fail here before any field is read.
            if (ByteUtils.readShortLE(bytes, indx + 0x02) + 4 != bytes.length) {
                OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                throw new FidoException(GetRegistrationsOut.decode((Object) empty));
            }
            indx += 4;  // skip tag & length fields

            // blockVersion
            if (ByteUtils.readShort(bytes, indx) != 0x280D) {
                OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                throw new FidoException(ASMResponse.unscramble((Object) empty));
            }
            // Only length 1 is accepted, matching the single majorVersion byte that follows.
            if (ByteUtils.readShortLE(bytes, indx + 0x02) != 0x01) {
                OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                throw new FidoException(GetRegistrationsOut.decode((Object) empty));
            }
            indx += 4;
            deviceRecord.setMajorVersion(bytes[indx++]);

            // aaid
            if (ByteUtils.readShort(bytes, indx) != 0x2E0B) {
                OnePassLogger.w(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                throw new FidoException(ASMResponse.unscramble((Object) empty));
            }
            // The aaid length is checked against 9 before copying, the same rule validate applies
            // when serializing.
            int valueLength = ByteUtils.readShortLE(bytes, indx + 0x02);
            if (valueLength != 9) {
                OnePassLogger.w(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                throw new FidoException(GetRegistrationsOut.decode((Object) empty));
            }

            indx += 4;
            // indx already points past the tag and length, so the copy takes exactly the 9 value
            // bytes.
            deviceRecord.setKeyId(ByteUtils.copyRange(bytes, indx, valueLength));
            indx += valueLength;

            // attestationVersion
            if (ByteUtils.readShort(bytes, indx) != 0x2809) {
                OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                throw new FidoException(ASMResponse.unscramble((Object) empty));
            }
            // Only 15 is accepted here, the value toBytes writes into this length field.
            if (ByteUtils.readShortLE(bytes, indx + 0x02) != 0x0f) {
                OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                throw new FidoException(GetRegistrationsOut.decode((Object) empty));
            }
            // The value sits at offset 4, after tag and length, and indx then moves past the whole
            // 6-byte entry.
            deviceRecord.setAttestationVersion(ByteUtils.readShortAt(bytes, indx + 0x04));
            indx += 6;

            // uv flag
            deviceRecord.setUvFlag((byte) bytes[indx++]);
            // The untagged fields from uvFlag to flags are read at fixed positions in the order
            // toBytes writes them, each advancing indx by its width.
            deviceRecord.setSignCounter(ByteUtils.readIntAt(bytes, indx));
            indx += 4;

            // keyAlgorithm
            deviceRecord.setKeyAlgorithm(ByteUtils.readShortAt(bytes, indx));
            indx += 2;

            // keyProtection
            deviceRecord.setKeyProtection(ByteUtils.readShortAt(bytes, indx));
            indx += 2;

            // authPolicy
            deviceRecord.setAuthPolicy(ByteUtils.readShortAt(bytes, indx));
            indx += 2;

            // flags
            deviceRecord.setFlags(ByteUtils.readShortAt(bytes, indx));
            indx += 2;

            // get top tag for next deserialization task
            int tag = ByteUtils.readShort(bytes, indx);

            // extensions - optional block
            if (tag == 0x280C) {

                // tag
                short extensionsLength = ByteUtils.readShort(bytes, indx + 2);
                // Unlike the fixed entries, this length is used as read, with no comparison
                // against a required value.
                indx += 4;

                // value
                deviceRecord.setExtensions(ByteUtils.copyRange(bytes, indx, extensionsLength));
                indx += extensionsLength;

                // Reading the tag again lets the device-block and public-key checks below see the
                // entry after extensions; without extensions, the tag read before this block is
                // reused.
                tag = ByteUtils.readShort(bytes, indx);
            }

            // collect sub records
            if (tag == 0x280B) {
                // Device blocks are gathered into a list first because their count is only known
                // once a tag other than 0x280B appears.
                List<DeviceBlock> subRecords = new ArrayList<DeviceBlock>();

                while (tag == 0x280B) {
                    // copy subData
                    int subLength = 2 + 2 + ByteUtils.readShort(bytes, indx + 2);
                    // subLength covers tag, length and body, so DeviceBlock.parse receives the
                    // complete entry, header included.
                    byte[] subData = ByteArrays.subArray(bytes, indx, subLength);

                    // add sub data
                    subRecords.add(DeviceBlock.parse(subData));

                    // indx moves past the whole entry so the next tag read lands on the following
                    // entry.
                    indx += subLength;

                    tag = ByteUtils.readShort(bytes, indx);
                }

                // setSubRecords is called only here, so the field stays null when no device block
                // is present.
                DeviceBlock[] deviceRecords = subRecords.toArray(new DeviceBlock[0]);
                deviceRecord.setSubRecords(deviceRecords);

            }

            // Whether or not optional entries appeared, the next entry must be the public key.
            if (tag != 0x280A) {
                OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                throw new FidoException(ASMResponse.unscramble((Object) empty));
            }

            // for raw public-key block
            int publicKeyLength = ByteUtils.readShort(bytes, indx + 2);
            // The key bytes start 4 past the tag, and indx then moves past header and key
            // together.
            deviceRecord.setPublicKey(ByteUtils.copyRange(bytes, indx + 4, publicKeyLength));
            indx += (4 + publicKeyLength);

            tag = ByteUtils.readShort(bytes, indx);

            // At least one algorithm id entry is required; the do-while below relies on this first
            // tag having been checked.
            if (tag != 0x2807) {
                OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                        ASMResponse.unscramble((Object) empty));
                throw new FidoException(GetRegistrationsOut.decode((Object) empty));
            }

            List<Short> supportedAlgorithms = new ArrayList<Short>();

            // collect supported algorithms
            do {
                // skip tag
                indx += 2;
                // The entry's own length field decides how far indx moves, but only the first 2
                // value bytes are read as the id. The loop condition tests for the end of input
                // before reading the next tag, so a record ending on an id does not read past the
                // end.
                final int length = ByteUtils.readShort(bytes, indx);
                indx += 2;
                supportedAlgorithms.add(ByteUtils.readShortAt(bytes, indx));
                indx += (length);
            } while (indx != bytes.length && ByteUtils.readShort(bytes, indx) == 0x2807);

            // The ids keep their order of appearance in the input.
            deviceRecord.setAlgorithmIds(supportedAlgorithms.toArray(new Short[0]));

            // The loop also stops on any tag other than 0x2807, which leaves indx short of the
            // end, so anything after the algorithm ids is rejected here.
            if (indx != bytes.length) {
                OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                        GetRegistrationsOut.decode((Object) empty));
                throw new FidoException(ASMResponse.unscramble((Object) empty));
            }
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            return deviceRecord;
        } catch (IndexOutOfBoundsException e) {
            // The logged line includes the message of the out-of-range exception; the thrown
            // FidoException is built from the helper text alone.
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty) + e.getMessage());
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            throw new FidoException(GetRegistrationsOut.decode((Object) empty));
        }
    }

    public Short getAttestationVersion() {
        return attestationVersion;
    }

    public void setAttestationVersion(Short attestationVersion) {
        this.attestationVersion = attestationVersion;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public byte[] getKeyId() {
        return keyId;
    }

    public void setExtensions(byte[] extensions) {
        this.extensions = extensions;
    }

    public Short getKeyProtection() {
        return keyProtection;
    }

    /**
     * Returns null when the record has no device blocks, so callers must check before indexing.
     */
    public DeviceBlock[] getSubRecords() {
        return subRecords;
    }

    public Short getKeyAlgorithm() {
        return keyAlgorithm;
    }

    public void setKeyAlgorithm(Short keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    public Short getAuthPolicy() {
        return authPolicy;
    }

    public void setKeyProtection(Short keyProtection) {
        this.keyProtection = keyProtection;
    }

    public Byte getUvFlag() {
        return uvFlag;
    }

    public void setUvFlag(Byte uvFlag) {
        this.uvFlag = uvFlag;
    }

    public void setSignCounter(Integer signCounter) {
        this.signCounter = signCounter;
    }

    public void setFlags(Short flags) {
        this.flags = flags;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public void setSubRecords(DeviceBlock[] subRecords) {
        this.subRecords = subRecords;
    }

    public void setAlgorithmIds(Short[] supportedAlgorithms) {
        this.algorithmIds = supportedAlgorithms;
    }

    public Integer getSignCounter() {
        return signCounter;
    }

    public byte[] getExtensions() {
        return extensions;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it also change what toBytes
     * writes.
     */
    public Short[] getAlgorithmIds() {
        return algorithmIds;
    }

    /**
     * Sums the byte size of every entry that toBytes writes, after validate has confirmed that all
     * required fields are present. Sizes are added in a short, so totals above 32767 wrap around.
     */
    short computeLength() throws FidoException {
        OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                GetRegistrationsOut.decode((Object) empty));
        try {
            // A validate failure is logged with its message and rethrown unchanged, so toBytes
            // sees the original exception.
            validate();
        } catch (FidoException e) {
            OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty) + e.getMessage());
            OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            throw e;
        }
        short dlen = 0;
        // raw_data block
        dlen += 4; // tag + length
        dlen += 4 + 1; // version
        // keyId.length is always 9 here after validate, so the aaid entry adds 13 bytes.
        dlen += 4 + keyId.length; // aaid
        dlen += 4 + 2; // attestationVersion
        dlen += 1; // uvFlag
        dlen += 4; // signCount
        dlen += 2; // keyAlg
        dlen += 2; // keyProt
        dlen += 2; // authPolicy
        dlen += 2; // flags

        // extensions
        if (extensions != null) {
            // Extensions add a 4-byte header plus their length, and nothing when null, mirroring
            // the branch in toBytes.
            dlen += 4 + extensions.length;
        }

        // sub header
        if (subRecords != null) {

            for (int i = 0; i < subRecords.length; i++) {
                // Each device block counts as a 4-byte header plus DeviceBlock.computeSize.
                dlen += 4 + subRecords[i].computeSize();
            }
        }

        // metadata block
        dlen += 4 + publicKey.length;

        for (int i = 0; i < algorithmIds.length; i++) {
            // Algorithm ids add 6 bytes each, so two ids add 12.
            dlen += 6;
        }
        OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                GetRegistrationsOut.decode((Object) empty));
        return dlen;
    }

    /**
     * NULL checks for not nullable fields
     *
     * @return - true if no violation
     * @throws FidoException - if a required field is missing or the keyId is not 9 bytes long
     */
    boolean validate() throws FidoException{
        OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                GetRegistrationsOut.decode((Object) empty));
        if (this.majorVersion == null) {
            OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            throw new FidoException(ASMResponse.unscramble((Object) empty));
        }
        // keyId must be both present and exactly 9 bytes, the length computeLength and parse
        // depend on.
        if (keyId == null || keyId.length != 9) {
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            throw new FidoException(GetRegistrationsOut.decode((Object) empty));
        }
        if (this.attestationVersion == null) {
            OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            throw new FidoException(ASMResponse.unscramble((Object) empty));
        }
        if (this.uvFlag == null) {
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            throw new FidoException(GetRegistrationsOut.decode((Object) empty));
        }
        if (this.signCounter == null) {
            OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            throw new FidoException(ASMResponse.unscramble((Object) empty));
        }
        if (this.keyAlgorithm == null) {
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            throw new FidoException(GetRegistrationsOut.decode((Object) empty));
        }
        if (this.keyProtection == null) {
            OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            throw new FidoException(ASMResponse.unscramble((Object) empty));
        }
        if (this.authPolicy == null) {
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            throw new FidoException(GetRegistrationsOut.decode((Object) empty));
        }
        if (this.flags == null) {
            OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            throw new FidoException(ASMResponse.unscramble((Object) empty));
        }
        if (this.publicKey == null) {
            OnePassLogger.e(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                    ASMResponse.unscramble((Object) empty));
            throw new FidoException(GetRegistrationsOut.decode((Object) empty));
        }
        if (this.algorithmIds == null) {
            OnePassLogger.e(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            OnePassLogger.d(empty, ASMResponse.unscramble((Object) empty),
                    GetRegistrationsOut.decode((Object) empty));
            throw new FidoException(ASMResponse.unscramble((Object) empty));
        }
        OnePassLogger.d(empty, GetRegistrationsOut.decode((Object) empty),
                ASMResponse.unscramble((Object) empty));
        return true;
    }

    @Override
    public String toString() {
        // Interleaves text from the helper calls with each field value; Arrays.toString prints a
        // null array as null and prints device blocks through their own toString.
        return ASMResponse.unscramble((Object) empty) + majorVersion +
                GetRegistrationsOut.decode((Object) empty) + Arrays.toString(keyId) +
                ASMResponse.unscramble((Object) empty) + attestationVersion +
                GetRegistrationsOut.decode((Object) empty) + uvFlag +
                ASMResponse.unscramble((Object) empty) + signCounter +
                GetRegistrationsOut.decode((Object) empty) + keyAlgorithm +
                ASMResponse.unscramble((Object) empty) + keyProtection +
                GetRegistrationsOut.decode((Object) empty) + authPolicy +
                ASMResponse.unscramble((Object) empty) + flags +
                GetRegistrationsOut.decode((Object) empty) + Arrays.toString(extensions) +
                ASMResponse.unscramble((Object) empty) + Arrays.toString(subRecords) +
                GetRegistrationsOut.decode((Object) empty) + Arrays.toString(publicKey) +
                ASMResponse.unscramble((Object) empty) + Arrays.toString(algorithmIds) +
                GetRegistrationsOut.decode((Object) empty);
    }
}
