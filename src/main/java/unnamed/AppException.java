/*
 * Checked exception built from either a message or a wrapped cause.
 */
package unnamed;

public final class AppException extends Exception {
  public AppException(String str) {
    super(str);
  }

  public AppException(Throwable th) {
    super(th);
  }
}
