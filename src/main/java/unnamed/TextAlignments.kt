package unnamed

import android.text.Layout

/**
 * Framework alignments looked up by name; ALIGN_NORMAL is used where
 * ALIGN_LEFT or ALIGN_RIGHT is not available.
 */
internal object TextAlignments {
    val startAlignment: Layout.Alignment
    val endAlignment: Layout.Alignment

    /**
     * Constants are matched by name instead of being referenced, so a missing ALIGN_LEFT or
     * ALIGN_RIGHT leaves that field at ALIGN_NORMAL.
     */
    init {
        var start = Layout.Alignment.ALIGN_NORMAL
        var end = Layout.Alignment.ALIGN_NORMAL
        Layout.Alignment.values().forEach { alignment ->
            when (alignment.name) {
                "ALIGN_LEFT" -> {
                    start = alignment
                }

                "ALIGN_RIGHT" -> {
                    end = alignment
                }
            }
        }
        startAlignment = start
        endAlignment = end
    }
}
