/*
 * Checked exception that only wraps another throwable, with its message taken from that cause.
 */
package unnamed;

public final class WrappedException extends Exception {
   public WrappedException(Throwable cause) {
      super(cause);
   }
}
