/*
 * Writes formatted log lines and filters them by level, passing a level only when verbose or
 * loggable is set and the level is at most minLevel.
 */
package unnamed

class FilteredLogSink(val minLevel: Int, val loggable: Boolean, val verbose: Boolean) : LogSink {
	
	override fun log(level: Int, tag: String, format: String, args: List<*>, throwable: Throwable?) {
		try {
			LogPrinter.print(level, tag, LogPrinter.formatMessage(format, args), throwable)
		} catch (e: Throwable) {
			// failures while writing a log line are ignored
		}
	}
	
	/**
	 * With minLevel 4, level 3 passes and level 5 does not.
	 */
	override fun isLoggable(level: Int): Boolean = (verbose || loggable) && minLevel >= level
	
}
