/*
 * Wraps android.util.Log. Each call looks up its caller's class name and line number from the
 * stack. When the DEBUG flag is set, it writes the message through longLog in 2000-character
 * pieces tagged with that location. The e methods also pass the message to FileLogPrint when
 * PRINT_PARAMS.MYLOG_SWITCH is on, whether or not DEBUG is set. The one-argument forms use the
 * caller's simple class name as the log tag.
 */
package cn.ralravik.util;

import android.util.Log;

import ce.com.cenewbluesdk.uitl.fileprint.FileLogPrint;
import ce.com.cenewbluesdk.uitl.fileprint.PRINT_PARAMS;

import cn.ralravik.App;

public class L {
	/**
	 * 控制log打印
	 * 
	 */
	private static boolean DEBUG = App.isDubug();
	// 控制log打印每行的长度
	private static int LOG_MAXLENGTH = 2000;

	public static void d(String tag, Object msg) {
		// The caller lookup runs before the DEBUG check, so the stack is walked even when nothing
		// is printed.
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(tag, msg + "", LOG_TYPE.DEBUG, infos);
		}
	}

	public static void e(String tag, Object msg) {
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(tag, msg + "", LOG_TYPE.ERROR, infos);
		}
		// File output does not depend on DEBUG, and it receives the message without the location
		// prefix.
		pFile(tag,msg);
	}

	/**
	 * 返回0,1,2内容为类名,方法名,行号
	 * 
	 * @return
	 */
	private static String[] getAutoJumpLogInfos() {

		String[] result = { "", "", "" };

		// Index 4 is taken as the code that called the L logging method. That holds only while
		// each logging method calls this one directly, as all of them here do.
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		if (elements.length < 5) {// log user/debug/info etc
			Log.e("log", "Stack is too shallow!!!");
			return result;
		} else {
			// Only the simple class name is kept: "a.b.Foo" becomes "Foo". A name with no dot is
			// kept whole, because lastIndexOf gives -1.
			result[0] = elements[4].getClassName().substring(
					elements[4].getClassName().lastIndexOf(".") + 1);
			result[1] = elements[4].getMethodName() + "";
			result[2] = elements[4].getLineNumber() + "";
		}

		return result;
	}

	public static void i(String tag, Object msg) {
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(tag, msg + "", LOG_TYPE.INFO, infos);
		}
	}

	public static void longLog(String tag, String msg, LOG_TYPE type,
			String[] infos) {
		int strLength = msg.length();// 信息的长度
		int start = 0;// 每行开始
		int end = LOG_MAXLENGTH;// 每行结束
		// At most 100 pieces are printed, so text past 200,000 characters is dropped. Example:
		// 4500 characters print as 0–2000, 2000–4000 and 4000–4500. Exactly 2000 characters print
		// as one piece, because the test is strictly greater. An empty message still prints one
		// line holding only the prefix.
		for (int i = 0; i < 100; i++) {// 最长到20万字符
			if (strLength > end) {
				switch (type) {
				case DEBUG:
					// The prefix shows the class name and line number from infos; the method name
					// in infos[1] is not printed.
					Log.d(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, end));
					break;
				case ERROR:
					Log.e(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, end));
					break;
				case WARN:
					Log.w(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, end));
					break;
				case INFO:
					Log.i(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, end));
					break;
				case VERBOSE:
					Log.v(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, end));
					break;
				}
				// The window moves forward by one full piece, and the next pass checks whether the
				// rest still runs past the new end.
				start = end;
				end = end + LOG_MAXLENGTH;
			} else {
				switch (type) {
				case DEBUG:
					Log.d(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, strLength));
					break;
				case ERROR:
					Log.e(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, strLength));
					break;
				case WARN:
					Log.w(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, strLength));
					break;
				case INFO:
					Log.i(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, strLength));
					break;
				case VERBOSE:
					Log.v(tag, "|* " + infos[0] + " line:" + infos[2] + " *| "
							+ msg.substring(start, strLength));
					break;
				}
				// The last piece ends the loop.
				break;
			}
		}
	}

	private enum LOG_TYPE {
		ERROR, WARN, DEBUG, INFO, VERBOSE
	}

	private static void pFile(String tag,Object msg) {
		// File logging is gated only by this SDK switch, not by DEBUG.
		if(PRINT_PARAMS.MYLOG_SWITCH) {
			FileLogPrint.e(tag, msg+"");
		}
	}

	public static void v(String tag, Object msg) {
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(tag, msg + "", LOG_TYPE.VERBOSE, infos);
		}
	}

	public static void w(Object msg) {
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			// The caller's simple class name doubles as the tag; if the stack is too shallow, the
			// tag is the empty string.
			longLog(infos[0], msg + "", LOG_TYPE.WARN, infos);
		}
	}

	public static void d(Object msg) {
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(infos[0], msg + "", LOG_TYPE.DEBUG, infos);
		}
	}

	public static void i(Object msg) {
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(infos[0], msg + "", LOG_TYPE.INFO, infos);
		}
	}

	public static void v(Object msg) {
		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(infos[0], msg + "", LOG_TYPE.VERBOSE, infos);
		}
	}

	public static void e(Object msg) {

		// Unlike e(tag, msg), this writes the file copy first and under the fixed tag "long".
		pFile("long",msg);

		String[] infos = getAutoJumpLogInfos();
		if (DEBUG) {
			longLog(infos[0], msg + "", LOG_TYPE.ERROR, infos);
		}
	}

}
