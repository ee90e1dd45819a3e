/*
 * Two independent static helpers share this object but no state. clearUnthemedEntries reaches
 * through reflection into the platform's ThemedResourceCache, caching the class and field lookups
 * in static fields so each lookup is tried once. It then empties the mUnthemedEntries array of the
 * cache it receives. visitAncestors searches upward from a dp4 node for another dp4 and, unless
 * both give the same h0 result, drives an interval walk one item at a time on the node's uw6
 * state, calling the block after each step.
 */
package unnamed

import android.util.Log
import android.util.LongSparseArray
import java.lang.reflect.Field
import kotlin.jvm.internal.Ref

object ResourceCacheFlusher {
	@JvmField
	var cachedField: Field? = null
	@JvmField
	var cachedFieldLookupDone = false
	@JvmField
	var themedResourceCacheClass: Class<*>? = null
	/**
	 * The lookup flags are set even when the lookup throws, so a missing class or field is logged
	 * once and never searched for again; the cached value then stays null and later calls return
	 * without work.
	 */
	@JvmField
	var classLookupDone = false
	@JvmField
	var unthemedEntriesFieldCache: Field? = null
	@JvmField
	var fieldLookupDone = false
	@JvmField
	var otherCachedField: Field? = null
	@JvmField
	var otherCachedFieldLookupDone = false

	@JvmStatic
	fun clearUnthemedEntries(cache: Any?) {
		if (!classLookupDone) {
			try {
				themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
			} catch (e: ClassNotFoundException) {
				Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", e)
			}

			classLookupDone = true
		}

		val clazz = themedResourceCacheClass
		if (clazz != null) {
			if (!fieldLookupDone) {
				try {
					unthemedEntriesFieldCache = clazz.getDeclaredField("mUnthemedEntries")
					unthemedEntriesFieldCache?.isAccessible = true
				} catch (e: NoSuchFieldException) {
					Log.e("ResourcesFlusher", "Could not retrieve ThemedResourceCache#mUnthemedEntries field", e)
				}

				fieldLookupDone = true
			}

			val field = unthemedEntriesFieldCache
			if (field != null) {
				var value: LongSparseArray<*>? = null
				try {
					// Only IllegalAccessException is caught here, and the array is cleared only
					// when a non-null value was read.
					value = field.get(cache) as LongSparseArray<*>?
				} catch (e: IllegalAccessException) {
					Log.e("ResourcesFlusher", "Could not retrieve value from ThemedResourceCache#mUnthemedEntries", e)
				}
				value?.clear()
			}
		}
	}

