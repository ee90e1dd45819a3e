/*
 * Caches integer property values for a LayoutNode2 and carries invalidation up through its
 * ancestors. mode selects the source: 0 reads the host's layout result, and any other value reads
 * the host's lookahead state, which must be non-null. refreshValues rebuilds the map from child
 * owners and then from the host itself. accumulateProperty walks from a descendant host up to the
 * owner's host, transforming a packed position along the way. The needs* flags decide which
 * relayout requests invalidate issues and whether resolveAncestor records this node.
 */
package unnamed

class LayoutPropertyCache(
    val owner: LayoutNode2,
    val mode: Int,
) {

    val values: HashMap<Cache2, Int> = HashMap()
    /**
     * This starts true, so the first reader finds the cache stale before any refresh.
     */
    var dirty: Boolean = true

    var needsParentMeasure: Boolean = false
    var needsLayout: Boolean = false
    var needsRequestLayout: Boolean = false
    var needsInvalidate: Boolean = false
    var needsParentInvalidate: Boolean = false
    var resolvedAncestor: LayoutNode2? = null

    /**
     * Marks this cache dirty and then calls invalidate on the parent's cache, so the whole
     * ancestor chain is marked dirty. At the root only this node's dirty flag is set.
     */
    fun invalidate() {
        dirty = true
        val parent = owner.parentOwner() ?: return
        // A parent remeasure takes precedence; the parent is asked for layout only when no
        // remeasure was requested.
        if (needsParentMeasure) {
            parent.requestRemeasure()
        } else if (needsRequestLayout || needsLayout) {
            parent.requestLayout()
        }

        if (needsInvalidate) owner.requestRemeasure()
        if (needsParentInvalidate) owner.requestLayout()

        parent.propertyCache().invalidate()
    }

    fun refreshValues() {
        // The map is cleared first so stale keys disappear. The host's own values are put last, so
        // for a shared key they replace whatever was collected before.
        values.clear()
        val capture = ValueCollector(this)
        owner.forEachChildOwner(capture)
        values.putAll(getValueMap(owner.host()))
        dirty = false
    }

    fun getValueMap(host: ActionHost): Map<Cache2, Int> = when (mode) {
        0 -> host.layoutResult().propertyValues()
        else -> {
            val state = host.lookahead()!!
            state.layoutResult().propertyValues()
        }
    }

    fun hasPendingChanges(): Boolean =
        needsParentMeasure || needsRequestLayout || needsInvalidate || needsParentInvalidate

    fun hasResolvedAncestor(): Boolean {
        resolveAncestor()
        return resolvedAncestor != null
    }

    /**
     * A node with pending changes records itself. Otherwise it adopts the parent's resolved
     * ancestor when that one still has pending changes. If not, it re-resolves from its previous
     * ancestor's parent. It keeps the old value when it has no parent, no previous ancestor, or a
     * previous ancestor that still has pending changes.
     */
    fun resolveAncestor() {
        var nextAncestor: LayoutNode2? = owner
        if (!hasPendingChanges()) {
            val parent = owner.parentOwner() ?: return
            nextAncestor = parent.propertyCache().resolvedAncestor
            if (nextAncestor == null || !nextAncestor.propertyCache().hasPendingChanges()) {
                val previous = resolvedAncestor
                if (previous == null || previous.propertyCache().hasPendingChanges()) {
                    return
                }
                previous.parentOwner()?.propertyCache()?.resolveAncestor()
                nextAncestor = previous.parentOwner()?.propertyCache()?.resolvedAncestor
            }
        }
        resolvedAncestor = nextAncestor
    }

    fun getIntProperty(host: ActionHost, key: Cache2): Int = when (mode) {
        0 -> host.propertyValue(key)
        else -> {
            val snapshot = host.lookahead()!!
            snapshot.propertyValue(key)
        }
    }

    companion object {
        // The position is packed as two float bit patterns: x in the high 32 bits, y in the low 32 bits.
        @JvmStatic
        fun accumulateProperty(cache: LayoutPropertyCache, key: Cache2, value: Int, start: ActionHost) {
            val values = cache.values
            // The int value becomes a float whose bits fill both halves, so x and y start equal;
            // for example, 10 gives 10.0f in each half.
            val initial = value.toFloat()
            var high: Long = initial.toRawBits().toLong() shl 32
            var low: Long = initial.toRawBits().toLong() and 0xFFFFFFFFL

            var current: ActionHost = start

            while (true) {
                var state: Long = high or low
                while (true) {
                    // In mode 0 the position is mapped through the layer's matrix when the layer
                    // is not the identity, and then the integer position is added. Other modes add
                    // the lookahead offset instead.
                    when (cache.mode) {
                        0 -> {
                            val parentCoordinator = current.layer
                            if (parentCoordinator != null) {
                                val modifier = parentCoordinator as MatrixLayer
                                val extension = modifier.matrix()
                                if (!modifier.isIdentity) {
                                    state = MatrixMath.map(state, extension)
                                }
                            }
                            state = IntOffsetMath.plus(state, current.position)
                        }
                        else -> {
                            val snapshot = current.lookahead()!!
                            val accumulatedState = snapshot.offset
                            // The lookahead offset packs two ints; each half is turned into float
                            // bits so that OffsetMath.plus adds floats. For example, offset (3,
                            // -2) becomes (3.0f, -2.0f).
                            val newX = (accumulatedState shr 32).toInt().toFloat().toRawBits().toLong()
                            val newY = (accumulatedState and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong()
                            val rightState = (newY and 0xFFFFFFFFL) or (newX shl 32)
                            state = OffsetMath.plus(rightState, state)
                        }
                    }
                    // The walk climbs with !!, so start must lie below the owner's host or this
                    // throws at the root.
                    current = current.parent!!
                    if (current != cache.owner.host()) {
                        // An intermediate ancestor that already holds the key resets the start
                        // value to that ancestor's value. The outer loop then rebuilds state and
                        // keeps walking from this ancestor, applying its own transform.
                        if (cache.getValueMap(current).containsKey(key)) {
                            val ancestorValue = cache.getIntProperty(current, key).toFloat()
                            high = ancestorValue.toRawBits().toLong() shl 32
                            low = ancestorValue.toRawBits().toLong() and 0xFFFFFFFFL
                            break
                        }
                        continue
                    }

                    // MeasuredValueHolder keys read the low (y) half and other keys the high (x)
                    // half, rounded to the nearest integer; for example, x = 12.6 gives 13.
                    var accumulatedInt = Math.round(
                        if (key is MeasuredValueHolder) Float.fromBits((state and 0xFFFFFFFFL).toInt())
                        else Float.fromBits((state shr 32).toInt())
                    )
                    if (values.containsKey(key)) {
                        val existing = values.getValue(key)
                        // An existing entry is combined with the new one through the key's merger,
                        // whose result must be a Number.
                        accumulatedInt = (key.merger.invoke(existing, accumulatedInt) as Number).toInt()
                    }
                    values[key] = accumulatedInt
                    return
                }
            }
        }
    }
}
