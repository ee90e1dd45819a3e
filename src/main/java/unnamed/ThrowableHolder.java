/*
 * Immutable holder of one Throwable reference, which may be null.
 */
package unnamed;

public final class ThrowableHolder {

  public final Throwable throwable;

  public ThrowableHolder(Throwable throwable) {
    this.throwable = throwable;
  }
}
