/*
 * Abstract holder of keyed extras; two instances are equal, and hash alike, exactly when their
 * extras maps are equal.
 */
package unnamed

abstract class CreationExtras internal constructor() {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    abstract fun <T> a(key: Key<T>): T?

    override fun equals(other: Any?) =
        if (other is CreationExtras) extras == other.extras else false

    override fun hashCode() = extras.hashCode()
    override fun toString() = "CreationExtras(extras=$extras)"
}
