// Stand-in for the open SDK's system-info helper (library not served): device line and internal directory.
package com.tencent.open.utils;

import android.os.Build;

import java.io.File;

public class e {
	/** The device, for the log's header line. */
	public static String b() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	/** The app's own temporary directory, used when external storage is not. */
	public static File c() {
		return new File(System.getProperty("java.io.tmpdir"));
	}
}
