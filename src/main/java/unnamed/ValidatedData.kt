/*
 * Immutable pair of a set and a map, both empty by default, with equality and hashing based on the
 * contents of both collections.
 */
package unnamed

public class ValidatedData(
  public val dynamicRanges: Set<*> = emptySet<Any?>(),
  public val qualityToSizeMap: Map<*, *> = emptyMap<Any?, Any?>()
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ValidatedData) return false
    if (dynamicRanges != other.dynamicRanges) return false
    if (qualityToSizeMap != other.qualityToSizeMap) return false

    return true
  }

  override fun hashCode(): Int {
    // Hashing combines 31 times the set's hash plus the map's hash, covering the same two fields
    // that equals compares.
    var result = dynamicRanges.hashCode()
    result = 31 * result + qualityToSizeMap.hashCode()
    return result
  }

  override fun toString(): String {
    return "ValidatedData(" +
      "dynamicRanges=$dynamicRanges, " +
      "qualityToSizeMap=$qualityToSizeMap" +
      ')'
  }
}
