// Stand-in for the open SDK logger's constants (library not served): level masks and file-log settings.
package com.tencent.open.a;

public class c {
	/** Levels, one bit each: verbose, debug, info, warn, error, and 32 for the file header. */
	public static final int a = 1 | 2 | 4 | 8 | 16 | 32;
	/** Levels that go to the file: info and above. */
	public static final int b = 4 | 8 | 16 | 32;
	/** Log directory, under external storage or the internal directory. */
	public static final String d = "Sport/logs";
	/** Free bytes external storage needs before the log goes there. */
	public static final long f = 8L * 1024 * 1024;
	/** Name of the file-writing thread. */
	public static final String m = "FileLogThread";
	/** Characters buffered before a flush is requested. */
	public static final int g = 8 * 1024;
	/** Log file name: prefix, date pattern, suffix. */
	public static final String h = "log.";
	public static final String c = "yyyy-MM-dd";
	public static final String i = ".txt";
	/** Days a log file is kept. */
	public static final int e = 7;
	/** Size at which a day's log file is continued in a numbered one. */
	public static final long n = 2L * 1024 * 1024;
}
