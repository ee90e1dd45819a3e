/*
 * Holds fixed rendering settings, all of them final. The no-argument constructor sets the three
 * flags to true, sampleSize to 4 and renderMode to RESPECT_PERFORMANCE.
 */
package unnamed;

public final class PerformanceConfig {

    public final boolean enabled;

    public final boolean animated;

    public final boolean clipped;

    public final int sampleSize;

    public final PerformanceMode renderMode;

    public PerformanceConfig() {
        PerformanceMode mode = PerformanceMode.RESPECT_PERFORMANCE;
        enabled = true;
        animated = true;
        clipped = true;
        this.sampleSize = 4;
        renderMode = mode;
    }
}
