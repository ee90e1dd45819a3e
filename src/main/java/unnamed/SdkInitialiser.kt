package unnamed

/**
 * Holds one value, which get() returns.
 */
class SdkInitialiser(@JvmField val lock: Any) : ValueProvider {

    constructor(mode: Int) : this(Any())

    override fun get(): Any = lock
}
