/*
 * Returns a map entry's Boolean value, so it can serve as a predicate.
 */
package unnamed

internal object BooleanValueSelector : (Map.Entry<*, Boolean>) -> Boolean  {
    override fun invoke(entry: Map.Entry<*, Boolean>): Boolean = entry.value
}
