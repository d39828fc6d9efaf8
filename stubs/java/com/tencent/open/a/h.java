// Stand-in for the open SDK logger's line format (library not served): one log entry as a line of text.
package com.tencent.open.a;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class h {
	public static final h a = new h();

	/** "time L/tag [thread] message" (L: V, D, I, W, E, or A for 32), then the stack trace when there is one. */
	public String a(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
		StringBuilder line = new StringBuilder()
				.append(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timestamp)))
				.append(' ').append("VDIWEA".charAt(Math.min(5, Integer.numberOfTrailingZeros(level)))).append('/').append(tag)
				.append(" [").append(thread.getName()).append("] ").append(msg).append('\n');
		if (tr != null) {
			line.append(Log.getStackTraceString(tr)).append('\n');
		}
		return line.toString();
	}
}
