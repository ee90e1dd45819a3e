package com.zalmeza.android.fpjs_pro_internal

/**
 * Needs two indices; [2, 5] gives items 3 and 4, and adjacent indices give an empty list.
 */
class ListSlicer(private val items: ArrayList<String>) : (List<Int>) -> List<String> {
    // Takes the items strictly between the two given indices.
    override fun invoke(range: List<Int>): List<String> = items.slice(IntRange(range[0] + 1, range[1] - 1))
}
