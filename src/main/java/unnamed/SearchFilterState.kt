/*
 * Immutable set of search filter choices compared field by field: sort order, range and verified
 * use equals, while status, category and source must be the same instance.
 */
package unnamed

class SearchFilterState(
    val sortOrder: SortOrder?,
    val status: BoundType?,
    val range: ValueRange?,
    val category: FilterCategory?,
    val verified: Boolean?,
    val source: FilterSource?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (
            other !is SearchFilterState ||
            sortOrder != other.sortOrder ||
            status !== other.status ||
            range != other.range ||
            category !== other.category ||
            verified != other.verified ||
            source !== other.source
        ) {
            return false
        }
        return true
    }

    // The larger multipliers stand for always-null fields between the kept ones
    override fun hashCode(): Int {
        // With only sortOrder set to hash h, each later step adds zero and multiplies, giving h *
        // 31 * 28629151 * 31 * 961 * 29791 * 31 in wrapping Int arithmetic.
        var result = (sortOrder?.hashCode() ?: 0) * 31
        result = (result + (status?.hashCode() ?: 0)) * 28629151
        result = (result + (range?.hashCode() ?: 0)) * 31
        result = (result + (category?.hashCode() ?: 0)) * 961
        result = (result + (verified?.hashCode() ?: 0)) * 29791

        return (result + (source?.hashCode() ?: 0)) * 31
    }
}