    /**
     * Finds the nearest ancestor node of kind 0x400 and, when its layout differs from the one of
     * [layoutNode], extends that layout step by step in the given direction, calling [block] after
     * each step until it returns a non-null result or no further extension is possible.
     */
    @JvmStatic
    fun visitAncestors(layoutNode: dp4, direction: Int, block: (Any?) -> Any?): Any? {
        if (!layoutNode.node.isAttached) {
            wb6.b("visitAncestors called on an unattached node")
        }
        // The search starts at the parent, so the node itself is never its own result. Each pass
        // of the outer loop scans the nodes reached from one kv6, then moves on to the kv6 given
        // by w.
        var node: uy7? = layoutNode.node.parent
        var ancestors: kv6? = rc3.g(layoutNode)
        var ancestor: uy7? = null
        outer@ while (ancestors != null) {
            if ((ancestors.E.f.aggregateChildKindSet and 0x400) != 0) {
                while (node != null) {
                    if ((node.kindSet and 0x400) != 0) {
                        var thisNode: uy7? = node
                        var distPath: q48? = null
                        while (thisNode != null) {
                            if (thisNode is dp4) {
                                ancestor = thisNode
                                break@outer
                            }
                            // For an sc3 with bit 0x400, its delegate chain from b through child
                            // is scanned. With exactly one matching delegate, that delegate
                            // replaces thisNode and is checked again. With two or more, every
                            // match is pushed onto distPath, which is created with room for 16,
                            // and the next node comes from rc3.b.
                            if ((thisNode.kindSet and 0x400) != 0 && thisNode is sc3) {
                                var count = 0
                                var delegateNode: uy7? = thisNode.b
                                while (delegateNode != null) {
                                    if ((delegateNode.kindSet and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            thisNode = delegateNode
                                        } else {
                                            if (distPath == null) {
                                                distPath = q48(arrayOfNulls<uy7>(16))
                                            }
                                            if (thisNode != null) {
                                                distPath.b(thisNode)
                                                thisNode = null
                                            }
                                            distPath.b(delegateNode)
                                        }
                                    }
                                    delegateNode = delegateNode.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            thisNode = rc3.b(distPath)
                        }
                    }
                    node = node.parent
                }
            }
            ancestors = ancestors.w()
            node = ancestors?.E?.e
        }

        // The interval walk runs only when no dp4 was found, or when the found one's h0 result
        // differs from the node's own; a matching h0 result returns null.
        val focusNode = ancestor as dp4?
        if (focusNode == null || focusNode.h0() != layoutNode.h0()) {
            val prefetchState = layoutNode.h0()
            if (prefetchState != null) {
                // Map the direction
                val direction = when (direction) {
                    5 -> 5
                    6 -> 6
                    3 -> 3
                    4 -> 4
                    1 -> 2
                    2 -> 1
                    else -> {
                        jm.n("Unsupported direction for beyond bounds layout")
                        return null
                    }
                }
                val beyondBoundsNode = prefetchState as uw6
                // Extension runs only when a.a() is positive, a.d() holds and the node is
                // attached; otherwise block is called once with uw6.d.
                if (beyondBoundsNode.a.a() > 0 && beyondBoundsNode.a.d() && beyondBoundsNode.isAttached) {
                    val forward = beyondBoundsNode.f0(direction)
                    val state = beyondBoundsNode.a
                    val start = if (forward) state.b() else state.e()
                    val ref = Ref.ObjectRef<ow6>()
                    val info = beyondBoundsNode.b
                    val interval = ow6(start, start)
                    info.a.b(interval)
                    ref.element = interval
                    // At most twice c() steps are taken, capped at a.a(); for example, c() = 3 and
                    // a.a() = 5 give 6, which is capped to 5.
                    var limit = beyondBoundsNode.a.c() * 2
                    val itemCount = beyondBoundsNode.a.a()
                    if (limit > itemCount) {
                        limit = itemCount
                    }
                    var steps = 0
                    var result: Any? = null
                    while (result == null && beyondBoundsNode.e0(ref.element, direction) && steps < limit) {
                        val current = ref.element
                        var intervalStart = current.a
                        var intervalEnd = current.b
                        // Each step widens the interval by one item, so (4, 4) becomes (4, 5) when
                        // f0 holds and (3, 4) otherwise; the new interval is passed to b before
                        // the old one goes to j.
                        if (beyondBoundsNode.f0(direction)) {
                            intervalEnd++
                        } else {
                            intervalStart--
                        }
                        val nextInterval = ow6(intervalStart, intervalEnd)
                        beyondBoundsNode.b.a.b(nextInterval)
                        beyondBoundsNode.b.a.j(ref.element)
                        ref.element = nextInterval
                        steps++
                        rc3.g(beyondBoundsNode).l()
                        // tw6 receives ref itself rather than its current value, so it sees any
                        // later change to ref.element.
                        result = block(tw6(beyondBoundsNode, ref, direction))
                    }
                    // The last interval goes to j and l runs again however the loop ended: by a
                    // result, by e0 or by the step limit.
                    beyondBoundsNode.b.a.j(ref.element)
                    rc3.g(beyondBoundsNode).l()
                    return result
                }
                return block(uw6.d)
            }
        }
        return null
    }
}
