/*
 * CodedException that pairs an error code with the Exception it wraps.
 */
package unnamed;

public final class WrappedException3 extends CodedException {
  public WrappedException3(int errorCode, Exception e) {
    super(errorCode, e);
  }

}
