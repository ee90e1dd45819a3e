/*
 * Reads the kotlinx.serialization.json.pool.size system property once, during class
 * initialization, into poolSize. A missing or non-integer value, or any exception while reading
 * it, gives the default 2 * 1024 * 1024 = 2097152; any parsed integer, even a negative one, is
 * used as it is.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public abstract class JsonPoolConfig {
  public static final int poolSize;

  static {
    Object fallback = null;
    Object result;
    try {
      Result.Companion companion = Result.Companion;
      String pool = System.getProperty("kotlinx.serialization.json.pool.size");
      result = Result.constructor_impl(pool != null ? StringsKt.toIntOrNull(pool) : null);
    } catch (Throwable e) {
      Result.Companion companion = Result.Companion;
      result = Result.constructor_impl(ResultKt.createFailure(e));
    }
    Integer size = (Integer) (!(result instanceof ResultFailure) ? result : fallback);
    poolSize = size != null ? size.intValue() : 2 * 1024 * 1024;
  }
}
