// Stand-in for the open SDK's logcat logger (library not served): sends each entry to android.util.Log.
package com.tencent.open.a;

import android.util.Log;

public class e extends i {
	public static final e a = new e();

	@Override
	protected void a(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
		// Level bits 1..32 map to Log.VERBOSE..Log.ASSERT.
		int priority = Math.min(Log.ASSERT, Log.VERBOSE + Integer.numberOfTrailingZeros(level));
		Log.println(priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
	}
}
