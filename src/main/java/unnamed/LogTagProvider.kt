package unnamed

/**
 * The log-data supplier passed where a log call has no tag or data of its own: it supplies
 * nothing, so the logger writes the line under its own tag. The kind is the call-site group
 * it was made for (11 for the SDK's lifecycle and sync paths).
 */
class LogTagProvider(@JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = null
}
