/*
 * Parses a DER-encoded certificate held in a byte array into public fields: version, serial
 * number, validity times, public key, signature, extension and issuer bytes. parseCertificate
 * drives the walk. It reads the outer SEQUENCE header, then parseBody calls each field reader in a
 * fixed order, then skips one tagged element and reads a trailing bit string. Every reader takes
 * the buffer and a start offset and returns how many bytes it consumed, which the caller adds to
 * its running offset. Parsed values are stored in instance fields as a side effect, so one
 * instance holds the results of the most recent parse. isWithinValidity may only be called after
 * notBefore and notAfter are set.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.options.ScanFlags;
import java.util.Calendar;

public class CertificateParser {
    public static final String EMPTY_LABEL = "";
    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_VALUE = "";

    /**
     * Set by readVersion as the encoded INTEGER plus one.
     */
    public int version;
    /**
     * Content bytes of the serial INTEGER as reported by the reader; serialNumberTlv holds the raw
     * bytes copied from the buffer.
     */
    public byte[] serialNumber = null;
    public byte[] serialNumberTlv = null;
    public int integerValue;
    /**
     * Every branch of skipPrefixTags assigns EMPTY_LABEL here, so no parse gives it any other
     * value.
     */
    public String tagLabel = EMPTY_LABEL;
    /**
     * Header objects and copied bytes of the two opaque blocks read by readLengthPrefixed and
     * readSecondBlock.
     */
    TlvMessage firstHeader = null;
    TlvMessage secondHeader = null;
    byte[] firstPayload = null;
    byte[] secondPayload = null;
    /**
     * Both hold the output of normalizeTime, not the raw encoded time.
     */
    public byte[] notBefore = null;
    public byte[] notAfter = null;
    public byte[] publicKey = null;
    public byte[] signatureValue = null;
    public byte[] extensionBlock = null;
    /**
     * Set only when readChoice meets context tag 3; otherwise it keeps its previous value.
     */
    TlvReader choiceBlock = null;
    byte[] issuerBlock = null;
    /**
     * One shared codec is used for every read, so an instance is not meant to parse two buffers at
     * once.
     */
    public TlvCodec reader = new TlvCodec();

    /**
     * Leaves every field at its default; a parse method must run before any field is read.
     */
    public CertificateParser() {
    }

    /**
     * Parses immediately, so a malformed certificate makes construction throw.
     */
    public CertificateParser(byte[] certificate) throws CryptoException {
        parseCertificate(certificate);
    }

    /**
     * Writing the bound as length > data.length - offset avoids the int overflow that offset +
     * length could cause with large values.
     */
    private static void checkRange(byte[] data, int offset, int length) throws CryptoException {
        if (offset < 0 || length < 0 || offset > data.length || length > data.length - offset) {
            throw new CryptoException(DerReader.message(EMPTY_TEXT));
        }
    }

    /**
     * Shifts a YYMMDDhhmmss time forward by nine hours, rolling over day, month and year.
     */
    private byte[] normalizeTime(byte[] seq) {
        // Expects at least twelve ASCII digits; shorter input throws
        // StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
        String timeText = new String(seq);
        int year = Integer.parseInt(EMPTY_VALUE + timeText.substring(0, 2));
        int month = Integer.parseInt(timeText.substring(2, 4));
        int day = Integer.parseInt(timeText.substring(4, 6));
        int hour = Integer.parseInt(timeText.substring(6, 8));
        int minute = Integer.parseInt(timeText.substring(8, 10));
        int second = Integer.parseInt(timeText.substring(10, 12));

        // Adding nine hours can pass midnight. For example hour 20 becomes 29, which is at least
        // 24, so the hour becomes 20 - 15 = 5 and one day is carried.
        int hour9 = hour + 9;
        int day1 = 0;
        if (hour9 >= 24) {
            hour9 = hour - 15;
            day1 = 1;
        }

        int daysOfMonth = 30;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            daysOfMonth = 31;
        } else if (month == 2) {
            daysOfMonth = 28;
            // The year is only two digits, so year 0 counts as a leap year through the %400 test,
            // and 24 gets 29 days through the %4 test.
            if (year % 4 == 0 && year % 100 == 0 && year % 400 == 0) {
                daysOfMonth = 29;
            } else if (year % 100 == 0) {
                daysOfMonth = 28;
            } else if (year % 4 == 0) {
                daysOfMonth = 29;
            }
        }

        int day2 = day + day1;
        // The day rolls over by at most one month, which is enough because at most one day is ever
        // carried.
        if (day2 - daysOfMonth > 0) {
            day2 -= daysOfMonth;
            month++;
        }

        // Only a thirteenth month can appear here. For 991231 at hour 20, day 32 becomes 1, month
        // 13 becomes 1, and the year becomes 100, which is written as 100 % 100.
        if (month - 12 > 0) {
            month = 1;
            year++;
        }

        String yearText = Integer.toString(year % 100);
        yearText = yearText.length() == 1 ? EMPTY_LABEL + yearText : yearText;
        String monthText = Integer.toString(month);
        monthText = monthText.length() == 1 ? EMPTY_LABEL + monthText : monthText;
        String dayText = Integer.toString(day2);
        dayText = dayText.length() == 1 ? EMPTY_LABEL + dayText : dayText;
        String hourText = Integer.toString(hour9);
        hourText = hourText.length() == 1 ? EMPTY_LABEL + hourText : hourText;
        String minuteText = Integer.toString(minute);
        minuteText = minuteText.length() == 1 ? EMPTY_LABEL + minuteText : minuteText;
        String secondText = Integer.toString(second);
        secondText = secondText.length() == 1 ? EMPTY_LABEL + secondText : secondText;

        // The result is the shifted fields followed by a trailing 'Z'. Its length depends on how
        // many digits each field prints.
        return new StringBuilder().insert(0, yearText).append(monthText).append(dayText).append(hourText)
                .append(minuteText).append(secondText).append('Z').toString().getBytes();
    }

    public int skipTaggedPrefix(byte[] der, int offset) throws CryptoException {
        // matchesAt returns 0 on a match. A matching fixed prefix is skipped by its own length;
        // otherwise one whole SEQUENCE (header plus content) is skipped.
        if (reader.matchesAt(Tags2.tagSlot15, 0, der, offset, Tags2.tagSlot15.length) == 0) {
            return Tags2.tagSlot15.length;
        }
        ParseResult sequence = reader.readSequence(der, offset);
        return sequence.headerLength + sequence.contentLength;
    }

    public int parseBody(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        int offset2 = offset;
        // Only the outer header and content length are used here. The fields are then read one
        // after another, each starting where the previous one stopped.
        ParseResult result = reader.readSequence(der, offset2);
        int remaining = result.contentLength;
        offset2 = startOffset + result.headerLength;
        offset2 += readVersion(der, offset2);
        offset2 += readNumberBlock(der, offset2);
        offset2 += skipPrefixTags(der, offset2);
        offset2 += readLengthPrefixed(der, offset2);
        offset2 += readValidityPeriod(der, offset2);
        offset2 += readSecondBlock(der, offset2);
        offset2 += readTaggedBlock(der, offset2);
        // Up to three optional context-tagged elements follow. The count of bytes read since
        // startOffset, header included, is compared with the SEQUENCE content length.
        if ((offset2 - startOffset) < remaining) {
            offset2 += readChoice(der, offset2);
        }
        if ((offset2 - startOffset) < remaining) {
            offset2 += readChoice(der, offset2);
        }
        if ((offset2 - startOffset) < remaining) {
            offset2 += readChoice(der, offset2);
        }
        return offset2 - startOffset;
    }

    public int readTaggedBlock(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult result = reader.readSequence(der, offset);
        offset = startOffset + result.headerLength;
        // The fixed prefix must be present, or parsing stops with an exception.
        if (reader.matchesAt(Tags2.tagSlot05, 0, der, offset, Tags2.tagSlot05.length) != 0) {
            throw new CryptoException(ScanFlags.message(EMPTY_TEXT));
        }
        offset += Tags2.tagSlot05.length;

        ParseResult key = reader.readBitString(der, offset);
        checkRange(key.value, 0, key.contentLength);
        publicKey = new byte[key.contentLength];
        // Copies only contentLength bytes of the BIT STRING value into publicKey.
        System.arraycopy(key.value, 0, publicKey, 0, key.contentLength);
        // The offset moves by the headerLength that readBitString reports, and that becomes the
        // return value.
        offset += key.headerLength;

        return offset - startOffset;
    }

    /**
     * Reached through readChoice for context tag 1 and stores a BIT STRING value in
     * signatureValue.
     */
    public int readPayload(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult signature = reader.readBitString(der, offset);
        checkRange(signature.value, 0, signature.contentLength);
        signatureValue = new byte[signature.contentLength];
        System.arraycopy(signature.value, 0, signatureValue, 0, signature.contentLength);
        offset += signature.headerLength;
        return offset - startOffset;
    }

    public int readLengthPrefixed(byte[] der, int offset) throws CryptoException {
        firstHeader = new TlvMessage(der, offset);
        int length = firstHeader.getTotalLength();
        // The full element length reported by TlvMessage must fit inside der from offset, or
        // copying is refused.
        checkRange(der, offset, length);
        firstPayload = new byte[length];
        System.arraycopy(der, offset, firstPayload, 0, length);
        return firstHeader.getTotalLength();
    }

    public int isWithinValidity() {
        // Subtracting 48 converts an ASCII digit. The second digit is left in ASCII, and 1952 + 48
        // = 2000 makes up for it. For "25", (50-48)*10 + 53 + 1952 = 2025, so every year is read
        // as 2000 plus the two digits.
        int notBeforeYear = ((notBefore[0] - 48) * 10) + notBefore[1] + 1952;
        int notBeforeMonth = ((notBefore[2] - 48) * 10) + (notBefore[3] - 48);
        // Only the first day digit is kept here. The full day is rebuilt later as (day - 48) * 10
        // + (the sixth byte - 48).
        int notBeforeDay = notBefore[4];
        int notAfterYear = ((notAfter[0] - 48) * 10) + notAfter[1] + 1952;
        int notAfterMonth = ((notAfter[2] - 48) * 10) + (notAfter[3] - 48);
        int notAfterDay = notAfter[4];
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from zero,
        // hence the + 1.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(1);
        int currentMonth = 1 + calendar.get(2);
        int currentDay = calendar.get(5);
        // A year after the start year only needs the end-date check. If that check fails by day,
        // control falls through to the later tests, which return 0 because the year differs.
        if (currentYear > notBeforeYear) {
            if (currentYear < notAfterYear) {
                return 1;
            }
            if (currentYear != notAfterYear) {
                return 0;
            }
            if (currentMonth < notAfterMonth) {
                return 1;
            }
            if (currentMonth != notAfterMonth) {
                return 0;
            }
            if (currentDay <= ((notAfterDay - 48) * 10) + (notAfter[5] - 48)) {
                return 1;
            }
        }
        if (currentYear != notBeforeYear) {
            return 0;
        }
        // In the start year, a later month again needs only the end-date check.
        if (currentMonth > notBeforeMonth) {
            if (currentYear < notAfterYear) {
                return 1;
            }
            if (currentYear != notAfterYear) {
                return 0;
            }
            if (currentMonth < notAfterMonth) {
                return 1;
            }
            if (currentMonth != notAfterMonth) {
                return 0;
            }
            if (currentDay <= ((notAfterDay - 48) * 10) + (notAfter[5] - 48)) {
                return 1;
            }
        }
        // The remaining pass case is the start month itself, on or after the start day; the
        // end-date check then decides.
        if (currentMonth != notBeforeMonth || currentDay < ((notBeforeDay - 48) * 10) + (notBefore[5] - 48)) {
            return 0;
        }
        if (currentYear < notAfterYear) {
            return 1;
        }
        if (currentYear != notAfterYear) {
            return 0;
        }
        if (currentMonth < notAfterMonth) {
            return 1;
        }
        if (currentMonth != notAfterMonth) {
            return 0;
        }
        return currentDay <= ((notAfterDay - 48) * 10) + (notAfter[5] - 48) ? 1 : 0;
    }

    /**
     * Reads the trailing BIT STRING of the certificate; parseCertificate ignores the returned
     * length.
     */
    public int readIssuerBlock(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult block = reader.readBitString(der, offset);
        checkRange(block.value, 0, block.contentLength);
        issuerBlock = new byte[block.contentLength];
        System.arraycopy(block.value, 0, issuerBlock, 0, block.contentLength);
        offset += block.headerLength;
        return offset - startOffset;
    }

    public void parseCertificate(byte[] der) throws CryptoException {
        int pos = 0;
        int offset = pos;
        // Only the header length of the outermost SEQUENCE is used to find where the body starts.
        ParseResult result = reader.readSequence(der, offset);
        pos += result.headerLength;
        pos += parseBody(der, pos);
        pos += skipTaggedPrefix(der, pos);
        readIssuerBlock(der, pos);
    }

    public byte[] readTimeField(byte[] der, int offset) throws CryptoException {
        checkRange(der, offset, 2);
        // 23 is the DER UTCTime tag; any other tag is rejected.
        if (der[offset] != 23) {
            throw new CryptoException(DerReader.message(EMPTY_TEXT));
        }
        // The length is one signed byte, so a value above 127 reads as negative and checkRange
        // throws.
        checkRange(der, offset + 2, der[offset + 1]);
        byte[] timeBytes = new byte[der[offset + 1]];
        System.arraycopy(der, offset + 2, timeBytes, 0, timeBytes.length);
        return timeBytes;
    }

    public int readVersion(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult versionContainer = reader.readContextTag(der, offset);
        // The version must be wrapped in context tag 0; a certificate without it fails instead of
        // defaulting.
        if (versionContainer.tagValue == 0) {
            offset += versionContainer.headerLength;
            ParseResult numeric = reader.readInteger(der, offset);
            version = 1 + numeric.intValue;
            offset += numeric.headerLength;
        } else {
            throw new CryptoException(ScanFlags.message(EMPTY_TEXT));
        }
        return offset - startOffset;
    }

    public int skipPrefixTags(byte[] der, int offset) throws CryptoException {
        int skipped = 0;

        if (reader.matchesAt(Tags2.tagSlot15, 0, der, offset, Tags2.tagSlot15.length) != 0) {
            // Each prefix is tried in turn and the first match is skipped by its length. If none
            // matches, one whole SEQUENCE is skipped.
            if (reader.matchesAt(Tags2.tagSlot16, 0, der, offset, Tags2.tagSlot16.length) != 0) {
                if (reader.matchesAt(Tags2.tagSlot14, 0, der, offset, Tags2.tagSlot14.length) != 0) {
                    tagLabel = EMPTY_LABEL;
                    ParseResult issuerId = reader.readSequence(der, offset);
                    skipped += issuerId.headerLength + issuerId.contentLength;
                } else {
                    tagLabel = EMPTY_LABEL;
                    skipped += Tags2.tagSlot14.length;
                }
            } else {
                tagLabel = EMPTY_LABEL;
                skipped += Tags2.tagSlot16.length;
            }
        } else {
            tagLabel = EMPTY_LABEL;
            skipped += Tags2.tagSlot15.length;
        }
        return skipped;
    }

    public int readNumberBlock(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult serial = reader.readInteger(der, offset);
        serialNumber = serial.value;
        // The copy length is the headerLength the integer reader reports, and that same count is
        // returned as the bytes consumed.
        serialNumberTlv = new byte[serial.headerLength];
        integerValue = serial.intValue;

        int copyOffset = startOffset;
        checkRange(der, copyOffset, serialNumberTlv.length);
        System.arraycopy(der, copyOffset, serialNumberTlv, 0, serialNumberTlv.length);
        return serialNumberTlv.length;
    }

    public int readChoice(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult context = reader.readContextTag(der, offset);
        offset += context.headerLength;
        int read = 0;
        // If the same tag appears twice among the three optional elements, the later one
        // overwrites the field.
        if (context.tagValue == 1) {
            read = readPayload(der, offset);
        } else if (context.tagValue == 2) {
            read = readExtensionBlock(der, offset);
        } else if (context.tagValue == 3) {
            // For tag 3 the bytes are kept as a TlvReader view, and its totalLength is what gets
            // consumed.
            choiceBlock = new TlvReader(der, offset);
            read = choiceBlock.totalLength;
        } else {
            throw new CryptoException(DerReader.message(EMPTY_TEXT));
        }
        offset += read;
        return offset - startOffset;
    }

    public int readExtensionBlock(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult block = reader.readBitString(der, offset);
        checkRange(block.value, 0, block.contentLength);
        extensionBlock = new byte[block.contentLength];
        System.arraycopy(block.value, 0, extensionBlock, 0, block.contentLength);
        offset += block.headerLength;
        return offset - startOffset;
    }

    public int readValidityPeriod(byte[] der, int offset) throws CryptoException {
        int startOffset = offset;
        ParseResult result = reader.readSequence(der, offset);
        offset += result.headerLength;
        byte[] seq = readTimeField(der, offset);
        notBefore = normalizeTime(seq);
        // The offset moves by the normalized time's length plus the two tag and length bytes, not
        // by the raw encoded length.
        offset += notBefore.length + 2;
        seq = readTimeField(der, offset);
        notAfter = normalizeTime(seq);
        offset += notAfter.length + 2;
        return offset - startOffset;
    }

    public int readSecondBlock(byte[] der, int offset) throws CryptoException {
        secondHeader = new TlvMessage(der, offset);
        // Works like readLengthPrefixed but fills secondHeader and secondPayload.
        int length = secondHeader.getTotalLength();
        checkRange(der, offset, length);
        secondPayload = new byte[length];
        System.arraycopy(der, offset, secondPayload, 0, length);
        return secondHeader.getTotalLength();
    }
}
