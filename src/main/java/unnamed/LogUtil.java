/*
 * Gates android.util.Log calls behind one static minimum priority.
 */
package unnamed;

import android.util.Log;

public abstract class LogUtil {
	/**
	 * Compared against android.util.Log priorities. With the default of 5 (WARN), warn and error
	 * calls log, while debug (3) and verbose (2) calls are dropped.
	 */
	public static int level = 5;
	public static final StackTraceElement[] EMPTY_STACK = new StackTraceElement[0];

	public static void debug(String tag, String msg) {
		if (isLoggable(3)) {
			Log.d(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (isLoggable(6)) {
			Log.e(tag, msg);
		}
	}

	public static void error(String tag, String msg, Throwable t) {
		if (isLoggable(6)) {
			Log.e(tag, msg, t);
		}
	}

	public static boolean isLoggable(int priority) {
		// A call logs when its priority is at or above level.
		return level <= priority;
	}

	public static void verbose(String tag, String msg) {
		if (isLoggable(2)) {
			Log.v(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (isLoggable(5)) {
			Log.w(tag, msg);
		}
	}

	public static void warn(String tag, String msg, Exception e) {
		if (isLoggable(5)) {
			Log.w(tag, msg, e);
		}
	}
}
