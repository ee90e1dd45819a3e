package unnamed

/** Throws the exceptions view lookups report when a required child view is missing. */
object ExceptionThrower {
    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)
}
