/*
 * Holds process-wide settings as static fields and, only when debug is true, logs Java and native
 * heap figures.
 */
package com.quarira.transkey;

import android.content.Context;
import android.os.Debug;
import android.util.Log;

public class Global {

	public static boolean debug = false;

	public static int useModule = !"".split(com.quarira.transkey.f.m.IIIIiiIIII(""))[2].equals(com.quarira.transkey.sha.m.IIIIiiIIII(""))?1:0;

	public static int HMAC_ALGORITHM = 0;

	public static void memoryStatusPrint(Context context) {

		// With debug false, the default, the method returns before any Runtime or Debug query.
		if(debug==false)
			return;

		// 1024*1024 is 1048576 bytes; long division truncates, so 52,000,000 allocated bytes logs
		// as 49.
		int mb = 1024*1024;
		Log.d(com.quarira.transkey.f.m.IIIIiiIIII(""), com.quarira.transkey.sha.m.IIIIiiIIII("") +  Runtime.getRuntime().freeMemory());
		Log.d(com.quarira.transkey.f.m.IIIIiiIIII(""), com.quarira.transkey.sha.m.IIIIiiIIII("") +  Runtime.getRuntime().maxMemory());
		Log.d(com.quarira.transkey.f.m.IIIIiiIIII(""), com.quarira.transkey.sha.m.IIIIiiIIII("") +  Runtime.getRuntime().totalMemory());
		Log.d(com.quarira.transkey.f.m.IIIIiiIIII(""), com.quarira.transkey.sha.m.IIIIiiIIII("") +  Debug.getNativeHeapFreeSize());
		Log.d(com.quarira.transkey.f.m.IIIIiiIIII(""), com.quarira.transkey.sha.m.IIIIiiIIII("") +  Debug.getNativeHeapAllocatedSize()/mb);
		Log.d(com.quarira.transkey.f.m.IIIIiiIIII(""), com.quarira.transkey.sha.m.IIIIiiIIII("") +  Debug.getNativeHeapSize()/mb);
		long a = Debug.getNativeHeapAllocatedSize();
		// Getting the runtime reference from system
		Runtime runtime = Runtime.getRuntime();
		// Print used memory
		long tm = runtime.totalMemory();

		long am = runtime.totalMemory();
		long fm = runtime.freeMemory();
		// Used heap is total minus free, for example 64 MB total and 20 MB free logs 44 MB in
		// bytes, followed by the total.
		Log.d(com.quarira.transkey.sha.m.IIIIiiIIII(""), com.quarira.transkey.f.m.IIIIiiIIII("")+((am)-(fm))+com.quarira.transkey.sha.m.IIIIiiIIII("")+tm);

		Log.d(com.quarira.transkey.f.m.IIIIiiIIII(""), com.quarira.transkey.sha.m.IIIIiiIIII(""));
	}
}
