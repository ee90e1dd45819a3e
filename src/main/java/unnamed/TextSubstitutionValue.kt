/*
 * Holds an original text with a swappable substitution, a flag for which one is shown and an
 * optional cached layout, and compares, hashes and prints by all four.
 */
package unnamed

internal class TextSubstitutionValue(
    val original: TextValue,
    substitution: TextValue
) {
    var isShowingSubstitution: Boolean = false

    var layoutCache: TextLayoutCache? = null

    var substitution: TextValue = substitution

    /**
     * Because equals and hashCode read the mutable fields, changing one while the instance is a
     * hash key breaks its lookup.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSubstitutionValue) return false

        if (original != other.original) return false
        if (substitution != other.substitution) return false
        if (isShowingSubstitution != other.isShowingSubstitution) return false
        if (layoutCache != other.layoutCache) return false

        return true
    }

    override fun hashCode(): Int {
        var result = original.hashCode()
        result = 31 * result + substitution.hashCode()
        result = 31 * result + isShowingSubstitution.hashCode()
        // A null cache contributes 0.
        result = 31 * result + (layoutCache?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextSubstitutionValue(original=$original, substitution=$substitution, isShowingSubstitution=$isShowingSubstitution, layoutCache=$layoutCache)"
    }
}
