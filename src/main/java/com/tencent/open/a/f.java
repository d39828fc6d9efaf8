/*
 * Offers static logging calls backed by one lazily created instance that owns a file logger built
 * from the default config. Each tag and message call forwards a fixed level to the instance, which
 * sends it to e.a and, when the level check passes, to the file logger. The first call after
 * creation first writes a device-info line. b() shuts the file logger down and drops the instance,
 * so the next call builds a new one.
 */
package com.tencent.open.a;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * Default logger. Holds the shared file logger and its config.
 */
public class f {
	
	public static f a_3;
	protected a b_3;
	/**
	 * Set on creation and cleared once the device-info line is written.
	 */
	private static boolean d_3 = false;
	/**
	 * The default config.
	 */
	@SuppressWarnings("deprecation")
	protected static final b c_3 = new b(
			c(), c.m, c.g,
			c.h, c.c,
			c.i, 10,
			c.e,
			c.n); 
	private f() {
		b_3 = new a(f.c_3);
	}

	public static f a() {
		if (a_3 == null) {
			synchronized (f.class) {
				if (a_3 == null) {
					a_3 = new f();
					// Arms the device-info line for the first message of each new instance.
					d_3 = true;
				}
			}
		}
		return a_3;
	}
    
	static final public void a(String tag, String msg) {     
		f.a().a(1, tag, msg, null);
	}

	static final public void b(String tag, String msg) {
		f.a().a(2, tag, msg, null);
	}

	static final public void c(String tag, String msg) {
	    f.a().a(4, tag, msg, null);
	}
	
	static final public void d(String tag, String msg) {
	    f.a().a(8, tag, msg, null);
	}
	
	static final public void e(String tag, String msg) {
		f.a().a(16, tag, msg, null);
	}
    
	static final public void a(String tag, String msg, Throwable tr) {
		f.a().a(2, tag, msg, tr);
	}
	
	static final public void b(String tag, String msg, Throwable tr) {
		f.a().a(16, tag, msg, tr);
	}
    
	/**
	 * Log directory: on external storage when {@code d.b.b()} reports a value
	 * above {@link c#f}, otherwise under {@code com.tencent.open.utils.e.c()}.
	 */
	protected static File c() {
		String dirPath = c.d;
		File dir = null;

		boolean useExternal = false;
		try {
			d.c stat = d.b.b();
			// A null result, or an exception from the query, leaves the directory on internal
			// storage.
			if (stat != null && stat.c() > c.f) {
				useExternal = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (useExternal) {
			dir = new File(Environment.getExternalStorageDirectory(), dirPath);
		} else {
			dir = new File(com.tencent.open.utils.e.c(), dirPath);
		}
		return dir;
	}
	
	protected void d() {
		if (b_3 != null) {
			b_3.a();
			b_3.b();
			b_3 = null;
		}
	}

	public static void b() {
		synchronized (f.class) {
			// a() creates an instance if none exists, so this call also works before any logging.
			a().d();

			if (a_3 != null) {
				a_3 = null;
			}
		}
	} 

	protected void a(int level, String tag, String msg, Throwable tr) {
		if (d_3) {
			String deviceInfo = com.tencent.open.utils.e.b();
			if (!TextUtils.isEmpty(deviceInfo)) {
				String info = deviceInfo + " SDK_VERSION:3.3.5.lite";
				// Returning here skips even e.a and keeps d_3 set, so the line is attempted again
				// on the next call.
				if (b_3 == null) {
					return;
				}
				e.a.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", info, null);
				b_3.b(32, Thread.currentThread(), System.currentTimeMillis(), "openSDK_LOG", info, null);
				d_3 = false;
			}
		}
		e.a.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
		if (d.a.a(c.b, level)) {
			// The message has already gone to e.a; only file output is skipped.
			if (b_3 == null)
				return;
			b_3.b(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
		}
	}
}
