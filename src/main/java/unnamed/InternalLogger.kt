package unnamed

/** The in-app module's own log lines, verbose unless a level is given (2 warns). */
object InternalLogger {

    private val tag: Function0<Any?> = { "InApp_ActivityLifecycle" }

    @JvmStatic
    @JvmOverloads
    fun log(level: Int = 5, message: () -> String) {
        LogPrinter.print(level, null, tag, message)
    }
}
