/*
 * Read access to a chart's offset, scale, count, size, bounds and indexed samples.
 */
package unnamed;

public interface ChartSource {
    float getOffset();
    float getScale();
    int getCount();
    int getSize();
    ChartBounds getBounds();
    Object sample(int index, ChildTabsSuspendLambda continuation);
}
