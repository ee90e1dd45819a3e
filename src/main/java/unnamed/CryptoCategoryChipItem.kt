/*
 * Value holder for a futures crypto category chip and its selected flag, with equality, hash and
 * string built from both fields.
 */
package unnamed

import com.taldaria.wazirx.models.futures.FuturesCryptoCategory

/**
 * selected is mutable and part of equals and hashCode, so changing it while the item is stored in
 * a hash-based set or map breaks lookup.
 */
class CryptoCategoryChipItem(val category: FuturesCryptoCategory?, var selected: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CryptoCategoryChipItem) return false

        if (category != other.category) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + selected.hashCode()
        return result
    }

    override fun toString(): String {
        return "CryptoCategoryChipItem(category=$category, isSelected=$selected)"
    }
}
