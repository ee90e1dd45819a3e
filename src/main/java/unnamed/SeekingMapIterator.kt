/*
 * Iterates a hash trie map through a path of LockSegment cursors, one per trie level. It fails
 * fast when the builder's modCount changes. next records the slot at the current cursor before
 * advancing. remove deletes through the builder and then rebuilds the path by hash, because
 * removal can change the trie's shape, and it takes on the new modCount so the iterator's own
 * change does not trip the check.
 */
package unnamed

public open class SeekingMapIterator(val builder: AbstractHashMap, pathSegments: Array<LockSegment>) : BaseSetIterator(builder.root, pathSegments) {
    var expectedModCount = builder.modCount
    var canRemove = false
    var currentValue: Any? = null

    public override fun next(): Any? {
        if (builder.modCount == expectedModCount) {
            if (hasNextKey) {
                val segments = path as Array<LockSegment>

                // The slot is read before super.next moves the cursor on.
                currentValue = segments[pathLastIndex].let { segment -> segment.buffer[segment.index] }
                canRemove = true
                return super.next()
            }
            ChecksHelper.throwNoSuchElement()
            return null
        }
        ConcurrencyChecks.throwConcurrentModification()
        return null
    }

    /** Rebuilds the iteration path so that it points at [key] again. */
    public fun seekToKey(hash: Int, node: TrieNode, key: Any?, level: Int) {
        val segments = path as Array<LockSegment>
        // Each level consumes 5 hash bits, so level 2 starts at bit 10.
        val indexBits = level * 5
        // Beyond 30 bits (level 7) the node is searched linearly in steps of 2 until the key is
        // found.
        if (indexBits > 30) {
            segments[level].let { segment -> segment.reset(node.buffer, node.buffer.size, 0) }
            while (segments[level].let { segment -> segment.buffer[segment.index] } != key) {
                segments[level].let { segment -> segment.index += 2 }
            }
            pathLastIndex = level
            return
        }
        val index = TrieIndex.indexSegment(hash, indexBits)
        val bitpos = 1 shl index
        if (node.hasEntryAt(bitpos)) {
            val valueIndex = node.entryKeyIndex(bitpos)
            // The limit 2 * bitCount(dataMap) covers only the entry slots, so a dataMap with 3
            // bits set gives 6.
            segments[level].let { segment -> segment.reset(node.buffer, 2 * Integer.bitCount(node.dataMap), valueIndex) }
            pathLastIndex = level
            return
        } else {
            val nodeIndex = node.nodeIndex(bitpos)
            val subNode = node.nodeAtIndex(nodeIndex)
            // The cursor points at the child slot before the search descends one level.
            segments[level].let { segment -> segment.reset(node.buffer, 2 * Integer.bitCount(node.dataMap), nodeIndex) }
            seekToKey(hash, subNode, key, level + 1)
        }
    }

    public override fun remove() {
        if (canRemove) {
            if (hasNextKey) {
                if (!hasNextKey) {
                    ChecksHelper.throwNoSuchElement()
                    return
                }
                val segments = path as Array<LockSegment>

                val key = segments[pathLastIndex].let { segment -> segment.buffer[segment.index] }
                val nullKeyOfValue = currentValue
                ModuleRegistrar.asMutable(builder).remove(nullKeyOfValue)
                // After removal the path is rebuilt from the root, and a null key hashes to 0.
                seekToKey((key?.hashCode() ?: 0), builder.root, key, 0)
            } else {
                val nullKeyOfValue = currentValue
                ModuleRegistrar.asMutable(builder).remove(nullKeyOfValue)
            }
            currentValue = null
            canRemove = false
            // The iterator adopts the new modCount so its own removal does not count as a
            // concurrent change.
            expectedModCount = builder.modCount
            return
        }
        com.zalmeza.android.fpjs_pro_internal.u8.g()
    }
}
