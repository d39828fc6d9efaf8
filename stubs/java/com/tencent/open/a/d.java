// Stand-in for the open SDK logger's helpers (library not served): level checks and storage space.
package com.tencent.open.a;

import android.os.Environment;
import android.os.StatFs;

public class d {
	public static class a {
		/** True when the level's bit is in the mask. */
		public static boolean a(int mask, int level) {
			return (mask & level) == level;
		}
	}

	public static class b {
		/** Space on external storage, or null when it is not mounted. */
		public static c b() {
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				return null;
			}
			return new c(new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes());
		}
	}

	public static class c {
		private final long available;

		c(long available) {
			this.available = available;
		}

		/** Free bytes. */
		public long c() {
			return available;
		}
	}
}
