/*
 * Hands out the shared CompanionSerializer instance for this config type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class NetworkAuthorizationConfigCompanion {

  @NotNull
  public final KSerializer serializer() {
    return CompanionSerializer.INSTANCE;
  }
}
