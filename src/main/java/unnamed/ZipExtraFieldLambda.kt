/*
 * Holds three unrelated two-argument callbacks in one class, chosen by kind, which depends on the
 * constructor used. Kinds 0 and 1 each handle one zip extra field per call: p1 is the field type
 * and p2 its size. For a matching field, they read timestamps from the shared ByteReader into
 * caller-owned refs, or report a malformed field and return null. Kind 2 forwards captured UI
 * state to ActionComposables.content.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ZipExtraFieldLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val context: Any?,
    private val second: Any?,
    private val third: Any?
) : (Any?, Any?) -> Any? {

    constructor(
        context: ByteReader,
        first: Ref.ObjectRef<*>,
        second: Ref.ObjectRef<*>,
        third: Ref.ObjectRef<*>
    ) : this(0, first, context, second, third)

    /**
     * Has the same parameter types as the kind-0 constructor but takes a ref first; only this
     * argument order selects kind 1.
     */
    constructor(
        first: Ref.ObjectRef<*>,
        context: ByteReader,
        second: Ref.ObjectRef<*>,
        third: Ref.ObjectRef<*>
    ) : this(1, first, context, second, third)

    /**
     * The trailing i is not stored.
     */
    constructor(
        context: Function0<*>,
        first: MenuItemState,
        second: SharedViewState,
        third: WebViewState,
        i: Int
    ) : this(2, first, context, second, third)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val source = context as ByteReader
                val modTime = first as Ref.ObjectRef<Any?>
                val accessTime = second as Ref.ObjectRef<Any?>
                val createTime = third as Ref.ObjectRef<Any?>
                val type = p1 as Int
                val size = p2 as Long

                // 0x5455: extended timestamp extra field
                if (type == 21589) {
                    // The flags byte alone needs one byte of the declared size.
                    if (size < 1L) {
                        ZipErrors.report("bad zip: extended timestamp extra too short")
                        return null
                    }

                    val flags = source.readByte().toInt()
                    val hasModTime = flags and 1 == 1
                    val hasAccessTime = flags and 2 == 2
                    val hasCreateTime = flags and 4 == 4

                    // Checks that the declared size covers every flagged timestamp before reading
                    // any. For example, size 5 with flags 1 leaves 0 and passes, while flags 3
                    // leaves -4 and is rejected.
                    var bytesRemaining = size - 1L
                    if (hasModTime) bytesRemaining -= 4L
                    if (hasAccessTime) bytesRemaining -= 4L
                    if (hasCreateTime) bytesRemaining -= 4L

                    if (bytesRemaining < 0L) {
                        ZipErrors.report("bad zip: extended timestamp extra too short")
                        return null
                    }

                    // Flagged values are read in bit order (modification, access, creation),
                    // matching the four bytes counted for each flag.
                    if (hasModTime) modTime.element = source.readIntLe()
                    if (hasAccessTime) accessTime.element = source.readIntLe()
                    if (hasCreateTime) createTime.element = source.readIntLe()
                }
                Unit
            }

            1 -> {
                val mtime = first as Ref.ObjectRef<Any?>
                val source = context as ByteReader
                val atime = second as Ref.ObjectRef<Any?>
                val ctime = third as Ref.ObjectRef<Any?>
                val type = p1 as Int
                val size = p2 as Long

                // Only NTFS attribute tag 1 is parsed; any other type returns Unit without
                // reading.
                if (type == 1) {
                    // A value already set in mtime means the tag was seen before.
                    if (mtime.element != null) {
                        ZipErrors.report("bad zip: NTFS extra attribute tag 0x0001 repeated")
                        return null
                    }
                    // The tag holds three little-endian longs of 8 bytes each: 3 × 8 = 24.
                    if (size != 24L) {
                        ZipErrors.report("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                        return null
                    }
                    mtime.element = source.readLongLe()
                    atime.element = source.readLongLe()
                    ctime.element = source.readLongLe()
                }
                Unit
            }

            else -> {
                val onClick = context as Function0<Unit>
                val menuItem = first as MenuItemState
                val sharedView = second as SharedViewState
                val webView = third as WebViewState
                p2 as Int
                // p1 supplies the composer scope, and the changed flags are always derived from 1.
                ActionComposables.content(
                    onClick, menuItem, sharedView, webView, p1 as ComposerScope,
                    RecomposeFlags.updateChangedFlags(1)
                )
                Unit
            }
        }
    }
}
