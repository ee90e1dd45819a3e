/*
 * Single-method supplier interface whose get returns an untyped value chosen by the
 * implementation.
 */
package unnamed;

public interface MeasurementFlagSupplier {
    Object get();
}
