/*
 * Exposes LEVEL, set to 0 at class load right after a Logger for this class is requested.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LogUtils {

  public static final int LEVEL;

  static {
    Logger.getLogger(LogUtils.class.getName());
    LEVEL = 0;
  }

}
