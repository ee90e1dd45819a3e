package unnamed

/*
 * Delegating wrapper: equal only to a wrapper around an equal delegate whose
 * classifiers map to the same Java class.
 */
class KTypeWrapper(@JvmField val delegate: wp6) : wp6 {
    override fun a(): Boolean = delegate.a()
    override fun b(): List<*> = delegate.b()
    override fun c(): ep6? = delegate.c()

    override fun equals(other: Any?): Boolean {
        // Equality also needs both classifiers to be ep6 with the same y2e.d result; any other
        // classifier makes equals return false.
        return other is KTypeWrapper &&
            delegate == other.delegate &&

            delegate.c().let { classifier ->
                classifier is ep6
                    && other is wp6
                    && other.c().let { otherClassifier ->
                        otherClassifier is ep6
                            && y2e.d(classifier) == y2e.d(otherClassifier)
                    }
            }
    }

    /**
     * A hash of the delegate alone stays consistent, because equal wrappers always have equal
     * delegates.
     */
    override fun hashCode(): Int = delegate.hashCode()
    override fun toString(): String = "KTypeWrapper: $delegate"
}
