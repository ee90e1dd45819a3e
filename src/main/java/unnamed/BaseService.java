/*
 * Abstract Android Service base exposing a zero start-flags constant.
 */
package unnamed;

import android.app.Service;

public abstract class BaseService extends Service {
  public static final int DEFAULT_START_FLAGS = 0;
}
