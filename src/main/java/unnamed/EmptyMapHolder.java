/*
 * Holds one static integer constant, NONE, initialized to zero.
 */
package unnamed;

import java.util.HashMap;

public abstract class EmptyMapHolder {
  public static final int NONE;

  static {
    NONE = 0;
    new HashMap<>();
  }
}
