package com.dalleria.mvaccine.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and byte-array utility helpers.
 */
public final class FileUtil {

    public static boolean isControlChar(char c) {
        return c <= 0x9F && (c <= 0x1F || c >= 0x7F);
    }

    public static void closeQuietly(FileInputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                DebugLog2.logError(e.getMessage());
            }
        }
    }

    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    public static void closeQuietly(FileOutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                DebugLog2.logError(e.getMessage());
            }
        }
    }

    public static void appendBytes(String path, byte[] data, int offset, int length) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(path, true);
            stream.write(data, offset, length);
        } catch (FileNotFoundException e) {
            DebugLog2.logError(e.getMessage());
        } catch (IOException e) {
            DebugLog2.logError(e.getMessage());
        } finally {
            closeQuietly(stream);
        }
    }

    public static void appendBytes(String path, byte[] data) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(path, true);
            stream.write(data);
        } catch (FileNotFoundException e) {
            DebugLog2.logError(e.getMessage());
        } catch (IOException e) {
            DebugLog2.logError(e.getMessage());
        } finally {
            closeQuietly(stream);
        }
    }

    public static void writeBytes(String path, byte[] data, boolean append) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(path, append);
            stream.write(data);
        } catch (FileNotFoundException e) {
            DebugLog2.logError(e.getMessage());
        } catch (IOException e) {
            DebugLog2.logError(e.getMessage());
        } finally {
            closeQuietly(stream);
        }
    }

    public static char digitChar(int value, int radix) {
        if (value >= radix || value < 0 || radix < 2 || radix > 36) {
            return '\u0000';
        }
        return value < 10 ? (char) (value + 48) : (char) (value + 87);
    }

    /**
     * Converts an ASCII YYMMDD date into a day count.
     */
    public static int parseDateToDays(byte[] b) {
        int year = (b[0] - 48) * 10 + (b[1] - 48);
        int month = (b[2] - 48) * 10 + (b[3] - 48);
        int day = (b[4] - 48) * 10 + (b[5] - 48);
        final int[] MONTH_DAYS = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int days = MONTH_DAYS[month - 1] + day + year * 365 + year / 4;
        if (month > 2 || year % 4 != 0) {
            days++;
        }
        return days;
    }

    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] emptyBytes(int length) {
        return new byte[]{};
    }

    public static byte[] readAllBytes(String path) {
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(path);
            stream.read(data);
        } catch (FileNotFoundException e) {
            DebugLog2.logError(e.getMessage());
        } catch (IOException e) {
            DebugLog2.logError(e.getMessage());
        } finally {
            closeQuietly(stream);
        }
        return data;
    }

    public static int daysBetween(byte[] b1, byte[] b2) {
        return parseDateToDays(b2) - parseDateToDays(b1);
    }

    /**
     * Minimal UTF-8 decoder covering 1-3 byte sequences, with '?' fallback for
     * unsupported lead bytes.
     */
    public static char[] decodeUtf8(byte[] raw, int rawLength) {
        char[] chars = new char[rawLength * 2 + 2];
        int out = 0;
        for (int i = 0; i < rawLength; i++) {
            byte b = raw[i];
            if ((b & 0x80) == 0) {
                chars[out++] = (char) b;
            } else if ((b & 0xE0) == 0xC0) {
                chars[out++] = (char) (((b & 0x1F) << 6) + (raw[++i] & 0x3F));
            } else if ((b & 0xF0) == 0xE0) {
                chars[out++] = (char) (((b & 0xF) << 12) + ((raw[i + 1] & 0x3F) << 6) + (raw[i + 2] & 0x3F));
                i += 2;
            } else {
                chars[out++] = '?';
            }
        }
        chars[out++] = '\u0000';
        chars[out] = '\u0000';

        char[] result = new char[out];
        System.arraycopy(chars, 0, result, 0, out);
        return result;
    }
}
