package com.tencent.open.a;

/**
 * Abstract logger. It performs an enable and level check in
 * {@link #b(int, Thread, long, String, String, Throwable)};
 * {@link #a(int, Thread, long, String, String, Throwable)} is left to be
 * implemented.
 */
public abstract class i {
	/**
	 * Current log level.
	 */
	private volatile int a_3 = c.a;
	/**
	 * Logger enable switch.
	 */
	private volatile boolean b = true;

	/**
	 * Policy for this logger. See {@link h}.
	 */
	private h c_3 = h.a;

	/**
	 * Constructs with level {@link c#a}, enable switch on and policy
	 * {@link h#a}.
	 */
	public i() {
		this(c.a, true, h.a);
	}
	
	public i(int level, boolean enabled, h policy) {
		// The setters are used so that construction and later changes set fields the same way.
		a(level);
		a(enabled);
		a(policy);
	}

	public void a(int level) {
		this.a_3 = level;
	}
	public void a(boolean enabled) {
		this.b = enabled;
	}
	
	public void a(h policy) {
		this.c_3 = policy;
	}
	
	/**
	 * Checks whether the logger is enabled and the level is accepted; if so,
	 * it invokes {@link #a(int, Thread, long, String, String, Throwable)}.
	 */
	public void b(int level, Thread thread, long timestamp, String tag,String msg, Throwable tr) {
		// A disabled logger drops every message before the level is checked.
		if (d() && d.a.a(a_3, level))
			a(level, thread, timestamp, tag, msg, tr);
	}

	protected abstract void a(int level, Thread thread, long timestamp, String tag,
			String msg, Throwable tr);
	

	public boolean d() {
		return b;
	}
	
	public h e() {
		return c_3;
	}
}
