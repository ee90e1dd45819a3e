/*
 * Read-only access to an enabled flag, a scale and an alpha value.
 */
package unnamed;

public interface ViewMetrics {
    boolean isEnabled();

    float getScale();

    float getAlpha();
}
