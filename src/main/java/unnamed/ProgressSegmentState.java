/*
 * Plain mutable holder pairing a colorSpec reference with a count.
 */
package unnamed;

public final class ProgressSegmentState {
    public InAppActionHandler colorSpec;
    public int count;
}
