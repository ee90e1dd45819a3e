/*
 * Joins FrameSource2 with AutoCloseable so implementers can be used in try-with-resources.
 */
package unnamed;

public interface ClosableResource extends FrameSource2, AutoCloseable {

}
