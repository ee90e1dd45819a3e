/*
 * A Throwable with a message and an integer variant. In fillInStackTrace the variant only chooses
 * which of three synchronized methods runs: 0 and 1 have their own, and any other value uses the
 * default, each returning this unchanged.
 */
package unnamed;

public final class VariantThrowable extends Throwable {

  public final int variant;

  public VariantThrowable(String message, int variant) {
    super(message);
    this.variant = variant;
  }

  // Returns the throwable itself without recording a stack trace.
  @Override
  public final Throwable fillInStackTrace() {
    switch (variant) {
      case 0:
        return firstVariant();
      case 1:
        return secondVariant();
      default:
        return defaultVariant();
    }
  }

  private final synchronized Throwable firstVariant() {
    return this;
  }

  private final synchronized Throwable secondVariant() {
    return this;
  }

  private final synchronized Throwable defaultVariant() {
    return this;
  }
}
