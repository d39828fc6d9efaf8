// Stand-in for the open SDK logger's file-log config (library not served): where and how the file log is written.
package com.tencent.open.a;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class b {
	private final File root;
	private final String threadName;
	private final int bufferSize;
	private final String prefix;
	private final String datePattern;
	private final String suffix;
	private final int priority;
	private final int keepDays;
	private final long maxFileSize;

	public b(File root, String threadName, int bufferSize, String prefix, String datePattern,
			String suffix, int priority, int keepDays, long maxFileSize) {
		this.root = root;
		this.threadName = threadName;
		this.bufferSize = bufferSize;
		this.prefix = prefix;
		this.datePattern = datePattern;
		this.suffix = suffix;
		this.priority = priority;
		this.keepDays = keepDays;
		this.maxFileSize = maxFileSize;
	}

	/**
	 * Today's log file, continued in a numbered file once it reaches the size limit; files older
	 * than the kept days are deleted. Null when the directory cannot be made.
	 */
	public File a() {
		if (!root.isDirectory() && !root.mkdirs()) {
			return null;
		}
		long oldest = System.currentTimeMillis() - keepDays * 24L * 60 * 60 * 1000;
		File[] files = root.listFiles();
		if (files != null) {
			for (File old : files) {
				if (old.getName().startsWith(prefix) && old.lastModified() < oldest) {
					old.delete();
				}
			}
		}
		String name = prefix + new SimpleDateFormat(datePattern, Locale.US).format(new Date());
		File file = new File(root, name + suffix);
		for (int part = 1; file.length() >= maxFileSize; part++) {
			file = new File(root, name + "." + part + suffix);
		}
		return file;
	}

	public String c() {
		return threadName;
	}

	public int d() {
		return bufferSize;
	}

	public int f() {
		return priority;
	}
}
