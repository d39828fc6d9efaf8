package com.tencent.open.a;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * A logger that writes its output into a log file using a background thread.
 * Lines are collected in one of two buffers; on flush the buffers are swapped
 * and the filled one is written out. Each line is first passed through the
 * logger's {@link h}.
 */
public class a extends i implements Handler.Callback {
	private HandlerThread j;
	private Handler k;
	private b a;
	
	private FileWriter b;
	private File c_4;

	private volatile g g;
	private volatile g h_2;
	private volatile g e;
	private volatile g f;
	
	private char[] d;
	
	private volatile boolean i = false;
	
	/**
	 * Constructor with level {@link c#b}, enable switch on and policy
	 * {@link h#a}.
	 * 
	 * @param config
	 *            config used to construct this logger.
	 */
	public a(b config) {
		this(c.b, true, h.a,
				config);
	}

	/**
	 * Constructs a logger by parameters. See {@link #a(b)}.
	 * 
	 * @param level
	 * @param enabled
	 * @param policy
	 * @param config
	 */
	public a(int level, boolean enabled, h policy,
			b config) {
		super(level, enabled, policy);
		this.a(config);
		this.e = new g();
		this.f = new g();
		// g is the buffer being filled and h_2 the one being written; they always point at
		// different buffers among e and f.
		this.g = e;
		this.h_2 = f;
		// Scratch array of the configured size, passed to the buffer when it is written out.
		this.d = new char[config.d()];
		// Opens the writer for the configured file before the background thread starts.
		g();
		j = new HandlerThread(config.c(),
				config.f());
		if (j != null)
			j.start();
		// k stays null if the thread did not come up, and a() would then fail.
		if (j.isAlive() && j.getLooper() != null)
			k = new Handler(j.getLooper(), this);
	}

	/**
	 * Handles log publish action.
	 * 
	 * <p>This method is called by {@link #b(int, Thread, long, String, String, Throwable)}.
	 * 
	 * @param level the message's priority
	 * @param thread the thread that sent the message
	 * @param timestamp The time the log message was sent
	 * @param tag the log message tag
	 * @param msg the log message
	 * @param tr a throwable need to be logged.
	 */
	@Override
	protected  void a(int level, Thread thread, long timestamp, String tag, String msg, Throwable tr) {
		msg = e().a(level, thread, timestamp, tag, msg, tr);
		a(msg);
	}
	
	/**
	 * Appends a line into the file.
	 * 
	 * @param line the line content
	 */
	protected void a(String line) {
		g.a(line);
		
		// Reaching the configured size triggers a flush request rather than a direct write.
		if (g.a() >= c().d()) 
			a();
	}
	
	private void f() {
		// Only the background thread may write, so writes never run on the logging caller's
		// thread.
		if (Thread.currentThread() != j)
			return;
		// The flag stops a nested call from swapping the buffers a second time.
		if (i) 
			return;	//This method is already invoked.		
		
		this.i = true;
		// The swap comes first, so callers keep appending to the other buffer while this one is
		// written.
		i();
		try {
			h_2.a(g(), d);
		} catch (IOException e) {
		} finally {
			// The written buffer is cleared even when the write failed, so failed content is
			// dropped, not retried.
			h_2.b();
		}
		this.i = false;
	}
	
	private Writer g() {
		File logFile = c().a();
		//Close current writer and creates a new one.
		if ((logFile != null && !logFile.equals(this.c_4)) || 
				(b == null && logFile != null)) {
			this.c_4 = logFile;
			h();
			try {
				this.b = new FileWriter(this.c_4, true);
			} catch (IOException e) {
				// On failure null is returned and the old writer is already closed.
				return null;
			}
		}
		return b;
	}
	
	private void h() {
		try {
			if (b != null) {
				b.flush();
				b.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void i() {
		// Locks the swap so the two references change together.
		synchronized (this) {
			if (g == e) {
				g = f;
				h_2 = e;
			} else {
				g = e;
				h_2 = f;
			}
		}
	}
	
	/**
	 * Request to flush the log content to disk.
	 */
	public void a() {
		// Any pending flush is replaced, so repeated requests collapse into one.
		if (k.hasMessages(1024))
			k.removeMessages(1024);
		k.sendEmptyMessage(1024);
	}
	
	public void b() {
		// Closes the writer without flushing the buffered lines first.
		h();
		j.quit();
	}
	
	public b c() {
		return a;
	}

	public void a(b config) {
		this.a = config;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1024)
			f();
		return true;
	}

}
