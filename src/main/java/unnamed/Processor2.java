/*
 * A processor that handles a suspend task with a continuation and reports whether it is ready.
 */
package unnamed;

public interface Processor2 {
    Object process(SuspendTask suspendTask, nj2 continuation);

    boolean isReady();
}
