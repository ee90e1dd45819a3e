/*
 * Pairs x and y property names with path data and an interpolator. equals, hashCode and toString
 * all use these four values, so two holders with equal fields act as the same key.
 */
package unnamed

class PropertyValuesHolder2D constructor(
    val xPropertyName: String,
    val yPropertyName:String,
    val pathData: List<Any>,
    val interpolator:FloatTransform
) : PropertyHolderBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PropertyValuesHolder2D) return false

        if (xPropertyName != other.xPropertyName) return false
        if (yPropertyName != other.yPropertyName) return false
        // pathData compares by list equality, element by element.
        if (pathData != other.pathData) return false
        if (interpolator != other.interpolator) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeded with the hash of the x name; each other field is then folded in with the factor
        // 31.
        var result = xPropertyName.hashCode()
        result = 31 * result + yPropertyName.hashCode()
        result = 31 * result + pathData.hashCode()
        result = 31 * result + interpolator.hashCode()
        return result
    }

    override fun toString(): String {
        return "PropertyValuesHolder2D(xPropertyName=$xPropertyName, yPropertyName=$yPropertyName, pathData=$pathData, interpolator=$interpolator)"
    }
}
