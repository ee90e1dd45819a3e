/*
 * Creates one DefaultInstanceHolder when the class loads and exposes it as INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultInstanceHolder {
  @NotNull
  public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
