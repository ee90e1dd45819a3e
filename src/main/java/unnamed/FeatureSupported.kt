/*
 * Wraps a resolved MultiRoleDispatcher group as a FeatureSupportState whose equality and hash come
 * only from that group.
 */
package unnamed

public class FeatureSupported(public val group: MultiRoleDispatcher) : FeatureSupportState {
  public override fun toString(): String = "Supported(resolvedFeatureGroup=$group)"

  public override fun hashCode(): Int = group.hashCode()

  public override fun equals(other: Any?): Boolean = this === other || other is FeatureSupported && (
    /* group = */ group == other.group)
}
