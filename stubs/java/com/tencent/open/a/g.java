// Stand-in for the open SDK logger's line buffer (library not served): collects lines until they are written out.
package com.tencent.open.a;

import java.io.IOException;
import java.io.Writer;

public class g {
	private final StringBuilder buffer = new StringBuilder();

	public synchronized void a(String line) {
		buffer.append(line);
	}

	/** Characters held. */
	public synchronized int a() {
		return buffer.length();
	}

	/** Writes the held text through the scratch array; with no writer there is nowhere to write. */
	public synchronized void a(Writer writer, char[] scratch) throws IOException {
		if (writer == null || scratch.length == 0) {
			return;
		}
		for (int start = 0; start < buffer.length(); start += scratch.length) {
			int end = Math.min(buffer.length(), start + scratch.length);
			buffer.getChars(start, end, scratch, 0);
			writer.write(scratch, 0, end - start);
		}
		writer.flush();
	}

	public synchronized void b() {
		buffer.setLength(0);
	}
}
