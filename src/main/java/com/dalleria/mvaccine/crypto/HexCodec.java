/*
 * Converts between byte arrays and hexadecimal text. The four public formatting methods all
 * delegate to toHex, passing 0 or 1 in two int flags that pick letter case and whether a separator
 * follows each byte. fromHex goes the other way, two characters per byte.
 */
package com.dalleria.mvaccine.crypto;

import com.WellaVik.mVaccine.result.file.FileScanResult;

public final class HexCodec {

    public static String toSpacedUpperHex(byte[] value) {
        return toHex(value, 1, 1);
    }

    public static String toLowerHex(byte[] in) {
        return toHex(in, 0, 0);
    }

    /**
     * The parameter named offset picks case (0 gives lowercase, anything else uppercase), and
     * limit equal to 1 turns on separators. Bytes are walked in groups of 16 whose strings are
     * joined with nothing between them, so the grouping does not show in the output. An empty
     * array yields an empty string.
     */
    public static String toHex(byte[] in, int offset, int limit) {
        int upper = in.length;
        int lines = upper / 16;
        StringBuffer ret = new StringBuffer(256);
        byte[] bArray = in;
        for (int j = 0; j <= lines; j++) {
            StringBuffer tmp = new StringBuffer(83);
            int limit_ = 16;
            int c = j * 16;
            int i;
            byte[] bArray_;
            if (j == lines) {
                // The final group holds the leftover bytes; for 20 bytes, lines is 1 and this
                // group covers upper - c = 20 - 16 = 4 bytes.
                limit_ = upper - c;
            }
            i = 0;
            bArray_ = bArray;
            for (i = 0; i < limit_; i++) {
                char high;
                char low;
                high = FileUtil.digitChar((bArray_[c + i] >> 4) & 15, 16);
                low = FileUtil.digitChar(bArray_[c + i] & 15, 16);
                if (offset == 0) {
                    tmp.append(Character.toLowerCase(high));
                    tmp.append(Character.toLowerCase(low));
                } else {
                    tmp.append(Character.toUpperCase(high));
                    tmp.append(Character.toUpperCase(low));
                }

                // For three bytes this adds the separator after the first and second bytes only,
                // skipping the last byte of the final group.
                if (limit == 1 && (j != lines || i != limit_ - 1)) {
                    tmp.append(FileScanResult.get(""));
                }

            }
            ret.append(tmp.toString());
        }

        return ret.toString();
    }

    public static byte[] fromHex(String str) {
        return fromHex(str.getBytes());
    }

    public static byte[] fromHex(byte[] in) {
        int length = 0;
        // An odd number of characters cannot form whole bytes, so null is returned and callers
        // must check for it.
        if (in.length % 2 == 1) {
            return null;
        }
        byte[] out = new byte[in.length / 2];
        while (length < in.length) {
            int MSB;
            int LSB;
            // Anything at or above 'a' is read as a lowercase digit, at or above 'A' as uppercase,
            // the rest as '0'-'9'; for "7F", '7' gives 55 - 48 = 7 and 'F' gives 70 - 55 = 15, so
            // the byte is 0x7F.
            if (in[length] >= 97) {
                MSB = in[length] - 87;
            } else if (in[length] >= 65) {
                MSB = in[length] - 55;
            } else {
                MSB = in[length] - 48;
            }
            if (in[length + 1] >= 97) {
                LSB = in[length + 1] - 87;
            } else if (in[length + 1] >= 65) {
                LSB = in[length + 1] - 55;
            } else {
                LSB = in[length + 1] - 48;
            }
            out[length / 2] = (byte) ((MSB << 4) + LSB);
            length += 2;
        }
        return out;
    }

    public static String toSpacedLowerHex(byte[] value) {
        return toHex(value, 0, 1);
    }

    public static String toUpperHex(byte[] value) {
        return toHex(value, 1, 0);
    }
}
