package unnamed;

/**
 * An operation that can be cancelled.
 */
public interface Cancellable {

  /**
   * Requests cancellation of the operation.
   */
  void cancel();

  /**
   * Releases the resources backing the operation.
   */
  void release();
}
