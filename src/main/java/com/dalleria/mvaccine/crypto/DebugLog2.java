package com.dalleria.mvaccine.crypto;

// Logging is disabled: the log methods do nothing.
public final class DebugLog2 {
	private static final boolean ENABLED = true;
	private static final String LOG_TAG = "lumen";

	public static void log(final String message) {
	}

	public static void logMessage(final String tag, final String message) {
	}

	public static void logBytes(final String tag, final byte[] raw) {
	}

	public static void logRange(final String tag, final byte[] raw, final int start, final int length) {
	}

	public static void dumpBytes(final byte[] raw) {
	}

	public static char digitChar(final int value, final int radix) {
		if (value >= radix || value < 0 || radix < 2 || radix > 36) {
			return '\u0000';
		}
		return (char) (value < 10 ? '0' + value : 'W' + value);
	}

	public static boolean isControlChar(final char ch) {
		return ch <= '\u009F' && (ch <= '\u001F' || ch >= '\u007F');
	}

	public static void logError(String message) {
	}

	public static void logErrorTagged(String tag, String message) {
	}
	
    public static void logWithTag(String tag, String message) {
    }
}
