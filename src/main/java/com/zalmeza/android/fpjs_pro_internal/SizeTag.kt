/*
 * Closed set of two size markers, each with one shared instance in its companion object.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class SizeTag {
    class SmallTag : SizeTag() {
        companion object {
            val instance: SmallTag = SmallTag()
        }
    }
    class LargeTag : SizeTag() {
        companion object {
            val instance: LargeTag = LargeTag()
        }
    }
}
