/*
 * Holds options, tags, listeners and an optional template as a value type. Equality compares all
 * four fields, and the hash mixes them in a fixed order.
 */
package unnamed

class InfoBundle(
    val options: BundleOptions = BundleOptions(0),
    val tags: Map<*, *> = LinkedHashMap<Any?, Any?>(),
    val listeners: Set<*> = LinkedHashSet<Any?>(),
    var template: TemplateRef? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoBundle) return false

        if (options != other.options) return false
        if (tags != other.tags) return false
        if (listeners != other.listeners) return false
        if (template != other.template) return false

        return true
    }

    /**
     * Multiplies the options hash by 31, folds in the tags and then the listeners through
     * HashHelper, and adds the template id, or 0 when there is no template.
     */
    override fun hashCode(): Int {
        val i = options.hashCode() * 31
        val i1 = HashHelper.combineMap(tags, i, 31)
        val i2 = HashHelper.combineSet(listeners, i1, 31)
        val template = this.template
        return i2 + (template?.id ?: 0)
    }

    override fun toString(): String {
        return "InfoBundle(options=$options, tags=$tags, listeners=$listeners, template=$template)"
    }
}
