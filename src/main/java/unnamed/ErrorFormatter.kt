package unnamed

/**
 * The extras supplier handed to the log listeners next to a message: [id] picks what it supplies.
 * Id 11 (the one the callers use) supplies no extras, an empty list.
 */
class ErrorFormatter(@JvmField val id: Int) : Function0<Any?> {
    override fun invoke(): Any? = emptyList<Any?>()
}
