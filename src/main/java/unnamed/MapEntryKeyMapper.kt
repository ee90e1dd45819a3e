/*
 * Maps a map entry to the key property of its KeyedItem key.
 */
package unnamed

object MapEntryKeyMapper : (Map.Entry<KeyedItem, Any>) -> Any? {
	override fun invoke(it: Map.Entry<KeyedItem, Any>): Any? = it.key.key
}
