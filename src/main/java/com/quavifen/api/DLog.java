/*
 * Static wrappers over android.util.Log that write under the tag QuaviFen, prefix each message
 * with the caller's file and method, and print nothing while enableLogRelease_ is false.
 */
package com.quavifen.api;

import android.util.Log;

public class DLog {

	static final String TAG = "QuaviFen";
	static boolean enableLogRelease_ = true; //false 일경우 출력 안함.

	/***
	 * Prefixes the message with the calling file and method name.
	 */
	public static String buildLogMsg(String message) {

		// Index 4 skips the stack-walk frames, buildLogMsg and the one-line wrapper, so it names
		// the wrapper's caller. Calling buildLogMsg directly shifts this by one frame.
		StackTraceElement ste = Thread.currentThread().getStackTrace()[4];

		StringBuilder sb = new StringBuilder();

		sb.append("[");
		sb.append(ste.getFileName().replace(".java", ""));

		sb.append("::");
		sb.append(ste.getMethodName());

		sb.append("]");

		sb.append(message);

		return sb.toString();

	}

	public static final void d(String text) {

		if ( enableLogRelease_ ) {
			Log.d(TAG, buildLogMsg(text));
		}

	}

	public static final void v(String text) {
		if ( enableLogRelease_ ) {
			Log.v(TAG, buildLogMsg(text));
		}
	}

	public static final void e(String text) {
		if ( enableLogRelease_ ) {
			Log.e(TAG, buildLogMsg(text));
		}
	}

	public static final void wtf(String text) {
		if ( enableLogRelease_ ) {
			Log.wtf(TAG, buildLogMsg(text));
		}
	}
	
	public static final void w(String text)
	{
		if (enableLogRelease_)
		{
			Log.w(TAG, buildLogMsg(text));
		}
	}
}
