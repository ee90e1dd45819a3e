package unnamed

/**
 * Holds one value, which get2() returns.
 */
class SdkInitialiser(@JvmField val lock: Any) : ValueProvider {

    constructor(mode: Int) : this(Any())

    override fun get2(): Any = lock
}
