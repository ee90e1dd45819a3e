/*
 * Exposes constraints, a duration in nanoseconds and a layout direction for a measuring scope.
 */
package unnamed;

public interface ScopeMeasure {
    de3 getConstraints();

    long getDurationNanos();

    nu6 getLayoutDirection();
}
