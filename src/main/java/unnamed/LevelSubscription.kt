package unnamed

/**
 * The SDK logger's current log setting (AbstractAndroidBackend.replaceCurrent): messages of levels
 * 1..[level] go to logcat while either flag is on ([primary]: logging asked for, [secondary]:
 * logging allowed in release builds too).
 */
class LevelSubscription(
    @JvmField val level: Int,
    @JvmField val primary: Boolean,
    @JvmField val secondary: Boolean
) : LogDispatcher.Listener {

    private val logcat = LogDispatcher.LogcatListener(level)

    override fun isLoggable(level: Int): Boolean = (primary || secondary) && logcat.isLoggable(level)

    override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        logcat.log(level, tag, message, throwable)
    }
}
